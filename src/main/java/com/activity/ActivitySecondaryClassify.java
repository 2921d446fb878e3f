package com.activity;

import com.base.BaseActivity;

//二级分类：空白页
public class ActivitySecondaryClassify extends BaseActivity {
}
