/*
 * Binds home-screen categories to item_home rows, each showing a category's name and its logo
 * image. The listener interface only narrows the base one, and setOnItemClickLitener hands it
 * straight to the base adapter, which reports taps.
 */
package com.adapter.homeadapter;

import android.content.Context;

import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.entity.HomeOneEntitly;

import java.util.List;

public class HomeOneCategoryAdapter extends BaseQuickAdapter<HomeOneEntitly.ListBean.CategoryBean> {
    public interface OnItemClickLitener extends OnRecyclerViewItemClickListener {
    }

    public HomeOneCategoryAdapter(Context context, List<HomeOneEntitly.ListBean.CategoryBean> data) {
        super(context, data);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        setOnRecyclerViewItemClickListener(onItemClickLitener);
    }

    @Override
    protected void convert(ViewHolder holder, HomeOneEntitly.ListBean.CategoryBean item) {
        holder.bind(item.name, item.logo);
    }
}
