/*
 * Shows a horizontally paged set of pictures built from ad items, fetched either by ad code and
 * template or as a channel's live list. Both requests go through setItems, which replaces the
 * shared data list, updates the display time and refreshes the ViewPager. The view stays hidden
 * until a non-empty result arrives. Pages use the image loader given to setImageLoader, or else a
 * plain SimpleDraweeView of the item's picture URL.
 */
package com.evmetro.znj.zjfm.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The radio screens' ad banner: loads its ads from the radio service and pages through their
 * pictures; hidden while it has none.
 */
public class ZjAdBanner extends FrameLayout {
    private final ViewPager banner;
    /**
     * Shared with the pager adapter and returned by getData. It is cleared and refilled in place,
     * never replaced.
     */
    private final List<ZjAdItem> data = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    /**
     * Display time taken from the first item. It keeps its last value, 30 at the start, when the
     * first item gives zero or less.
     */
    private long second = 30;

    public ZjAdBanner(Context context) {
        this(context, null);
    }

    public ZjAdBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        banner = new ViewPager(context);
        addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        banner.setAdapter(new Adapter());
        setVisibility(GONE);
    }

    public ViewPager getBanner() {
        return banner;
    }

    public List<ZjAdItem> getData() {
        return data;
    }

    public long getSecond() {
        return second;
    }

    public void setImageLoader(ImageLoaderInterface loader) {
        imageLoader = loader;
    }

    public void setBannerMaxHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Only ever shrinks the view. A negative height, such as wrap content or match parent, or
        // a height over the cap becomes the cap: for example 500 with a cap of 300 becomes 300,
        // while 200 stays. Without layout params, before the view has a parent, nothing changes.
        if (lp != null && (lp.height < 0 || lp.height > height)) {
            lp.height = height;
            setLayoutParams(lp);
        }
    }

    public void sendRequest(String advCode, String advTemplate) {
        ZJApi.getAdList(advCode, advTemplate, "", "").compose(RxUtil.applySchedulers()).subscribe(new SimpleDisposableObserver<List<ZjAdItem>>() {
            @Override
            public void onNext(List<ZjAdItem> items) {
                super.onNext(items);
                setItems(items);
            }
        });
    }

    public void sendRequest(String channelId) {
        ZJApi.getChannelLivingList(channelId).compose(RxUtil.applySchedulers()).subscribe(new SimpleDisposableObserver<List<ChannelLivingItem>>() {
            @Override
            public void onNext(List<ChannelLivingItem> items) {
                super.onNext(items);
                setItems(items);
            }
        });
    }

    private void setItems(List<? extends ZjAdItem> items) {
        data.clear();
        data.addAll(items);
        if (!data.isEmpty() && data.get(0).getSecond() > 0) {
            second = data.get(0).getSecond();
        }
        banner.getAdapter().notifyDataSetChanged();
        setVisibility(ListUtils.isEmpty(data) ? GONE : VISIBLE);
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page, so a new list never
            // shows old pictures.
            return POSITION_NONE;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ZjAdItem item = data.get(position);
            View view;
            // When a loader is set, it builds and fills each page view itself; the unchecked
            // warning comes from its raw generic type.
            if (imageLoader != null) {
                view = imageLoader.createImageView(getContext());
                imageLoader.displayImage(getContext(), item, view);
            } else {
                SimpleDraweeView img = new SimpleDraweeView(getContext());
                img.setImageURI(item.getItemImgUrl());
                view = img;
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
