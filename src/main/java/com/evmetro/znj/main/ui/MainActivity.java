/*
 * Supplies the main layout for the tab screen and handles each launch or new intent. An intent may
 * open a push-message target, exit the app, or open the audio play page. Two back presses within
 * two seconds exit; a single press only shows a toast. The current time is stored when the
 * activity is destroyed or the app exits.
 */
package com.evmetro.znj.main.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import com.evmetro.znj.R;
import com.evmetro.znj.common.jpush.JpushMsgBean;
import com.evmetro.znj.common.jpush.PushItem;
import com.evmetro.znj.upgrade.UpgradeManager;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.ZjBridge;
import com.google.gson.Gson;

public class MainActivity extends BaseTabActivity {

    /**
     * time of the last back press; a second press within 2s exits the app
     */
    private long lastTime = 0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the tabs already exist when a push target or exit request
        // is handled.
        dealBundle(getIntent());
        UpgradeManager.checkNewVersion(this);
    }

    private void dealBundle(Intent intent) {
        Bundle bundle = intent.getExtras();
        // The payload is parsed twice: the outer JSON into JpushMsgBean, then its extra message
        // into PushItem, which becomes the ad bean used for navigation.
        if(bundle != null && bundle.containsKey("JpushMsg")){
            JpushMsgBean bean = new Gson().fromJson(bundle.getString("JpushMsg"), JpushMsgBean.class);
            PushItem pushItem = new Gson().fromJson(bean.getExtraMsg(), PushItem.class);
            NavigationUtil.toCommonAd(this, pushItem.toAdBean());
        }
        // The timestamp is saved before killProcess, so it is stored even if onDestroy never runs.
        if (intent.getBooleanExtra("INTENT_KEY_EXIT", false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                finishAffinity();
            } else {
                finish();
            }
            Util.updateTimeStamp(System.currentTimeMillis());
            android.os.Process.killProcess(android.os.Process.myPid());
        } else if ("action.play.audio".equals(intent.getAction())) {
            ZjBridge.jumpToAudioPlayPage(this, false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            dealBundle(intent);
        }
    }

    @Override
    public void onBackPressed() {
        long current = SystemClock.elapsedRealtime();
        long period = 2000;
        // elapsedRealtime ignores wall-clock changes; e.g. a press at 10000 then at 11500 gives
        // 1500 ≤ 2000 and exits, while a press at 12500 gives 2500, showing the toast again and
        // resetting lastTime.
        if (current - lastTime <= period) {
            NavigationUtil.exit(this);
        } else {
            ToastUtil.showShortToast(R.string.toast_exit);
            lastTime = current;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Records the time before the superclass teardown runs.
        Util.updateTimeStamp(System.currentTimeMillis());
        super.onDestroy();
    }
}
