/*
 * Loads the shop categories from the server and shows one FragmentShopClassify page per category
 * in a ViewPager with a tab indicator, all inside a scroll view. The network callback fills three
 * parallel lists with ids, names and logos, then posts message 1 to the main-thread handler. That
 * handler runs initFragment, which builds the fragments and wires up the adapter, the indicator
 * and the scroll listener, so tab moving can only start once data has arrived. While scrolling,
 * the tab strip and the bottom view are moved between two containers at half of groupTop2's
 * height.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.LinearLayout;

import com.base.BaseActivity;
import com.common.CommonUntil;
import com.custom.MyScrollView;
import com.custom.ViewPagerIndicator;
import com.quarevex.FragmentShopClassify;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.unionapp.wcypt.R;
import org.unionapp.wcypt.databinding.ActivityShopClassifyBinding;

public class ActivityShopClassify extends BaseActivity implements MyScrollView.ScrollViewListener {

    /**
     * Set in onCreate, so other classes can reach the most recently created instance.
     */
    public static ActivityShopClassify activityShopClassify;
    public ActivityShopClassifyBinding binding;
    /**
     * mDatas (names), imgs (logos) and ids are filled in the same order by requestClassifyData, so
     * index i in each describes the same category and the same page.
     */
    private List<String> mDatas = new ArrayList<>();
    private List<String> imgs = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    /**
     * Holds one fragment per category in list order; the pager adapter reads from this same list.
     */
    private List<Fragment> fragmentlist = new ArrayList<>();
    //顶部Tab
    private ViewPagerIndicator mTabStrip;
    private float tabHeight;
    private View bottom;
    //LinearLayout容器（用于移动Tab）
    private LinearLayout mGroupTop1, mGroupTop2;

    /**
     * Created on the main thread, so its Handler binds to the main looper and initFragment touches
     * views on the UI thread, even though the OkHttp callback runs on a background thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                initFragment();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_classify);
        activityShopClassify = this;
        initBar();
        initView();
        // The loading state started here is ended by stopLoad in both the failure and response
        // callbacks.
        startLoad(4);
        requestClassifyData();
        initClick();
    }

    private void initBar() {
        initToolBar(binding.toolbar);
    }

    private void initView() {
        mTabStrip = binding.indicator;
        bottom = binding.bottom;
        mGroupTop1 = binding.groupTop1;
        mGroupTop2 = binding.groupTop2;
        tabHeight = binding.indicator.getHeight();
    }

    /**
     * With three categories, this builds three fragments whose "id" arguments come from ids, in
     * order. The indicator gets the titles and logos, and the pager opens at page 0. The scroll
     * listener is registered last, so views are only moved once the indicator has its tabs.
     */
    private void initFragment() {
        for (int i = 0; i < mDatas.size(); i++) {
            FragmentShopClassify fragment = new FragmentShopClassify();
            Bundle bundle = new Bundle();
            bundle.putString("id", ids.get(i));
            fragment.setArguments(bundle);
            fragmentlist.add(fragment);
        }
        binding.indicator.setTabItemTitles(mDatas, imgs);
        // The adapter count comes from mDatas.size(), which matches fragmentlist because both are
        // filled from the same loop.
        binding.pager.setAdapter(new myPagerAdapter(getSupportFragmentManager(), fragmentlist));
        binding.indicator.setViewPager(binding.pager, 0);
        binding.mScrollView.setScrollViewListener(this);
    }

    private void initClick() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocus();
                // The size check avoids get() throwing when the search button is pressed before
                // the categories arrive; the hint goes to the fragment of the page currently
                // shown.
                if (fragmentlist.size() > 0) {
                    fragmentlist.get(binding.pager.getCurrentItem()).setUserVisibleHint(true);
                }
            }
        });
        binding.edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The focus state is handed to the custom edit text's translationLeft: true on
                // gaining focus, false on losing it.
                if (hasFocus) {
                    binding.edittext.translationLeft(true);
                } else {
                    binding.edittext.translationLeft(false);
                }
            }
        });
    }

    /**
     * A FragmentStatePagerAdapter may drop the state of off-screen pages; getItem hands back the
     * prebuilt instances from the list rather than creating new ones.
     */
    class myPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragmentList;

        public myPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is only the page index as text; the visible tab names reach the indicator
            // through setTabItemTitles.
            return position + "";
        }
    }

    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        // For example, if groupTop2 is 200 px tall, scrolling past y = 100 moves the tabs into
        // groupTop1, and scrolling back moves them into groupTop2. The parent checks make each
        // move happen only once per crossing. removeAllViews must come first, because a view
        // cannot be added while it still has another parent.
        if (y > binding.groupTop2.getHeight() / 2) {
            if (mTabStrip.getParent() != mGroupTop1) {
                mGroupTop2.removeAllViews();
                // Passes false when the tabs move to groupTop1 and true when they return to
                // groupTop2.
                binding.indicator.setImgGone(false, mDatas, imgs);
                mGroupTop1.addView(mTabStrip);
                mGroupTop1.addView(bottom);

            }
        } else {
            if (mTabStrip.getParent() != mGroupTop2) {
                mGroupTop1.removeAllViews();
                binding.indicator.setImgGone(true, mDatas, imgs);
                mGroupTop2.addView(mTabStrip);
                mGroupTop2.addView(bottom);

            }
        }
    }

    private void requestClassifyData() {
        Call call = getHttpCall("apps/company/category/sign/aggregation/?");
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
                Toast("网络错误");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                stopLoad();
                // This runs on OkHttp's background thread, and reading the body as a string
                // consumes it.
                String result = response.body().string();
                Log(result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Code 40000 marks success; any other code shows the server's "hint". A
                    // missing key makes getString throw into the catch below, so the handler is
                    // not signalled.
                    if (object.optInt("code") == 40000) {
                        JSONArray jsonArray = object.getJSONObject("list").getJSONArray("category");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            ids.add(jsonObject.getString("category_id"));
                            mDatas.add(jsonObject.getString("name"));
                            imgs.add(jsonObject.getString("logo"));
                        }
                        handler.sendEmptyMessage(1);
                    } else {
                        Toast(object.optString("hint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast("网络错误");
                }
            }
        });
    }

    /**
     * Hides the keyboard for the edit text, then gives focus to lineTop. The edit text loses
     * focus, which fires its focus listener with false.
     */
    private void clearFocus() {
        CommonUntil.isKeyboard(context, binding.edittext);
        binding.lineTop.setFocusable(true);
        binding.lineTop.setFocusableInTouchMode(true);
        binding.lineTop.requestFocus();
    }
}
