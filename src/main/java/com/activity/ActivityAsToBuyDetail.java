package com.activity;

import com.base.BaseActivity;

//求购详情：空白页
public class ActivityAsToBuyDetail extends BaseActivity {
}
