/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), a map renderer that can't be had: a plain
 * panel with the marker's point in the middle and its title and coordinates beside it.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    MarkerOptions mMarker;
    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE8EEF2);
        mPaint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * These do nothing here, while the Baidu SDK's MapView pauses and releases its map through
     * them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMarker == null || mMarker.position == null) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        mPaint.setColor(Color.RED);
        canvas.drawCircle(cx, cy, 12, mPaint);
        mPaint.setColor(Color.DKGRAY);
        String text = (mMarker.title == null ? "" : mMarker.title + " ")
                + String.format("(%.5f, %.5f)", mMarker.position.latitude, mMarker.position.longitude);
        canvas.drawText(text, cx + 20, cy + 6, mPaint);
    }
}
