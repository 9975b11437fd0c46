/*
 * Extends the library controller with one control component, a white label centred over the video.
 * Only onPlayStateChanged acts: it sets the label text from the play state. The other callbacks
 * are left empty, so visibility, lock and progress changes do not affect the label.
 */
package com.evmetro.znj.player;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.IControlComponent;
import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * The app's video controller: a label over the video telling loading, pause and failure.
 */
public class ZnjVideoController extends BaseVideoController {

    public ZnjVideoController(Context context) {
        super(context);
        // final, so the anonymous component below can capture it and update it from
        // onPlayStateChanged.
        final TextView status = new TextView(context);
        status.setTextColor(0xFFFFFFFF);
        status.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addControlComponent(new IControlComponent() {
            @Override
            public void onVisibilityChanged(boolean isVisible, Animation anim) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                // Each of the three listed states has its own text. Any other state, such as
                // playing, falls to default and clears the label.
                switch (playState) {
                    case IjkVideoView.STATE_PREPARING:
                        status.setText("加载中");
                        break;
                    case IjkVideoView.STATE_PAUSED:
                        status.setText("已暂停");
                        break;
                    case IjkVideoView.STATE_ERROR:
                        status.setText("播放失败");
                        break;
                    default:
                        status.setText("");
                        break;
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void setProgress(int duration, int position) {
            }

            @Override
            public void onLockStateChanged(boolean isLocked) {
            }

            @Override
            public View getView() {
                // The component's view is the label itself, which is what the controller shows for
                // this component.
                return status;
            }
        });
    }
}
