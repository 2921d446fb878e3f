/*
 * Opens the home screen at once and finishes itself, so Back from the home screen does not return
 * here.
 */
package com.activity;

import android.os.Bundle;

import com.base.BaseActivity;

//广告页：收到启动数据(stringurl)后进入首页
public class ActivityAdvertisement extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartActivity(ActivityMainHome.class);
        finish();
    }
}
