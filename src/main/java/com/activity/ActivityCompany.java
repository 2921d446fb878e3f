package com.activity;

import com.base.BaseActivity;

//企业主页：空白页
public class ActivityCompany extends BaseActivity {
}
