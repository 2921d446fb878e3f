/*
 * Shows a single site message passed in the intent extras as a serialized bean under
 * "site_detail": its title, its time after a "时间：" label, and its content. Without extras, the
 * views keep their layout defaults.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.base.BaseActivity;
import com.entity.SiteMessageEntity;

import org.unionapp.wcypt.R;
import org.unionapp.wcypt.databinding.ActivitySiteMessageDetailBinding;

public class ActivitySiteMessageDetail extends BaseActivity {
    private ActivitySiteMessageDetailBinding mBinding = null;
    private SiteMessageEntity.ListBean.SiteMessageBean siteMessageBean = new SiteMessageEntity.ListBean.SiteMessageBean();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_site_message_detail);
        initToolBar(mBinding.toolbar);
        initData();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            siteMessageBean = (SiteMessageEntity.ListBean.SiteMessageBean) bundle.getSerializable("site_detail");
            mBinding.tvTitle.setText(siteMessageBean.getTitle());
            mBinding.tvTime.setText("时间："+siteMessageBean.getAddtime());
            // The leading spaces indent the first line of the message body.
            mBinding.tvContent.setText("        "+siteMessageBean.getMessage());
        }
    }
}
