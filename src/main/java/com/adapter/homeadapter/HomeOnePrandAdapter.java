/*
 * Binds companies to item_home rows with the company name and logo image. setOnItemClickLitener
 * stores the listener in the base adapter, which calls onItemClick with the row's current adapter
 * position on each tap; with no listener set, taps do nothing.
 */
package com.adapter.homeadapter;

import android.content.Context;
import android.view.View;

import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.entity.HomeOneEntitly;

import java.util.List;

public class HomeOnePrandAdapter extends BaseQuickAdapter<HomeOneEntitly.ListBean.CompanyBean> {
    public interface OnItemClickLitener extends OnRecyclerViewItemClickListener {
        void onItemLongClick(View view, int position);
    }

    public HomeOnePrandAdapter(Context context, List<HomeOneEntitly.ListBean.CompanyBean> data) {
        super(context, data);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        setOnRecyclerViewItemClickListener(onItemClickLitener);
    }

    @Override
    protected void convert(ViewHolder holder, HomeOneEntitly.ListBean.CompanyBean item) {
        holder.bind(item.name, item.logo);
    }
}
