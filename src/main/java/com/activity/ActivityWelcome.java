/*
 * Splash screen that first asks AMap for a single location fix and stores the longitude, latitude
 * and city in LSharePreference, or empty strings on error. Only then does it request the
 * start-page data. After a response or a failure, mHandler waits 1500 ms, opens
 * ActivityAdvertisement with the raw JSON under "stringurl" and finishes. Page time is reported to
 * MobclickAgent from onResume and onPause.
 */
package com.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.base.BaseActivity;
import com.common.LSharePreference;
import com.entity.WelcomeEntity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.unionapp.wcypt.R;

public class ActivityWelcome extends BaseActivity {
	/**
	 * Filled only when the response code is "40000"; what goes on to the next screen is the raw
	 * welcomeJson, not this object.
	 */
	private WelcomeEntity welcomeEntity = new WelcomeEntity();
    /**
     * Stays empty if the request fails, and is forwarded as empty in that case.
     */
    private String welcomeJson = "";

	private AMapLocationClient locationClient = null;

	private AMapLocationClientOption locationOption = new AMapLocationClientOption();

	AMapLocationListener locationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation loc) {
			if (null != loc) {
				// 解析定位结果
				if (loc.getErrorCode() == 0) {
					String locLat = String.valueOf(loc.getLatitude());
					String locLng = String.valueOf(loc.getLongitude());
					if (locLat.equals("")) {
						locLat = "";
					}
					if (locLng.equals("")) {
						locLng = "";
					}
					// The key "log" holds the longitude and "lat" holds the latitude.
					LSharePreference.getInstance(context).setString("log", locLng);
					LSharePreference.getInstance(context).setString("lat", locLat);
					Log("lll" + locLat);
					Log("lll" + locLat);
					String locname = loc.getCity();
					if (locname.equals("")) {
						locname = "";
					}
					LSharePreference.getInstance(context).setString("locname", locname);
					// The client is released and nulled once the fix is in, so onDestroy's null
					// check skips releasing it a second time.
					locationClient.onDestroy();
					locationClient = null;
					initData();
				} else {
					// On a location error the keys are cleared to empty strings, and the
					// start-page request still goes ahead.
					LSharePreference.getInstance(context).setString("locname", "");
					LSharePreference.getInstance(context).setString("log", "");
					LSharePreference.getInstance(context).setString("lat", "");
					Log("lllonLocationChanged:" + "定位失败 ");
					initData();
				}
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		//统计
		MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
		initLoc();
	}

	private void initLoc() {
		// Settings: high-accuracy mode, not GPS-first, a 30000 ms network timeout and a 2000 ms
		// interval. setOnceLocation(true) asks for one fix, so the listener normally fires once.
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		locationOption.setGpsFirst(false);
		locationOption.setHttpTimeOut(30000);
		locationOption.setInterval(2000);
		locationOption.setNeedAddress(true);//设置是否返回地址信息（默认返回地址信息）
		locationOption.setOnceLocation(true);//设置是否只定位一次,默认为false
		//给定位客户端对象设置定位参数
		locationClient = new AMapLocationClient(getApplicationContext());
		locationClient.setLocationOption(locationOption);
		locationClient.setLocationListener(locationListener);
		locationClient.startLocation();
	}

    /**
     * Called only from the location listener, so the start-page request always waits for the
     * location result.
     */
    private void initData()
    {
		startLoad(1);
		Call call =getHttpCall("apps/start/index/sign/aggregation/");
		call.enqueue(new com.squareup.okhttp.Callback() {
			@Override
			public void onFailure(Request request, IOException e) {
				stopLoad();
				mHandler.sendEmptyMessage(1);
			}

			@Override
			public void onResponse(Response response) throws IOException {
				stopLoad();
				welcomeJson = response.body().string();
				Log(welcomeJson);
				try {

					JSONObject jsonObject=new JSONObject(welcomeJson);
					String code=jsonObject.optString("code");

					// The code is compared as a string, and optString turns a numeric 40000 into
					// "40000".
					if(code.equals("40000"))
					{
						welcomeEntity= JSON.parseObject(welcomeJson, WelcomeEntity.class);

					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Sent whether or not parsing succeeded, and onFailure sends it too, so the app
				// moves on after any outcome.
				mHandler.sendEmptyMessage(1);
			}
		});
    }
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==1)
			{
				// Built on the main thread, so the delayed navigation also runs there, 1500 ms
				// after the response.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						Bundle bundle=new Bundle();
						bundle.putString("stringurl",welcomeJson);
						Log(welcomeJson+"--00");
						StartActivity(ActivityAdvertisement.class,bundle);
						finish();

					}
				}, 1500);
			}
		}
	};
	//接下来两个方法配合友盟统计
	public void onResume() {
		super.onResume();
		//统计时长
		MobclickAgent.onPageStart(context.getPackageName());
		MobclickAgent.onResume(context);
	}
	public void onPause() {
		super.onPause();
		//统计时长
		MobclickAgent.onPageEnd(context.getPackageName());
		MobclickAgent.onPause(context);
	}

	//在onDestroy方法中停止定位，并销毁定位客户端
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers the success path, which has already destroyed and nulled the
		// client.
		if (null != locationClient){
			locationClient.onDestroy();
			locationClient = null;
			locationOption = null;
			Log.e("aaa", "onDestroy: " );
		}
	}


}
