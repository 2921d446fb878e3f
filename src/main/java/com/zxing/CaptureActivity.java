package com.zxing;

import com.base.BaseActivity;

//扫一扫：相机是设备，这里是一个空白的替身页面
public class CaptureActivity extends BaseActivity {
}
