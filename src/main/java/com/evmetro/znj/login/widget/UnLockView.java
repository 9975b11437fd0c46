/*
 * Turns touches on a square 3x3 grid into a dot sequence and reports it when the finger lifts.
 * onTouchEvent maps each touch point through hit to a dot index and appends new indices to
 * mSelected, which onDraw reads to fill those dots and join them in order. The selection stays on
 * screen after release until clearPattern or the next press clears it. toSha1 is a static helper
 * that hashes a pattern string to 40 lowercase hex characters.
 */
package com.evmetro.znj.login.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 unlock pattern: the user joins dots; on release the listener gets the dot indices (0-8) in
 * the order drawn, as a string such as "01258".
 */
public class UnLockView extends View {

    public interface OnPatternListener {
        void onPatternComplete(String pattern);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> mSelected = new ArrayList<>();
    private OnPatternListener mListener;
    private float mTouchX;
    private float mTouchY;

    public UnLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(6);
    }

    /**
     * Hashes the UTF-8 bytes with SHA-1 and writes each of the 20 digest bytes as two lowercase
     * hex digits; checked exceptions, and the NullPointerException from a null pattern, come out
     * wrapped in IllegalStateException.
     */
    public static String toSha1(String pattern) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(pattern.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void setOnPatternListener(OnPatternListener listener) {
        mListener = listener;
    }

    public void clearPattern() {
        mSelected.clear();
        invalidate();
    }

    /**
     * Side of one grid cell: the grid is a square of the shorter view side, anchored at the
     * top-left, so on a wide view the area right of three cells lies outside it.
     */
    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float cx(int i) {
        return cell() * (i % 3 + 0.5f);
    }

    private float cy(int i) {
        return cell() * (i / 3 + 0.5f);
    }

    /**
     * Returns the dot index under (x, y) or -1: the cell is picked as row*3+col, then the point
     * must lie within c/3 of the cell centre, twice the drawn radius c/6. Example with a 300x300
     * view, c=100: (160,40) is cell 1 centred at (150,50), 10²+10²=200 ≤ 1111, so 1; (190,90)
     * gives 40²+40²=3200 > 1111, so -1.
     */
    private int hit(float x, float y) {
        float c = cell();
        // A zero-sized view, before layout, gives c=0 and never hits.
        if (c <= 0 || x < 0 || y < 0 || x >= c * 3 || y >= c * 3) {
            return -1;
        }
        int i = (int) (y / c) * 3 + (int) (x / c);
        float dx = x - cx(i);
        float dy = y - cy(i);
        return dx * dx + dy * dy <= c * c / 9 ? i : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mTouchX = event.getX();
        mTouchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // No break: a press clears the old pattern and then falls into the MOVE case, so
                // the first touched dot is picked up at once.
                mSelected.clear();
            case MotionEvent.ACTION_MOVE:
                int i = hit(mTouchX, mTouchY);
                // Each dot joins at most once; dots crossed between two picks are not added unless
                // the touch itself lands on them.
                if (i >= 0 && !mSelected.contains(i)) {
                    mSelected.add(i);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Indices are 0-8, one digit each, so plain concatenation keeps the order without
                // separators; an empty selection reports nothing.
                if (!mSelected.isEmpty() && mListener != null) {
                    StringBuilder sb = new StringBuilder();
                    for (int s : mSelected) {
                        sb.append(s);
                    }
                    mListener.onPatternComplete(sb.toString());
                }
                break;
            default:
                break;
        }
        // Every event redraws and is consumed; returning true on DOWN is what keeps MOVE and UP
        // coming to this view.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = cell() / 6;
        for (int i = 0; i < 9; i++) {
            // The one Paint is restyled for each dot: picked dots are filled in the highlight
            // colour, the others drawn as grey outlines.
            mPaint.setStyle(mSelected.contains(i) ? Paint.Style.FILL : Paint.Style.STROKE);
            mPaint.setColor(mSelected.contains(i) ? Color.parseColor("#E52F17") : Color.GRAY);
            canvas.drawCircle(cx(i), cy(i), r, mPaint);
        }
        mPaint.setColor(Color.parseColor("#E52F17"));
        // Segments run from each picked dot to the next in pick order and are drawn after the dots
        // so they lie on top; the stroke width of 6 comes from the constructor.
        for (int k = 1; k < mSelected.size(); k++) {
            canvas.drawLine(cx(mSelected.get(k - 1)), cy(mSelected.get(k - 1)), cx(mSelected.get(k)), cy(mSelected.get(k)), mPaint);
        }
    }
}
