/*
 * Control layer for the tiktok-style player that turns a short tap into a click and reports
 * playback errors. onTouchEvent keeps the down position and calls performClick on release only if
 * the finger stayed within the system touch slop on both axes. onPlayStateChanged logs each known
 * state and shows a toast only on error. The remaining IControlComponent callbacks are left empty,
 * and getView hands this frame to the player.
 */
package com.evmetro.znj.news.shortvideo.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.IControlComponent;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.util.L;
import com.evmetro.znj.R;
import com.evmetro.znj.util.ToastUtil;

public class ShortVideoPlayView extends FrameLayout implements IControlComponent {

    private int mScaledTouchSlop;//是否是点击事件的临界值

    private int mStartX;
    private int mStartY;

    public ShortVideoPlayView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.zjfm_layout_tiktok_controller, this, true);
        // The slop is read once per instance, so later taps compare against that value.
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public ShortVideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.zjfm_layout_tiktok_controller, this, true);
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public ShortVideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.zjfm_layout_tiktok_controller, this, true);
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = (int) event.getX();
                mStartY = (int) event.getY();
                // Consuming the down event makes the view receive the move and up events that
                // follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                int endX = (int) event.getX();
                int endY = (int) event.getY();
                // With a slop of 8, a release 5 px right and 3 px down counts as a click. A
                // release 10 px to the side does not, because each axis must stay strictly under
                // the slop.
                if (Math.abs(endX - mStartX) < mScaledTouchSlop
                        && Math.abs(endY - mStartY) < mScaledTouchSlop) {
                    performClick();
                }
                break;
        }
        // Move and up events are reported as unhandled even when a click has fired.
        return false;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // Only STATE_ERROR is shown to the user.
            case IjkVideoView.STATE_ERROR:
                // The hash code in each log line tells apart the instances used by different list
                // pages.
                L.e("STATE_ERROR " + hashCode());
                ToastUtil.showShortToast(R.string.dkplayer_error_message);
                break;
            case IjkVideoView.STATE_IDLE:
                L.e("STATE_IDLE " + hashCode());
                break;
            case IjkVideoView.STATE_PREPARED:
                L.e("STATE_PREPARED " + hashCode());
                break;
            case IjkVideoView.STATE_PAUSED:
                L.e("STATE_PAUSED " + hashCode());
                break;
            case IjkVideoView.STATE_PLAYING:
                L.e("STATE_PLAYING " + hashCode());
                break;
        }
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public View getView() {
        return this;
    }
}
