/*
 * Image strip that adds one behaviour to PopulateImgLayout: after the parent inflates an image
 * tile, each tile whose index is above 0 gets a click on its image that opens ZjDialogSelectPic
 * with the inherited listener. The tile at index 0 keeps the parent's handling.
 */
package com.evmetro.znj.news.shortvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;

public class ZjPopulateImgLayout extends PopulateImgLayout {
    public ZjPopulateImgLayout(Context context) {
        super(context);
    }

    public ZjPopulateImgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZjPopulateImgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View inflateImageView(String path, final int index) {
        View imageView = super.inflateImageView(path, index);
        if(index > 0){
            imageView.findViewById(R.id.image).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getContext is cast to BaseActivity, so this layout must sit inside a
                    // BaseActivity for the tap to work.
                    new ZjDialogSelectPic().show(((BaseActivity)getContext()).getSupportFragmentManager(), "selectPic", listener);
                }
            });
        }

        return imageView;
    }
}
