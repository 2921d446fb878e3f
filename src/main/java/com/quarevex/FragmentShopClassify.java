/*
 * Lists shop names for one category and loads only when the page is visible to the user. The
 * request sends the category id argument and the current search text from ActivityShopClassify's
 * static instance. Each new visibility reloads, so returning to a page picks up a changed keyword.
 * The response is parsed on the network thread, and rows are replaced on the main thread.
 */
package com.quarevex;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.activity.ActivityShopClassify;
import com.base.BaseFragment;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//分类页的一页：本分类中名称含搜索框文字的店铺
public class FragmentShopClassify extends BaseFragment {
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        // A page that is already visible when its view is created loads here, because its earlier
        // visibility call found no adapter.
        if (getUserVisibleHint()) {
            initData();
        }
        return listView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && adapter != null) {
            initData();
        }
    }

    private void initData() {
        String keyword = ActivityShopClassify.activityShopClassify.binding.edittext.getText().toString();
        // Uri.encode escapes the keyword, so "tea shop" is sent as tea%20shop; an absent id
        // argument is appended as the text null.
        getHttpCall("apps/company/index/sign/aggregation/?category_id=" + getArguments().getString("id") + "&keyword=" + Uri.encode(keyword)).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    final JSONArray shops = new JSONObject(response.body().string()).getJSONObject("list").getJSONArray("company");
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing first makes each reload replace the rows rather than add to
                            // them.
                            adapter.clear();
                            for (int i = 0; i < shops.length(); i++) {
                                adapter.add(shops.optJSONObject(i).optString("name"));
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
