// Stand-in for the class the data binding compiler makes from activity_shop_classify.xml.
package org.unionapp.wcypt.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.custom.MyScrollView;
import com.custom.SearchEditText;
import com.custom.ViewPagerIndicator;

/**
 * Fields are writable here for reflection; generated ones are final.
 */
public class ActivityShopClassifyBinding extends ViewDataBinding {
    public Toolbar toolbar;
    public ViewPagerIndicator indicator;
    public View bottom, back, search;
    public LinearLayout groupTop1, groupTop2, lineTop;
    public ViewPager pager;
    public MyScrollView mScrollView;
    public SearchEditText edittext;
}
