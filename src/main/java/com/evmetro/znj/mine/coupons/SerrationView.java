package com.evmetro.znj.mine.coupons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The serrated edge of a coupon card: a column of half circles in the background colour. */
public class SerrationView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SerrationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFF2F2F2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getWidth() / 2f;
        // Half circles of radius r sit on the right edge, with centres 3r apart: width 20 gives
        // centres 10, 40, 70. r > 0 stops an endless loop at width 0.
        for (float y = r; r > 0 && y < getHeight(); y += 3 * r) {
            canvas.drawCircle(getWidth(), y, r, mPaint);
        }
    }
}
