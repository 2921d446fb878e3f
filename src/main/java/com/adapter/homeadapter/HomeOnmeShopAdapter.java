/*
 * Binds companies to item_home rows with name and logo, the same rows as HomeOnePrandAdapter. It
 * has no click setter of its own, so taps need the inherited base listener.
 */
package com.adapter.homeadapter;

import android.content.Context;

import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.entity.HomeOneEntitly;

import java.util.List;

public class HomeOnmeShopAdapter extends BaseQuickAdapter<HomeOneEntitly.ListBean.CompanyBean> {
    public HomeOnmeShopAdapter(Context context, List<HomeOneEntitly.ListBean.CompanyBean> data) {
        super(context, data);
    }

    @Override
    protected void convert(ViewHolder holder, HomeOneEntitly.ListBean.CompanyBean item) {
        holder.bind(item.name, item.logo);
    }
}
