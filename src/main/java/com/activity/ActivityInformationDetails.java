package com.activity;

import com.base.BaseActivity;

//资讯详情：空白页
public class ActivityInformationDetails extends BaseActivity {
}
