/*
 * A toolbar that always shows a back arrow; tapping the arrow sends a back press to the activity
 * hosting the view.
 */
package com.evmetro.znj.common;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import com.evmetro.znj.R;

/** The screens' title bar: a back arrow that closes the screen, and the title. */
public class ToolbarActionbar extends Toolbar {

    public ToolbarActionbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the view's context is not an Activity, the tap is ignored.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
    }

    public void setTitle(String title) {
        super.setTitle(title);
    }
}
