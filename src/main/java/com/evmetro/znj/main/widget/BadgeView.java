/*
 * Round red badge with white centred text, styled entirely in the constructor; setNumber is the
 * only method here that sets its count, and it caps the label.
 */
package com.evmetro.znj.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 红色圆形数字角标, 超过 99 显示 "99+"
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(100);
        setBackground(bg);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setPadding(8, 0, 8, 0);
    }

    public void setNumber(int number) {
        // Example: 100 becomes "99+", 7 stays "7"; any value up to 99, zero or negative included,
        // is shown as its plain digits.
        setText(number > 99 ? "99+" : String.valueOf(number));
    }
}
