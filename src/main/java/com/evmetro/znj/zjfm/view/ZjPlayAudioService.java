/*
 * Runs as a bound service that hands clients the player from ZjRadioPlayManager.getInstance()
 * through ZjPlayBinder, and stays in the foreground while audio plays. It registers on the event
 * bus in onCreate and unregisters in onDestroy. In between, a MSG_AUDIO_PLAY event shows a
 * low-priority notification with the current item's name and makes the service foreground, and
 * MSG_AUDIO_PAUSE removes both.
 */
package com.evmetro.znj.zjfm.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.evmetro.znj.R;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZjPlayAudioService extends Service {

    IAudioOpt playAudioNew;
    ZjPlayBinder binder;

    public static final String CHANNEL_ID = "znj_channel_025";
    public static final String ACITION_PLAY_AUDIO = "action.play.audio";
    NotificationManagerCompat mNotificationManager;

    public ZjPlayAudioService() {
        playAudioNew = ZjRadioPlayManager.getInstance();
        binder = new ZjPlayBinder(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = NotificationManagerCompat.from(this);
        createNotificationChannel();
        EventBusUtil.register(this);
    }

    /**
     * With BACKGROUND mode, the event bus delivers on a background thread when the event is posted
     * from the main thread, and on the posting thread otherwise.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void receiveEvent(EventBean event) {
        switch (event.getEventCode()) {
            case ZjEventCode.MSG_AUDIO_PLAY:
                Log.e("audio_service", "MSG_AUDIO_PLAY id=" + hashCode());
                // The service's hash code serves as the notification id, so repeated play events
                // replace one notification instead of adding more.
                startForeground(hashCode(), buildNotification());
                break;
            case ZjEventCode.MSG_AUDIO_PAUSE:
                // Passing true also removes the notification.
                stopForeground(true);
                break;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("audio_service", "onStartCommand id=" + this.hashCode());
        // START_STICKY asks the system to recreate the service after killing it, with a null
        // intent, which this method never reads.
        return START_STICKY;
    }

    public IAudioOpt getPlayAudioNew() {
        return playAudioNew;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private Notification buildNotification() {
        String musicName = getString(R.string.app_name);
        // The text falls back to the app name when no item has been set yet.
        if (null != playAudioNew.getPlayItem()) {
            musicName = playAudioNew.getPlayItem().getAudioPlayName();
        }

        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction(ACITION_PLAY_AUDIO);
        // FLAG_UPDATE_CURRENT reuses a matching pending intent with request code 0 and replaces
        // its extras. Tapping the notification opens MainActivity with ACITION_PLAY_AUDIO as the
        // action.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.logo)
                        .setContentIntent(pendingIntent)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(musicName)
                        .setPriority(NotificationCompat.PRIORITY_LOW)
                        .setWhen(System.currentTimeMillis());

        return builder.build();
    }

    private void createNotificationChannel() {
        // Channels exist only from Android O on, so older versions post without a channel and rely
        // on setPriority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
                    "ZaiNanJing", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        Log.e("audio_service", "onDestroy id=" + this.hashCode());
    }

}
