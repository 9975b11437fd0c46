/*
 * Inflates a fixed layout into itself and wires two default clicks in the constructor: back
 * finishes the host Activity, and play opens the audio play page through ZjBridge. The setters
 * later change the title, show share with its listener, replace the back click or hide play.
 */
package com.evmetro.znj.zjfm.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.ZjBridge;

/**
 * The radio screens' title bar: back (finishes the activity unless set), title, share (shown once
 * a listener is set) and the now-playing button.
 */
public class ZjToolbar extends LinearLayout {
    private final TextView tvTitle;
    private final View ivShare;
    private final ImageView ivPlay;

    public ZjToolbar(Context context) {
        this(context, null);
    }

    public ZjToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.zjfm_layout_toolbar, this, true);
        tvTitle = findViewById(R.id.toolbar_title);
        ivShare = findViewById(R.id.toolbar_share);
        ivPlay = findViewById(R.id.toolbar_play);
        findViewById(R.id.toolbar_left).setOnClickListener(v -> {
            // Finishes only when the view's context is an Activity itself; with a wrapped context,
            // back does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        ivPlay.setOnClickListener(v -> ZjBridge.jumpToAudioPlayPage(getContext(), true));
    }

    public void setBackListener(OnClickListener listener) {
        // Replaces the default finish entirely, so the new listener has to close the screen itself
        // if that is wanted.
        findViewById(R.id.toolbar_left).setOnClickListener(listener);
    }

    public void setShareClickListener(OnClickListener listener) {
        ivShare.setVisibility(VISIBLE);
        ivShare.setOnClickListener(listener);
    }

    public void setShowPlay(boolean show) {
        ivPlay.setVisibility(show ? VISIBLE : GONE);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    /**
     * Same as setTitleText but takes any CharSequence, so styled text keeps its spans.
     */
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }
}
