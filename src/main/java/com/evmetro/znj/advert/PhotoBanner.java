/*
 * Shows a list of image URIs as pages of a ViewPager; the adapter reads mPhotos directly, so
 * setPhotos replaces that list and tells the adapter to count again.
 */
package com.evmetro.znj.advert;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/** A swipeable row of photos. */
public class PhotoBanner extends ViewPager {
    private final List<String> mPhotos = new ArrayList<>();

    public PhotoBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPhotos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a new SimpleDraweeView loaded from the URI at that position, and
                // the view itself is the page key, which is why isViewFromObject compares by
                // identity and destroyItem removes that view.
                SimpleDraweeView iv = new SimpleDraweeView(container.getContext());
                iv.setImageURI(mPhotos.get(position));
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setPhotos(List<String> photos) {
        mPhotos.clear();
        // Null leaves the banner with no pages.
        if (photos != null) mPhotos.addAll(photos);
        getAdapter().notifyDataSetChanged();
    }
}
