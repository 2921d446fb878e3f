/*
 * Shared base for the app's screens: it builds HTTP calls against the host string resource, shows
 * and hides a loading dialog, and wraps toasts, logging and activity starts. The dialog and toast
 * helpers post to the main thread, so they may be called from network callbacks.
 */
package com.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.unionapp.wcypt.R;

public class BaseActivity extends AppCompatActivity {
    /**
     * One static client is shared by every screen, so all requests reuse its connection pool and
     * threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    public Context context = this;
    private ProgressDialog progressDialog;

    public Call getHttpCall(String path) {
        // The path is appended to the host string as it is, with no separator added between them.
        return client.newCall(new Request.Builder().url(getString(R.string.host) + path).build());
    }

    public void startLoad(int type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call shows a new dialog and replaces this field, so stopLoad dismisses only
                // the latest one.
                progressDialog = ProgressDialog.show(context, null, "加载中…");
            }
        });
    }

    public void stopLoad() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    public void Log(String msg) {
        android.util.Log.i(getClass().getSimpleName(), msg);
    }

    public void Toast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void StartActivity(Class<?> cls) {
        StartActivity(cls, null);
    }

    public void StartActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void initToolBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
}
