/*
 * Carousel ViewPager: setImageResources installs an adapter with one ImageView page per map in the
 * list. It also starts a repeating task that moves to the next page every 3000 ms. The caller's
 * listener loads each page's image from the map's image value and receives taps with the map and
 * position.
 */
package com.custom;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Map;

public class ImageCycleViewHome2 extends ViewPager {
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Wraps to the first page after the last: with 4 pages, item 3 goes to (3 + 1) % 4 =
            // 0.
            setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            // Reposting itself keeps the cycle running until it is removed.
            postDelayed(this, 3000);
        }
    };

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(Map<String, String> info, int position, View imageView);
    }

    public ImageCycleViewHome2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageResources(final ArrayList<Map<String, String>> list, final ImageCycleViewListener listener) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Identity comparison works because instantiateItem returns the page view itself
                // as the key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                listener.displayImage(list.get(position).get("image"), imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onImageClick(list.get(position), position, view);
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Cancelling any pending advance first keeps a second call from starting a second,
        // overlapping cycle.
        removeCallbacks(next);
        postDelayed(next, 3000);
    }
}
