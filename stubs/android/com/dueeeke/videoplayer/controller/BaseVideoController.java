/* Stand-in for the dueeeke video player library (dkplayer): a controller view that hands the player's states to its control components. */
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.IControlComponent;

import java.util.ArrayList;
import java.util.List;

public class BaseVideoController extends FrameLayout {
    private final List<IControlComponent> components = new ArrayList<>();

    public BaseVideoController(Context context) {
        super(context);
    }

    public void addControlComponent(IControlComponent... list) {
        for (IControlComponent c : list) {
            components.add(c);
            addView(c.getView());
        }
    }

    public void setPlayState(int playState) {
        for (IControlComponent c : components) c.onPlayStateChanged(playState);
    }

    public void setPlayerState(int playerState) {
        for (IControlComponent c : components) c.onPlayerStateChanged(playerState);
    }
}
