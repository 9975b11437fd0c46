/*
 * Wraps one Fresco SimpleDraweeView that is made in code and fills the frame, and passes setImgUri
 * on to it so Fresco loads the picture.
 */
package com.evmetro.znj.zjfm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/** A round avatar of the anchor ranking. */
public class RankingView extends FrameLayout {
    private final SimpleDraweeView ivPic;

    public RankingView(Context context) {
        this(context, null);
    }

    public RankingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ivPic = new SimpleDraweeView(context);
        // asCircle() makes Fresco clip every picture loaded later to a circle.
        ivPic.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        addView(ivPic, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImgUri(String url) {
        ivPic.setImageURI(url);
    }
}
