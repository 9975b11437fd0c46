/*
 * Shows a bitmap center-cropped under a white three-pixel frame and crops the bitmap to the
 * frame's aspect ratio. setImageBitmap stores the bitmap and ratio that both the drawing and clip
 * read, so clip needs it to have been called first.
 */
package com.evmetro.znj.mine.mainpage.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows a picture under a frame of the given aspect ratio (width / height) and cuts out the part
 * inside the frame.
 */
public class ClipImageLayout extends FrameLayout {

    private final ImageView mImage;
    private final Paint mPaint = new Paint();
    private Bitmap mBitmap;
    /**
     * Width over height; 1 gives a square frame until setImageBitmap sets another.
     */
    private float mRatio = 1f;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
    }

    public void setImageBitmap(Bitmap bitmap, float ratio) {
        mBitmap = bitmap;
        mRatio = ratio;
        mImage.setImageBitmap(bitmap);
        invalidate();
    }

    /** The centred part of the picture with the frame's aspect ratio. */
    public Bitmap clip() {
        int w = mBitmap.getWidth(), h = mBitmap.getHeight();
        // Takes the full width first: a 1000x800 bitmap at ratio 1.5 gives 1000x666 at offset (0,
        // 67).
        int cw = w, ch = (int) (w / mRatio);
        // If that is too tall, the full height is used instead: 1000x800 at ratio 1 gives 800x800
        // at offset (100, 0).
        if (ch > h) {
            ch = h;
            cw = (int) (h * mRatio);
        }
        return Bitmap.createBitmap(mBitmap, (w - cw) / 2, (h - ch) / 2, Math.max(cw, 1), Math.max(ch, 1));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the frame lands on top of the picture.
        super.dispatchDraw(canvas);
        int w = getWidth(), h = getHeight();
        // The frame is inset 20 px left and right; a width of 1080 at ratio 1.5 gives 1040x693,
        // centred vertically.
        int fw = w - 40, fh = (int) (fw / mRatio);
        canvas.drawRect(20, (h - fh) / 2f, 20 + fw, (h + fh) / 2f, mPaint);
    }
}
