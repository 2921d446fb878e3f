/*
 * Binds news items to item_home rows that show only the title; passing a null logo makes the base
 * holder hide the image. The listener set here is stored in the base adapter, which calls its
 * onItemClick with the tapped row's current position.
 */
package com.adapter.homeadapter;

import android.content.Context;
import android.view.View;

import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.entity.HomeOneEntitly;

import java.util.List;

public class HomeOneInformationAdapter extends BaseQuickAdapter<HomeOneEntitly.ListBean.NewsBean> {
    public interface OnItemClickLitener extends OnRecyclerViewItemClickListener {
        void onItemLongClick(View view, int position);
    }

    public HomeOneInformationAdapter(Context context, List<HomeOneEntitly.ListBean.NewsBean> data) {
        super(context, data);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        setOnRecyclerViewItemClickListener(onItemClickLitener);
    }

    @Override
    protected void convert(ViewHolder holder, HomeOneEntitly.ListBean.NewsBean item) {
        holder.bind(item.title, null);
    }
}
