/* Stand-in for the dueeeke video player library (dkplayer): a control layer that hears the player's states. */
package com.dueeeke.videoplayer.player;

import android.view.View;
import android.view.animation.Animation;

public interface IControlComponent {
    void onVisibilityChanged(boolean isVisible, Animation anim);

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);

    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);

    View getView();
}
