/*
 * Reads the drawable ids of an array resource once, then plays them on an ImageView. A runnable is
 * posted to a main-thread Handler; it sets the current frame, moves the index on and reposts
 * itself after the delay. Each FramesSequenceAnimation has its own handler, index and running flag
 * but shares the container's frames and delay.
 */
package com.evmetro.znj.zjfm.view;

import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.evmetro.znj.zjfm.ZjBridge;

/** A frame animation over the drawables of an array resource, at a given frame rate. */
public class AnimationsContainer {
    private final int[] frames;
    private final int delayMillis;

    private AnimationsContainer(int arrayRes, int fps) {
        TypedArray a = ZjBridge.instance().getContext().getResources().obtainTypedArray(arrayRes);
        frames = new int[a.length()];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = a.getResourceId(i, 0);
        }
        a.recycle();
        // Whole milliseconds per frame, with fps below 1 taken as 1: 12 fps gives 1000 / 12 = 83
        // ms, and 0 fps gives 1000 ms.
        delayMillis = 1000 / Math.max(fps, 1);
    }

    public static AnimationsContainer getInstance(int arrayRes, int fps) {
        return new AnimationsContainer(arrayRes, fps);
    }

    public FramesSequenceAnimation createProgressDialogAnim(ImageView imageView) {
        return new FramesSequenceAnimation(imageView);
    }

    public class FramesSequenceAnimation {
        private final ImageView imageView;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private int index;
        private boolean running;
        private final Runnable next = new Runnable() {
            @Override
            public void run() {
                // A callback already queued when stop() ran ends here instead of drawing one more
                // frame.
                if (!running) return;
                imageView.setImageResource(frames[index]);
                // Wraps to frame 0 after the last one, so the sequence loops until stop().
                index = (index + 1) % frames.length;
                handler.postDelayed(this, delayMillis);
            }
        };

        FramesSequenceAnimation(ImageView imageView) {
            this.imageView = imageView;
        }

        public synchronized void start() {
            // The running check keeps a second start() from posting a second chain of callbacks.
            // An empty array never starts, which keeps the modulo above from dividing by zero.
            if (!running && frames.length > 0) {
                running = true;
                handler.post(next);
            }
        }

        public synchronized void stop() {
            running = false;
            // Removing the pending callback ends the loop at once; index is kept, so a later
            // start() goes on from the next frame.
            handler.removeCallbacks(next);
        }

        public boolean isRunning() {
            return running;
        }
    }
}
