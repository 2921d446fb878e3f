// Stand-in for the class the data binding compiler makes from activity_site_message_detail.xml.
package org.unionapp.wcypt.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

public class ActivitySiteMessageDetailBinding extends ViewDataBinding {
    public Toolbar toolbar;
    public TextView tvTitle, tvTime, tvContent;
}
