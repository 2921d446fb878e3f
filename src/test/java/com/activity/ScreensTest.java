/*
 * Robolectric tests for the welcome, site-message and shop-category screens, each run against an
 * ApiServer that setUp starts on localhost:8090 and tearDown stops, so every test begins with
 * unedited data. Error paths come from removing a section from api.data, which gives a code 40001
 * answer with its hint, or from stopping the server. The shop-category tests share page, which
 * open() fills.
 */
package com.activity;

import static com.StartApp.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.ListView;

import api.ApiServer;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.common.LSharePreference;

import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final LSharePreference preferences = LSharePreference.getInstance(RuntimeEnvironment.getApplication());
    private ApiServer api;
    private ActivityShopClassify page;

    @Before
    public void setUp() throws Exception {
        api = new ApiServer();
    }

    @After
    public void tearDown() {
        // Frees port 8090 for the next test's ApiServer.
        api.stop();
    }

    @Test
    public void splashClearsTheLocationOnAFailedFixAndOpensTheAdvertisementWithTheStartJson() throws Exception {
        // Seeded so the splash can be seen clearing them; the joined string below is empty only
        // when all three are.
        preferences.setString("lat", "1");
        preferences.setString("log", "2");
        preferences.setString("locname", "旧城");
        ActivityWelcome welcome = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ActivityAdvertisement.class.getName(), intent.getComponent().getClassName());
        // The server sends the start section as list, so the extra must carry it unchanged.
        assertEquals(api.data.get("start"), JSON.parseObject(intent.getStringExtra("stringurl")).get("list"));
        assertTrue(welcome.isFinishing());
        assertEquals("", preferences.getString("lat") + preferences.getString("log") + preferences.getString("locname"));
    }

    @Test
    public void splashGoesOnWhenTheStartDataIsMissingOrTheServerIsDown() throws Exception {
        api.data.remove("start");
        // The first pass meets the 40001 answer; stopping the server then leaves the second pass
        // with no server.
        for (int i = 0; i < 2; i++) {
            ActivityWelcome welcome = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
            waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
            assertEquals(ActivityAdvertisement.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
            // getLatestDialog gives null if no dialog was shown, so this needs one that was shown
            // and then closed.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            api.stop();
        }
    }

    @Test
    public void splashStoresASuccessfulFix() {
        ActivityWelcome welcome = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
        // Handed straight to the listener, so no real fix is awaited.
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(0);
        location.setLatitude(30.6);
        location.setLongitude(104.1);
        location.setCity("成都");
        welcome.locationListener.onLocationChanged(location);
        // Stored as strings, 30.6 as "30.6".
        assertEquals(asList("30.6", "104.1", "成都"), asList(preferences.getString("lat"), preferences.getString("log"), preferences.getString("locname")));
    }

    @Test
    public void tappedSiteMessageOpensItsDetail() throws Exception {
        ActivityMyMessage messages = Robolectric.buildActivity(ActivityMyMessage.class).setup().get();
        // The content frame's first child, the layout root, is the list.
        ListView list = (ListView) ((ViewGroup) messages.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> list.getCount() == 2);
        // Clicks position 1, the second of the two messages.
        list.performItemClick(null, 1, 1);
        ActivitySiteMessageDetail detail = follow(messages);
        assertEquals(asList("消息详情", "认证通过", "时间：2026-12-10 15:30", "        您的企业认证已通过审核。"), texts(detail.findViewById(android.R.id.content)));
    }

    private void open() throws InterruptedException {
        page = Robolectric.buildActivity(ActivityShopClassify.class).setup().get();
        // A toast also ends the wait, so error answers that build no tabs still return.
        waitFor(() -> page.binding.indicator.getChildCount() > 0 || ShadowToast.getLatestToast() != null);
    }

    // The shops that the shown page lists, once there are count of them.
    private List<String> shownShops(int count) throws InterruptedException {
        // The fragment whose user-visible hint is set counts as shown; get throws if none has it.
        Fragment shown = page.getSupportFragmentManager().getFragments().stream().filter(Fragment::getUserVisibleHint).findFirst().get();
        waitFor(() -> texts(shown.getView()).size() == count);
        return texts(shown.getView());
    }

    @Test
    public void oneTabAndPagePerCategoryAndBackFinishes() throws Exception {
        open();
        assertEquals(asList("五金", "建材", "电器"), texts(page.binding.indicator));
        // Index 2 is the third category, which holds one shop.
        page.binding.indicator.getChildAt(2).performClick();
        assertEquals(2, page.binding.pager.getCurrentItem());
        assertEquals(asList("恒通电器"), shownShops(1));
        page.binding.back.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void anErrorAnswerToastsItsHintAndNoServerToastsNetworkError() throws Exception {
        // The 40001 answer's hint, 暂无数据, is toasted and no tabs are built.
        api.data.remove("category");
        open();
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertEquals(0, page.binding.indicator.getChildCount());
        page.binding.search.performClick();
        api.stop();
        // Otherwise the old toast would end open's wait at once.
        ShadowToast.reset();
        open();
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scrollingPastHalfTheStripPinsItWithoutLogosAndBackReturnsIt() throws Exception {
        open();
        // Scrolling by groupTop2's height moves the strip and bottom into groupTop1 and drops each
        // tab from two children to one.
        page.binding.mScrollView.scrollTo(0, page.binding.groupTop2.getHeight());
        assertEquals(page.binding.groupTop1, page.binding.indicator.getParent());
        assertEquals(page.binding.groupTop1, page.binding.bottom.getParent());
        assertEquals(1, ((ViewGroup) page.binding.indicator.getChildAt(0)).getChildCount());
        // Back at the top both return to groupTop2 with two children per tab.
        page.binding.mScrollView.scrollTo(0, 0);
        assertEquals(page.binding.groupTop2, page.binding.indicator.getParent());
        assertEquals(2, ((ViewGroup) page.binding.indicator.getChildAt(0)).getChildCount());
    }

    @Test
    public void searchListsTheMatchingShopsOfTheShownCategory() throws Exception {
        open();
        page.binding.edittext.requestFocus();
        // Focus left-aligns the text; search moves focus to lineTop and centres it.
        assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, page.binding.edittext.getGravity());
        page.binding.edittext.setText("恒");
        page.binding.search.performClick();
        assertTrue(page.binding.lineTop.hasFocus());
        assertEquals(Gravity.CENTER, page.binding.edittext.getGravity());
        // Shops are filtered by the shown tab's category_id and the keyword, so 恒通电器, alone on the
        // third tab, is left out though it contains 恒.
        assertEquals(asList("恒达五金", "恒昌五金"), shownShops(2));
    }
}
