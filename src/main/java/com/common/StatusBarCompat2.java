/*
 * Paints the status bar in the app_bar colour; the context passed must be an Activity, because it
 * is cast to one.
 */
package com.common;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;

import org.unionapp.wcypt.R;

public class StatusBarCompat2 {
    public static void setStatusBarColor(Context context) {
        ((Activity) context).getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.app_bar));
    }
}
