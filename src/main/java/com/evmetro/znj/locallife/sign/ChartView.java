/*
 * Draws a list of values as dots joined by lines, with each value's text above its dot. setValues
 * stores the list and asks for a redraw. onDraw scales x across the width and y against the
 * largest value inside a 40 px margin.
 */
package com.evmetro.znj.locallife.sign;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A line chart of the recent daily sign-in rewards, oldest on the left. */
public class ChartView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Double> mValues = new ArrayList<>();

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(4);
        mPaint.setColor(0xFFFF8800);
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
    }

    public void setValues(List<Double> values) {
        // A null list becomes an empty one, so onDraw can always read its size.
        mValues = values == null ? new ArrayList<Double>() : values;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = mValues.size();
        if (n == 0) return;
        double max = 0;
        for (double v : mValues) max = Math.max(max, v);
        float pad = 40, w = getWidth() - 2 * pad, h = getHeight() - 2 * pad;
        float px = 0, py = 0;
        for (int i = 0; i < n; i++) {
            // For example, with 3 values and a width of 280, w is 200 and x is 40, 140 and 240. A
            // single value is centred at 140.
            float x = pad + (n == 1 ? w / 2 : w * i / (n - 1));
            // y is measured from the top. For a height of 200, h is 120, and with a max of 4 the
            // values 1, 2 and 4 sit at 130, 100 and 40. When all values are 0, every point sits on
            // the bottom edge.
            float y = pad + (float) (max == 0 ? h : h - h * mValues.get(i) / max);
            // The colour is set again in each pass because the label below switches the paint to
            // dark gray.
            mPaint.setColor(0xFFFF8800);
            if (i > 0) canvas.drawLine(px, py, x, y, mPaint);
            canvas.drawCircle(x, y, 6, mPaint);
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(String.format("%.2f", mValues.get(i)), x - 20, y - 12, mPaint);
            px = x;
            py = y;
        }
    }
}
