/*
 * Flips through news titles, one TextView per item, changing every 3000 ms once startWithList
 * runs. A tap on the view reports the id of the news item on show.
 */
package com.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.entity.HomeOneEntitly;

import java.util.List;

public class MarqueeView extends ViewFlipper {
    private List<HomeOneEntitly.ListBean.NewsBean> list;
    private OnItemClickLitener onItemClickLitener;

    public interface OnItemClickLitener {
        void OnItemClick(String string);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The displayed child index equals the list index because startWithList adds one
                // view per item in list order.
                onItemClickLitener.OnItemClick(list.get(getDisplayedChild()).getNews_id());
            }
        });
    }

    public void startWithList(List<HomeOneEntitly.ListBean.NewsBean> list) {
        this.list = list;
        // Clearing first lets a new list replace the old titles instead of adding to them.
        removeAllViews();
        for (HomeOneEntitly.ListBean.NewsBean item : list) {
            TextView title = new TextView(getContext());
            title.setText(item.title);
            addView(title);
        }
        startFlipping();
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }
}
