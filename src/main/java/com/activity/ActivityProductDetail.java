/*
 * Empty screen: inherits the BaseActivity helpers and sets no content view.
 */
package com.activity;

import com.base.BaseActivity;

public class ActivityProductDetail extends BaseActivity {
}
