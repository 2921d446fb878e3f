/*
 * Lists site messages and opens a detail screen for a tapped one. onCreate builds a ListView in
 * code, then fetches the messages asynchronously. The response is parsed on the network thread,
 * and only the UI update is posted to the main thread. The messages field and the adapter rows are
 * filled together in list order, so a row's position indexes the matching message.
 */
package com.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.entity.SiteMessageEntity;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;

public class ActivityMyMessage extends BaseActivity {
    private List<SiteMessageEntity.ListBean.SiteMessageBean> messages;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        setContentView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The whole message goes in under the key site_detail, which works because
                // SiteMessageBean is Serializable.
                bundle.putSerializable("site_detail", messages.get(position));
                StartActivity(ActivitySiteMessageDetail.class, bundle);
            }
        });
        getHttpCall("apps/message/site/sign/aggregation/").enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Toast posts itself to the main thread, so calling it from this network callback
                // is allowed; the list stays empty.
                Toast("网络错误");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final SiteMessageEntity entity = JSON.parseObject(response.body().string(), SiteMessageEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messages = entity.list.site_message;
                        for (SiteMessageEntity.ListBean.SiteMessageBean message : messages) {
                            // Each row reads as the title, two spaces, then addtime.
                            adapter.add(message.getTitle() + "  " + message.getAddtime());
                        }
                    }
                });
            }
        });
    }
}
