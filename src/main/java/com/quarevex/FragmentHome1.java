/*
 * Builds a home screen from one aggregated server response and keeps a device location that feeds
 * the next request. initLoc starts AMap updates, and onLocationChanged stores latitude and
 * longitude in shared preferences. initData reads those values, fetches the response with OkHttp,
 * caches the raw text in ACache and parses it into mEntitly when the code is "40000". It then
 * sends message 1 to mHandler, which fills the carousel, marquee, category grid, brand, news,
 * article-category and nearby-shop lists on the main thread. initToolBar must run before initData
 * and initClick, because it creates mAcache and the two adapters they use.
 */
package com.quarevex;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.activity.ActivityAsToBuyDetail;
import com.activity.ActivityCompany;
import com.activity.ActivityInformationDetails;
import com.activity.ActivityMainHome;
import com.activity.ActivityMyMessage;
import com.activity.ActivityProductDetail;
import com.activity.ActivitySearch;
import com.activity.ActivitySecondaryClassify;
import com.activity.ActivityShopClassify;
import com.activity.ActivityWeb;
import com.adapter.homeadapter.HomeOneCategoryAdapter;
import com.adapter.homeadapter.HomeOneInformationAdapter;
import com.adapter.homeadapter.HomeOnePrandAdapter;
import com.adapter.homeadapter.HomeOneZixuAdapter;
import com.adapter.homeadapter.HomeOnmeShopAdapter;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.base.BaseFragment;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.CommonUntil;
import com.common.LSharePreference;
import com.common.StatusBarCompat2;
import com.custom.ACache;
import com.custom.FullyGridLayoutManager;
import com.custom.FullyLinearLayoutManager;
import com.custom.ImageCycleViewHome2;
import com.custom.MarqueeView;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.entity.HomeOneEntitly;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zxing.CaptureActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.unionapp.wcypt.R;
import org.unionapp.wcypt.databinding.FragmentHome1Binding;

/**
 * Registered as its own location listener in initLoc, so AMap delivers every fix to
 * onLocationChanged below.
 */
public class FragmentHome1 extends BaseFragment implements AMapLocationListener {


    /**
     * Null until onCreateView; every view used by the init methods and the handler is reached
     * through this binding.
     */
    private FragmentHome1Binding mBinding = null;
    /**
     * Replaced on each successful parse; item click listeners index into this field when clicked,
     * so they read the latest lists, not the ones their adapter was built with.
     */
    private HomeOneEntitly mEntitly = new HomeOneEntitly();
    /**
     * Shared by the brand and news click listeners, each of which replaces it with a fresh Bundle
     * per click.
     */
    private Bundle bundle;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    private HomeOneZixuAdapter mHomeOneZixuAdapter = null;//首页资讯模块
    private HomeOnmeShopAdapter mHomeOnmeShopAdapter = null;//附近店铺模块
    /**
     * Sent as the page query value; reset to 1 on pull-to-refresh and incremented on load-more,
     * though load-more is switched off in initClick.
     */
    private int page = 1;
    /**
     * Stays null until initToolBar, so initData and initJson fail if called earlier.
     */
    private ACache mAcache = null;
    private Boolean isLoadMore = false;
    private String home1json;
    private HomeOneCategoryAdapter mHomeOneCategoryAdapter;
    private int mSpanCount;
    private HomeOneInformationAdapter mHomeOneInformationAdapter;
    private HomeOnePrandAdapter mHomeOnePrandAdapter;

    /**
     * Inflates the data-bound layout and returns its root; the binding is kept for all later view
     * access.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Then inflate the layout resource that'll be returned
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home1, container, false);
        StatusBarCompat2.setStatusBarColor(context);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initToolBar creates mAcache and the article and shop adapters, which
        // initData and initClick then use.
        initLoc();
        initToolBar();
        initData();
        initClick();
    }

    //初始化定位
    private void initLoc() {
        //定位
        mLocationClient = new AMapLocationClient(context);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位监听
        mLocationClient.setLocationListener(this);
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位时间间隔
        mLocationOption.setInterval(2000);
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    //初始化Json 并加载
    private void initJson() {
        home1json = mAcache.getAsString("home1json");
        if (home1json == null) {
            startLoad(4);
            initData();
        } else {
            try {
                JSONObject jsonObject = new JSONObject(home1json);
                if (jsonObject.optString("code").equals("40000")) {
                    mEntitly = JSON.parseObject(home1json, HomeOneEntitly.class);
                    mHandler.sendEmptyMessage(1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the last saved place name, sizes the carousel and creates the article and shop
     * adapters with no data; their data and RecyclerView binding come later in initZixu.
     */
    private void initToolBar() {
        //地址
        mBinding.tvLog.setText(LSharePreference.getInstance(context).getString("locname"));
        mAcache = ACache.get(context);
        mBinding.toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.app_bar));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //轮播图高度为屏幕宽度的一半
        layoutParams.height = CommonUntil.getScreenWidth(context) / 2;
        mBinding.ivCarousel.setLayoutParams(layoutParams);
        mHomeOneZixuAdapter = new HomeOneZixuAdapter(context, null);
        // Article categories lay out as a three-column grid, shops as a vertical list.
        mBinding.rvZixu.setLayoutManager(new GridLayoutManager(context, 3));
        mHomeOnmeShopAdapter = new HomeOnmeShopAdapter(context, null);
        mBinding.rvShop.setLayoutManager(new LinearLayoutManager(context));
    }

    private void initClick() {
        mBinding.Ivmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(ActivityMyMessage.class);
            }
        });
        mBinding.ivZxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(CaptureActivity.class);
            }
        });
        //重新定位
        mBinding.llLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Destroying the current client before initLoc stops its updates, so only the new
                // client reports locations.
                mLocationClient.onDestroy();
                initLoc();
            }
        });
        mBinding.tvSou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartActivity(ActivitySearch.class);
            }
        });
        //刷新与加载
        mBinding.refresh.setLoadMore(false);
        mBinding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                isLoadMore = false;
                // Refresh always restarts from the first page.
                page = 1;
                initData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                isLoadMore = true;
                page++;
                initData();
            }
        });
        //顶部点击事件
        mBinding.llnews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the static main-activity reference to switch to tab 1; article-category
                // item clicks switch to the same tab.
                ActivityMainHome.mMainHomeActivity.switchFragment(1);
            }
        });
        mBinding.llCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(ActivityShopClassify.class);
            }
        });
        mBinding.llProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityMainHome.mMainHomeActivity.switchFragment(2);
            }
        });


        // The clicked position is ignored; any article-category item opens tab 1.
        mHomeOneZixuAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ActivityMainHome.mMainHomeActivity.switchFragment(1);
            }
        });
    }

    /**
     * The cached response is removed before the request, so a failed request leaves no cache.
     * OkHttp runs both callbacks off the main thread, which is why the UI work goes through
     * mHandler.
     */
    private void initData() {
        mAcache.remove("home1json");
        // Query order is page, latitude, longitude. The values come from the "lat" and "log"
        // preferences, which onLocationChanged writes.
        Call call = getHttpCall("apps/index/index/sign/aggregation/?page=" + page + "&latitude=" + LSharePreference.getInstance(context).getString("lat") + "&longitude=" + LSharePreference.getInstance(context).getString("log"));
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
                context.Toast("网络错误");
                // The refresh layout is a view, so its spinners are stopped on the main thread via
                // the handler.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.refresh.finishRefresh();
                        mBinding.refresh.finishRefreshLoadMore();
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body can be read only once, so this string is reused for caching, parsing
                // and logging.
                String json = response.body().string();
                // Stored even when the code is not "40000" or the text is not JSON; initJson
                // re-checks the code before use.
                mAcache.put("home1json", json);
                Log(json + "fragment1");
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Other codes leave mEntitly unchanged and send no message.
                    if (jsonObject.optString("code").equals("40000")) {
                        mEntitly = JSON.parseObject(json, HomeOneEntitly.class);
                        mHandler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reuses the failure path for unparsable JSON; onFailure ignores both
                    // arguments, so passing null is enough to toast and stop the spinners.
                    onFailure(null, null);
                }
                Log(json);
            }
        });
    }


    private void initZixu() {
        // Replaces the adapter data with this response's lists, then attaches each adapter to its
        // RecyclerView.
        mHomeOneZixuAdapter.setNewData(mEntitly.getList().getArtcategory());
        mBinding.rvZixu.setAdapter(mHomeOneZixuAdapter);

        mHomeOnmeShopAdapter.setNewData(mEntitly.getList().getNear());
        mBinding.rvShop.setAdapter(mHomeOnmeShopAdapter);
    }

    private void initNedd() {
    }

    private void initClickNedd() {

    }

    /**
     * The marquee returns a string on click, which is passed on unchanged as the detail screen's
     * "id".
     */
    private void initFu() {
        //浮动信息
        mBinding.viewfli.startWithList(mEntitly.getList().getTop());
        mBinding.viewfli.setOnItemClickLitener(new MarqueeView.OnItemClickLitener() {
            @Override
            public void OnItemClick(String string) {
                Bundle bundle = new Bundle();
                bundle.putString("id", string);
                StartActivity(ActivityInformationDetails.class, bundle);
            }
        });
    }

    /**
     * A new adapter is built on every display, so initClickBrand must run afterwards to attach the
     * listener to it.
     */
    private void initCompany() {
        mHomeOnePrandAdapter = new HomeOnePrandAdapter(context, mEntitly.getList().getCompany());
        mBinding.rvBrand.setAdapter(mHomeOnePrandAdapter);
        LinearLayoutManager ll = new LinearLayoutManager(context);
        ll.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.rvBrand.setLayoutManager(ll);
        mBinding.rvBrand.setItemAnimator(new DefaultItemAnimator());
        initClickBrand();
    }

    private void initClickBrand() {
        mHomeOnePrandAdapter.setOnItemClickLitener(new HomeOnePrandAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                bundle = new Bundle();
                // Position indexes the company list of the current mEntitly.
                bundle.putString("id", mEntitly.getList().getCompany().get(position).getCompany_id());
                StartActivity(ActivityCompany.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }


    private void initProduct() {}
    private void initClickProduct() {}


    private void initInformation() {
        // FullyLinearLayoutManager is used for the news list, as it is for the category grid.
        mHomeOneInformationAdapter = new HomeOneInformationAdapter(context, mEntitly.getList().getNews());
        mBinding.rvInformation.setAdapter(mHomeOneInformationAdapter);
        mBinding.rvInformation.setLayoutManager(new FullyLinearLayoutManager(context));
        mBinding.rvInformation.setItemAnimator(new DefaultItemAnimator());
        initClickInformation();
    }

    private void initClickInformation() {
        mHomeOneInformationAdapter.setOnItemClickLitener(new HomeOneInformationAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                bundle = new Bundle();
                // Position indexes the news list of the current mEntitly.
                bundle.putString("id", mEntitly.getList().getNews().get(position).getNews_id());
                StartActivity(ActivityInformationDetails.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    private void initHomeOneCategory() {
        // With the column rules below, 10 categories fall past 8 and take 5 columns, giving two
        // full rows.
        mHomeOneCategoryAdapter = new HomeOneCategoryAdapter(context, mEntitly.getList().getCategory());
        mBinding.rvCategory.setAdapter(mHomeOneCategoryAdapter);
        // Column count follows the item count: up to 6 gives 3 columns, 7 or 8 gives 4, and 9
        // or more gives 5.
        if (mEntitly.getList().getCategory().size() <= 6) {
            mSpanCount = 3;
        } else if (mEntitly.getList().getCategory().size() <= 8) {
            mSpanCount = 4;
        } else if (mEntitly.getList().getCategory().size() >= 9) {
            mSpanCount = 5;
        } else if (mEntitly.getList().getCategory().size() == 12) {
            mSpanCount = 4;
        }
        mBinding.rvCategory.setLayoutManager(new FullyGridLayoutManager(context, mSpanCount));
        mBinding.rvCategory.setItemAnimator(new DefaultItemAnimator());
        initClickCategory();
    }

    private void initClickCategory() {
        mHomeOneCategoryAdapter.setOnItemClickLitener(new HomeOneCategoryAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The category id is sent under the key "cid", unlike the "id" key used by the
                // other detail screens.
                bundle.putString("cid", mEntitly.getList().getCategory().get(position).getCategory_id());
                StartActivity(ActivitySecondaryClassify.class, bundle);

            }
        });
    }

    private void initCycle() {
        // Each map carries the link under "id" and the thumbnail under "image", in carousel order,
        // so the click position matches the carousel index.
        ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (int i = 0; i < mEntitly.getList().getCarousel().size(); i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", mEntitly.getList().getCarousel().get(i).getUrl());
            map.put("image", mEntitly.getList().getCarousel().get(i).getThumbnail());
            list.add(map);
        }
        mBinding.ivCarousel.setImageResources(list, mAdCycleViewListener);
    }

    /**
     * Image loading is delegated to LoadImage; clicks are routed by the link of the carousel entry
     * at that position.
     */
    private ImageCycleViewHome2.ImageCycleViewListener mAdCycleViewListener = new ImageCycleViewHome2.ImageCycleViewListener() {
        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            LoadImage(imageView, imageURL);
        }

        @Override
        public void onImageClick(Map<String, String> info, int position, View imageView) {
            Bundle bundle = new Bundle();
            // Markers are tested in this order, so a link containing two of them goes to the first
            // match. The id is the text after the first "id=": for "news_detail?id=25" it is "25".
            if (mEntitly.getList().getCarousel().get(position).getUrl().contains("news_detail")) {
                String id = mEntitly.getList().getCarousel().get(position).getUrl().split("id=")[1];
                bundle.putString("id", id);
                StartActivity(ActivityInformationDetails.class, bundle);
            } else if (mEntitly.getList().getCarousel().get(position).getUrl().contains("need_detail")) {
                String id = mEntitly.getList().getCarousel().get(position).getUrl().split("id=")[1];
                bundle.putString("id", id);
                StartActivity(ActivityAsToBuyDetail.class, bundle);
            } else if (mEntitly.getList().getCarousel().get(position).getUrl().contains("company_home")) {
                String id = mEntitly.getList().getCarousel().get(position).getUrl().split("id=")[1];
                bundle.putString("id", id);
                StartActivity(ActivityCompany.class, bundle);
            } else if (mEntitly.getList().getCarousel().get(position).getUrl().contains("product_detail")) {
                String id = mEntitly.getList().getCarousel().get(position).getUrl().split("id=")[1];
                bundle.putString("id", id);
                StartActivity(ActivityProductDetail.class, bundle);
            } else {
                // Links with no known marker open the web screen, except an empty link, which does
                // nothing.
                if (!mEntitly.getList().getCarousel().get(position).getUrl().equals("")) {
                    String url = mEntitly.getList().getCarousel().get(position).getUrl();
                    bundle.putString("url", url);
                    StartActivity(ActivityWeb.class, bundle);
                }

            }
        }

    };
    /**
     * Hiding stops location work while the fragment is not shown. Showing calls onResume directly,
     * then starts a fresh client.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding destroys the location client; showing again starts a new one.
        if (hidden) {
            Log("xx" + "  mLocationClient.stop();  ");
            if (mLocationClient != null) {
                mLocationClient.onDestroy();
            }
        } else {
            onResume();
            initLoc();
            Log("xx" + "onResume ");
        }
    }

    /**
     * Releases the location client if initLoc ever created one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //定位 回调
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                Log("xx" + " 定位成功  ");
                String locLat = String.valueOf(aMapLocation.getLatitude());
                String locLng = String.valueOf(aMapLocation.getLongitude());
                Log("xx" + "   locLat:  " + locLat + "  loclng: " + locLng);
                LSharePreference.getInstance(context).setString("lat", locLat);
                LSharePreference.getInstance(context).setString("log", locLng);
            }
        } else {
            Log("xx" + " 定位失败 ");
            mLocationClient.stopLocation(); //停止定位后，本地定位服务并不会被销毁
        }
    }

    //----------------------------------------------------------------------------------------------------
    //TODO 处理子线程返回数据
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // An empty carousel hides its view. The top strip is only ever made visible here,
                // never hidden again.
                if (mEntitly.getList().getCarousel().size() == 0) {
                    mBinding.ivCarousel.setVisibility(View.GONE);
                } else {
                    //初始化广告与轮播
                    initCycle();
                }
                if (mEntitly.getList().getTop().size() > 0) {
                    mBinding.llTop.setVisibility(View.VISIBLE);
                }
                // Each init method rebuilds its section from the current mEntitly, so repeated
                // messages refresh all sections with the latest data.
                initHomeOneCategory();
                initFu();
                initCompany();
                initInformation();
                initNedd();
                initProduct();
                initZixu();

                // The scroll view is shown only once a parsed response has been displayed, and the
                // spinners and loader stop after that.
                mBinding.scrollView.setVisibility(View.VISIBLE);
                //下拉刷新动画停止
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
                stopLoad();
            }
        }
    };
}
