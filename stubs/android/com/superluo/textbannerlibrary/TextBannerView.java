/* Stand-in for the textbannerlibrary (not served): shows its lines one after the other, every 3 s. */
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class TextBannerView extends ViewFlipper {
    private ITextBannerItemClickListener listener;

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library reads its interval, text style and animations from XML attributes. This stub
        // fixes the interval at 3 s and has no slide animation.
        setFlipInterval(3000);
    }

    public void setDatas(List<String> datas) {
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(datas.get(i));
            tv.setSingleLine(true);
            final int position = i;
            final String data = datas.get(i);
            tv.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(data, position);
            });
            addView(tv);
        }
        if (datas.size() > 1) startFlipping();
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        this.listener = listener;
    }

    public void startViewAnimator() {
        if (getChildCount() > 1) startFlipping();
    }

    public void stopViewAnimator() {
        stopFlipping();
    }
}
