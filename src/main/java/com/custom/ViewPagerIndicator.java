/*
 * Row of equal-width tabs for a ViewPager. setTabItemTitles builds one tab per title, with an
 * optional 80 by 80 logo above the text, and tapping a tab selects that pager page. markTab
 * colours the current page's title with app_bar and the rest dark grey; it runs after building,
 * after setViewPager, and on each page change.
 */
package com.custom;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import org.unionapp.wcypt.R;

public class ViewPagerIndicator extends LinearLayout {
    private ViewPager viewPager;
    /**
     * When true, each tab gets a logo, so logos must have at least as many entries as titles.
     */
    private boolean showImg = true;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabItemTitles(List<String> titles, List<String> logos) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            if (showImg) {
                ImageView logo = new ImageView(getContext());
                Picasso.with(getContext()).load(logos.get(i)).into(logo);
                tab.addView(logo, 80, 80);
            }
            TextView name = new TextView(getContext());
            name.setText(titles.get(i));
            tab.addView(name);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the row evenly; with three tabs, each takes a third.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        markTab();
    }

    public void setViewPager(ViewPager pager, int position) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTab();
            }
        });
        pager.setCurrentItem(position);
        markTab();
    }

    public void setImgGone(boolean showImg, List<String> titles, List<String> logos) {
        this.showImg = showImg;
        // The tabs are rebuilt so the new setting takes effect at once.
        setTabItemTitles(titles, logos);
    }

    private void markTab() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            // Before setViewPager no tab is current, so all titles are grey. The title is always
            // the tab's last child, after the optional logo.
            boolean current = viewPager != null && viewPager.getCurrentItem() == i;
            ((TextView) tab.getChildAt(tab.getChildCount() - 1)).setTextColor(current ? ContextCompat.getColor(getContext(), R.color.app_bar) : Color.DKGRAY);
        }
    }
}
