/*
 * A title bar built in code, with a back label that finishes the hosting activity, followed by the
 * sign-in title.
 */
package com.evmetro.znj.locallife.sign;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;

/** The sign-in title bar: back and the title. */
public class SignTitleLayout extends LinearLayout {

    public SignTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView back = new TextView(context);
        back.setText(R.string.ll_back);
        // The padding values are raw pixels, not dp.
        back.setPadding(24, 24, 24, 24);
        // The cast requires the view to be inflated with an Activity context; any other context
        // would throw here.
        back.setOnClickListener(v -> ((Activity) getContext()).finish());
        addView(back);
        TextView title = new TextView(context);
        title.setText(R.string.ll_sign_title);
        title.setPadding(24, 24, 24, 24);
        addView(title);
    }
}
