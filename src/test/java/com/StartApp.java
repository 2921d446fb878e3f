/*
 * Robolectric test that starts the app at its welcome screen and follows the launched screens to
 * the home screen, then prints what the home tab shows. It then opens the company category page
 * and prints its tabs. waitFor drives the main looper while background responses arrive, follow
 * turns each launch intent into a running activity, and texts collects the visible text.
 */
package com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.ApiServer;
import com.activity.ActivityShopClassify;
import com.activity.ActivityWelcome;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.unionapp.wcypt.R;

// The start (mvn test -Dtest=StartApp): the app from its launcher against the API stand-in, printing what the home tab shows.
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    // Runs the main looper until the condition holds (at most 30 s), then once more.
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            boolean done = condition.getAsBoolean();
            // The condition is read before idling, so the looper always gets one more 100 ms step
            // after it turns true. Each step also advances the looper's clock, so a 3000 ms
            // postDelayed fires after 30 steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done) {
                return;
            }
            // A real sleep gives network threads time to deliver their responses.
            Thread.sleep(100);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        // Taking the intent consumes it, so each launch is followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            // EditText and Button extend TextView, so their text is collected too; children are
            // visited depth first, in order.
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void start() throws Exception {
        ApiServer api = new ApiServer();
        Activity welcome = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
        // peek leaves the intent in place for follow to take.
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        // Two hops: first the screen welcome starts, then the one that screen starts.
        Activity home = follow(follow(welcome));
        waitFor(() -> home.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        System.out.println("定位: " + texts(home.findViewById(R.id.tvLog)) + " 轮播: " + ((ViewPager) home.findViewById(R.id.ivCarousel)).getAdapter().getCount() + " 张");
        String[] names = {"头条", "分类", "品牌", "资讯", "文章分类", "附近店铺"};
        int[] lists = {R.id.viewfli, R.id.rvCategory, R.id.rvBrand, R.id.rvInformation, R.id.rvZixu, R.id.rvShop};
        for (int i = 0; i < lists.length; i++) {
            System.out.println(names[i] + ": " + texts(home.findViewById(lists[i])));
        }
        home.findViewById(R.id.llCompany).performClick();
        ActivityShopClassify page = follow(home);
        waitFor(() -> page.binding.indicator.getChildCount() > 0);
        System.out.println("企业分类页: " + texts(page.binding.indicator));
        api.stop();
    }
}
