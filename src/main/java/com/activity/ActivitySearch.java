package com.activity;

import com.base.BaseActivity;

//搜索：空白页
public class ActivitySearch extends BaseActivity {
}
