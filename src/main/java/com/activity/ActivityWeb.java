/*
 * Full-screen WebView that loads the address passed in the launching intent's url extra; nothing
 * else is configured on it.
 */
package com.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.base.BaseActivity;

public class ActivityWeb extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(context);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
