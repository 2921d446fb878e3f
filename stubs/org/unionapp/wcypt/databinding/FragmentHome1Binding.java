// Stand-in for the class the data binding compiler makes from fragment_home1.xml.
package org.unionapp.wcypt.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.custom.ImageCycleViewHome2;
import com.custom.MarqueeView;

/**
 * Writable fields set by reflection; generated bindings declare them final.
 */
public class FragmentHome1Binding extends ViewDataBinding {
    public View toolbar, Ivmessage, ivZxing, llLoc, tvSou, llnews, llCompany, llProduct;
    public TextView tvLog;
    public ImageCycleViewHome2 ivCarousel;
    public RecyclerView rvZixu, rvShop, rvBrand, rvInformation, rvCategory;
    public MaterialRefreshLayout refresh;
    public MarqueeView viewfli;
    public LinearLayout llTop;
    public ScrollView scrollView;
}
