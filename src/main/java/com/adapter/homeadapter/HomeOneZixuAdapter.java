/*
 * Binds categories to item_home rows that show just the name, and the null logo hides each row's
 * image. Taps reach a listener only through the inherited setOnRecyclerViewItemClickListener.
 */
package com.adapter.homeadapter;

import android.content.Context;

import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.entity.HomeOneEntitly;

import java.util.List;

public class HomeOneZixuAdapter extends BaseQuickAdapter<HomeOneEntitly.ListBean.CategoryBean> {
    public HomeOneZixuAdapter(Context context, List<HomeOneEntitly.ListBean.CategoryBean> data) {
        super(context, data);
    }

    @Override
    protected void convert(ViewHolder holder, HomeOneEntitly.ListBean.CategoryBean item) {
        holder.bind(item.name, null);
    }
}
