/*
 * Turns one text view into a hold-to-talk button. A press starts an AMR-NB recording to a new file
 * path. A release stops it and, if it lasted at least a second, hands the length and path to the
 * callback; a cancel stops without sending. The recorder, path and start time are shared by start
 * and stop, and onDestroyView stops any recording still running.
 */
package com.evmetro.znj.zjfm.post_detail;

import android.annotation.SuppressLint;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RecorderFileUitl;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.ZjBridge;

/** The voice comment panel: hold to record, release to send (a recording under a second is dropped). */
public class ZjSendSoundFragment extends Fragment {

    public interface ICallBack {
        void call(float voiceLength, String voicePath);
    }

    private ICallBack callBack;
    private MediaRecorder recorder;
    private String path;
    private long startTime;

    public static ZjSendSoundFragment instance() {
        return new ZjSendSoundFragment();
    }

    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final TextView button = (TextView) inflater.inflate(R.layout.zjfm_fragment_send_sound, container, false);
        // Returning true claims the gesture, so UP or CANCEL reaches this listener. Returning
        // false when not signed in drops the gesture, so no recording starts.
        button.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (!ZjBridge.instance().isLogin()) {
                    NavigationUtil.toLogin(getActivity());
                    return false;
                }
                button.setText("松开 发送");
                startRecord();
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                button.setText("按住 说话");
                stopRecord(event.getAction() == MotionEvent.ACTION_UP);
            }
            return true;
        });
        return button;
    }

    private void startRecord() {
        path = RecorderFileUitl.getRecorderFilePath(getContext());
        recorder = new MediaRecorder();
        // If any setup step throws, the recorder is released and left null. The later release then
        // finds nothing to stop and sends nothing.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            // Timing starts only after start() succeeded. elapsedRealtime does not jump when the
            // wall clock changes.
            startTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            ToastUtil.showShortToast("无法录音");
        }
    }

    private void stopRecord(boolean send) {
        // No recording is running, either because setup failed, the press was refused, or it was
        // already stopped.
        if (recorder == null) {
            return;
        }
        // The length is measured before stop; for example, 2350 ms gives 2.35 seconds for the
        // callback.
        float seconds = (SystemClock.elapsedRealtime() - startTime) / 1000f;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was recorded, as on
            // a very quick press, and such a clip is not sent.
            recorder.stop();
        } catch (RuntimeException e) {
            send = false;
        }
        recorder.release();
        recorder = null;
        // For example, a 0.6 s hold shows the too-short toast and the file is not sent.
        if (send && seconds < 1) {
            ToastUtil.showShortToast("说话时间太短");
        } else if (send && callBack != null) {
            callBack.call(seconds, path);
        }
    }

    @Override
    public void onDestroyView() {
        // Stopping without sending frees the recorder when the view goes while a finger is still
        // down.
        stopRecord(false);
        super.onDestroyView();
    }
}
