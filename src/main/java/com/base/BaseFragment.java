/*
 * Gives fragments the same helpers as BaseActivity by forwarding each call to the host activity,
 * and loads images with Picasso.
 */
package com.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.squareup.okhttp.Call;
import com.squareup.picasso.Picasso;

public class BaseFragment extends Fragment {
    public BaseActivity context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a BaseActivity. The helpers below rely on this field,
        // so they work only after attachment.
        this.context = (BaseActivity) context;
    }

    public Call getHttpCall(String path) {
        return context.getHttpCall(path);
    }

    public void startLoad(int type) {
        context.startLoad(type);
    }

    public void stopLoad() {
        context.stopLoad();
    }

    public void Log(String msg) {
        context.Log(msg);
    }

    public void StartActivity(Class<?> cls) {
        context.StartActivity(cls);
    }

    public void StartActivity(Class<?> cls, Bundle bundle) {
        context.StartActivity(cls, bundle);
    }

    public void LoadImage(ImageView imageView, String url) {
        // Picasso fetches the url asynchronously and sets the image when it arrives.
        Picasso.with(context).load(url).into(imageView);
    }
}
