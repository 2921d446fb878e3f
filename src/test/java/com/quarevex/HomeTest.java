/*
 * Robolectric tests for the home screen against an ApiServer that setUp starts on localhost:8090
 * and tearDown stops. open() builds the activity and waits for the scroll view to show before any
 * test reads a section. After that, view, item and columns read views by id, pullToRefresh starts
 * a reload and assertOpens checks the screen a click starts. Tests edit api.data between requests,
 * since the server builds every answer from it anew.
 */
package com.quarevex;

import static com.StartApp.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.*;
import android.view.*;
import android.webkit.WebView;

import api.ApiServer;
import com.activity.*;
import com.alibaba.fastjson.*;
import com.amap.api.location.*;
import com.custom.ACache;
import com.zxing.CaptureActivity;

import java.lang.reflect.Field;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.unionapp.wcypt.R;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private ApiServer api;
    /**
     * Kept so a test can destroy the activity and see the location client stop.
     */
    private ActivityController<ActivityMainHome> controller;
    private ActivityMainHome home;

    @Before
    public void setUp() throws Exception {
        api = new ApiServer();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private void open() throws InterruptedException {
        controller = Robolectric.buildActivity(ActivityMainHome.class).setup();
        home = controller.get();
        waitFor(() -> view(R.id.scrollView).getVisibility() == View.VISIBLE);
    }

    private View view(int id) {
        return home.findViewById(id);
    }

    /**
     * Counts attached children, so position is a shown row, not an adapter position.
     */
    private View item(int list, int position) {
        return ((RecyclerView) view(list)).getChildAt(position);
    }

    private int columns() {
        return ((GridLayoutManager) ((RecyclerView) view(R.id.rvCategory)).getLayoutManager()).getSpanCount();
    }

    // A pull sets the spinner going; Robolectric draws no frames, so the test calls what the end of its animation calls.
    private void pullToRefresh() throws ReflectiveOperationException {
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) view(R.id.refresh);
        refresh.setRefreshing(true);
        // setRefreshing(true) does not notify the listener, so the one held in the private
        // mListener field is fetched and called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    // Clicks the view: it opens screen (null: none) with value under key.
    private void assertOpens(Class<?> screen, String key, String value, View view) {
        view.performClick();
        // Runs what the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the intent off the queue, so each call sees only what this click started, or null.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen == null ? null : screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        assertEquals(value, intent == null ? null : intent.getStringExtra(key));
    }

    private void assertTab(int tab) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // Only the fragment at index tab may be visible; all others must be hidden.
            assertEquals(fragment == home.getSupportFragmentManager().getFragments().get(tab), !fragment.isHidden());
        }
    }

    @Test
    public void feedFillsEverySectionAndIsCached() throws Exception {
        open();
        assertEquals(3, ((ViewPager) view(R.id.ivCarousel)).getAdapter().getCount());
        assertEquals(View.VISIBLE, view(R.id.llTop).getVisibility());
        assertEquals(asList("五金展开幕", "建材降价"), texts(view(R.id.viewfli)));
        assertEquals(asList("五金", "建材", "电器"), texts(view(R.id.rvCategory)));
        // Three categories give three columns; the refresh test checks seven and nine.
        assertEquals(3, columns());
        assertEquals(2, ((RecyclerView) view(R.id.rvBrand)).getAdapter().getItemCount());
        assertEquals(asList("五金展开幕", "建材降价", "入驻指南"), texts(view(R.id.rvInformation)));
        assertEquals(asList("行业动态", "市场行情"), texts(view(R.id.rvZixu)));
        assertEquals(asList("恒达五金", "宏发五金", "恒通电器", "绿源建材", "恒昌五金"), texts(view(R.id.rvShop)));
        // The raw answer is cached under home1json, with all five shops under list.near.
        assertEquals(5, JSON.parseObject(ACache.get(home).getAsString("home1json")).getJSONObject("list").getJSONArray("near").size());
    }

    @Test
    public void pullToRefreshReloadsAnEmptyCarouselAndSevenOrNineCategoriesAndStopsEvenWithNoServer() throws Exception {
        open();
        // An empty carousel must hide the pager, which is checked after the loop.
        api.data.getJSONObject("home").put("carousel", new JSONArray());
        JSONArray categories = api.data.getJSONArray("category");
        for (int count : new int[] {4, 5}) {
            // Repeats the first category until there are 2·count−1: from 3 to 7 for four columns,
            // then to 9 for five.
            while (categories.size() < count * 2 - 1) {
                categories.add(categories.get(0));
            }
            pullToRefresh();
            waitFor(() -> columns() == count);
            assertEquals(count, columns());
        }
        assertEquals(View.GONE, view(R.id.ivCarousel).getVisibility());
        assertEquals(false, ((SwipeRefreshLayout) view(R.id.refresh)).isRefreshing());
        // With the server down, the refresh must still toast 网络错误 and stop the spinner.
        api.stop();
        pullToRefresh();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        assertEquals(false, ((SwipeRefreshLayout) view(R.id.refresh)).isRefreshing());
    }

    @Test
    public void onlyASuccessfulFixMovesTheNearbyShopsAndOneClientLocatesWhileTheTabIsShown() throws Exception {
        open();
        FragmentHome1 fragment = (FragmentHome1) home.getSupportFragmentManager().getFragments().get(0);
        // Each row is {error code, latitude, longitude}; the second, with code 12, must not
        // replace the first fix.
        double[][] fixes = {{0, 30.6, 104.1}, {12, 39.9, 116.4}};
        for (double[] fix : fixes) {
            AMapLocation location = new AMapLocation("");
            location.setErrorCode((int) fix[0]);
            location.setLatitude(fix[1]);
            location.setLongitude(fix[2]);
            fragment.onLocationChanged(location);
        }
        Field client = FragmentHome1.class.getDeclaredField("mLocationClient");
        client.setAccessible(true);
        AMapLocationClient located = (AMapLocationClient) client.get(fragment);
        // Tapping the location line replaces the client.
        view(R.id.llLoc).performClick();
        assertNotSame(located, client.get(fragment));
        // Leaving the tab and coming back gives a client that must be started while the tab is
        // shown.
        view(R.id.tab1).performClick();
        view(R.id.tab0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AMapLocationClient shown = (AMapLocationClient) client.get(fragment);
        waitFor(() -> shown.isStarted());
        assertTrue(shown.isStarted());
        pullToRefresh();
        // The server sorts shops by straight-line distance in degrees when latitude and longitude
        // are sent, so from 30.6, 104.1 恒昌五金 leads, while 恒达五金 led the unsorted feed.
        waitFor(() -> texts(view(R.id.rvShop)).get(0).equals("恒昌五金"));
        assertEquals(asList("恒昌五金", "绿源建材", "恒通电器", "恒达五金", "宏发五金"), texts(view(R.id.rvShop)));
        // Destroying the activity must stop the shown client.
        controller.destroy();
        waitFor(() -> !shown.isStarted());
        assertFalse(shown.isStarted());
    }

    @Test
    public void clicksOpenTheirScreensAndTabs() throws Exception {
        open();
        assertOpens(ActivityMyMessage.class, "id", null, view(R.id.Ivmessage));
        assertOpens(CaptureActivity.class, "id", null, view(R.id.ivZxing));
        assertOpens(ActivitySearch.class, "id", null, view(R.id.tvSou));
        assertOpens(ActivityShopClassify.class, "id", null, view(R.id.llCompany));
        // Brand, news and ticker clicks pass their ids under id; a category passes cid.
        assertOpens(ActivityCompany.class, "id", "104", item(R.id.rvBrand, 1));
        assertOpens(ActivityInformationDetails.class, "id", "13", item(R.id.rvInformation, 2));
        assertOpens(ActivityInformationDetails.class, "id", "11", view(R.id.viewfli));
        assertOpens(ActivitySecondaryClassify.class, "cid", "2", item(R.id.rvCategory, 1));
        // llProduct starts no screen but switches to tab 2; rvZixu and llnews below switch to tab
        // 1, each after a return to tab 0.
        assertOpens(null, null, null, view(R.id.llProduct));
        assertTab(2);
        view(R.id.tab0).performClick();
        assertOpens(null, null, null, item(R.id.rvZixu, 0));
        assertTab(1);
        view(R.id.tab0).performClick();
        assertOpens(null, null, null, view(R.id.llnews));
        assertTab(1);
    }

    @Test
    public void carouselRoutesByUrl() throws Exception {
        // Four detail paths with ids 1 to 4, an empty url and an outside page.
        String[] urls = {"n/news_detail?id=1", "n/need_detail?id=2", "n/company_home?id=3", "n/product_detail?id=4", "", "http://localhost:8090/page"};
        JSONArray carousel = new JSONArray();
        for (String url : urls) {
            carousel.add(new JSONObject().fluentPut("url", url).fluentPut("thumbnail", "http://localhost:8090/img/logo.png"));
        }
        api.data.getJSONObject("home").put("carousel", carousel);
        open();
        ViewPager pager = (ViewPager) view(R.id.ivCarousel);
        // Only five screens, so the loop covers indexes 0 to 4: the first four open a detail with
        // ids 1 to 4, and the empty url opens nothing.
        Class<?>[] screens = {ActivityInformationDetails.class, ActivityAsToBuyDetail.class, ActivityCompany.class, ActivityProductDetail.class, null};
        for (int i = 0; i < screens.length; i++) {
            // instantiateItem returns the page's view, which is clicked as a user would.
            assertOpens(screens[i], "id", i < 4 ? String.valueOf(i + 1) : null, (View) pager.getAdapter().instantiateItem(pager, i));
        }
        ((View) pager.getAdapter().instantiateItem(pager, 5)).performClick();
        // The sixth url is loaded into a web view in the screen the click started.
        assertEquals(urls[5], shadowOf((WebView) ((ViewGroup) follow(home).findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
    }
}
