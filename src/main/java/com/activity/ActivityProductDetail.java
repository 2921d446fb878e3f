package com.activity;

import com.base.BaseActivity;

//产品详情：空白页
public class ActivityProductDetail extends BaseActivity {
}
