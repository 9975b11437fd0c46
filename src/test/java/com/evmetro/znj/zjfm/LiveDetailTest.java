/*
 * Drives the live detail screen under Robolectric on a phone-sized screen, against a stub server,
 * starting each test logged out and without cookies. setUp routes RxJava's computation scheduler
 * to a TestScheduler, so timed work there, such as the banner's repeat request, only runs when a
 * test advances that clock. tearDown resets the plugins and stops the radio singleton. Helpers
 * open the activity by live id, read chat rows, count ad requests in the server log and fake an
 * upward drag. Polling and clicks go through LiveListTest's until and click, which idle the main
 * looper between checks.
 */
package com.evmetro.znj.zjfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.butel.media.ui.PlayerCallViewController;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.zjfm.live.ZjLiveDetailActivity;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import server.StubServer;

/** A phone-sized screen, so the chat list keeps some height under the player, banner and input. */
@Config(qualifiers = "w360dp-h740dp")
@RunWith(RobolectricTestRunner.class)
public class LiveDetailTest {
    private StubServer server;
    /**
     * Time on this scheduler only moves through advanceTimeBy, which lets the test fire the ad
     * refresh exactly once.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        LoginManager.clearAll();
        RetrofitManager.getInstance().clearCookies();
        // Installed before any activity is built, so any computation scheduler the activity asks
        // for is this one clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void tearDown() {
        // Resetting puts back the real schedulers, so later test classes are not left on a clock
        // that never moves.
        RxJavaPlugins.reset();
        ZjRadioPlayManager.getInstance().stop();
        server.stop();
    }

    private ActivityController<ZjLiveDetailActivity> open(String liveId) {
        Intent started = new Intent(RuntimeEnvironment.getApplication(), ZjLiveDetailActivity.class).putExtra("liveId", liveId);
        // setup() runs create, start and resume; the controller is returned so tests can later
        // pause, destroy or recreate the activity.
        return Robolectric.buildActivity(ZjLiveDetailActivity.class, started).setup();
    }

    private static RecyclerView chat(Activity a) {
        return ((PullToRefreshRecyclerView) a.findViewById(R.id.pull_to_recycler_view)).getRefreshableView();
    }

    /**
     * Throws if the row at pos is not bound, so callers wait for a view holder before reading.
     */
    private static String text(RecyclerView l, int pos, int id) {
        return ((TextView) l.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    private static int count(RecyclerView l) {
        // Assumes the adapter is already set, so callers only use this after the activity has been
        // set up.
        return l.getAdapter().getItemCount();
    }

    /**
     * Scrolls to the last row first so the list sits at its bottom edge, then drags upward, as a
     * user would to load older messages.
     */
    static void pullUp(PullToRefreshRecyclerView ptr) {
        RecyclerView list = ptr.getRefreshableView();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        long t = SystemClock.uptimeMillis();
        // With a wrapper of height H the finger goes down at H-10, moves to H-70 and then to 0,
        // and lifts there: an upward drag of H-10 pixels.
        float x = ptr.getWidth() / 2f;
        float y = ptr.getHeight() - 10f;
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 60, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 0, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, 0, 0));
    }

    private long adRequests() {
        // Reads the shared log while holding its lock, then counts requests for the ad path.
        synchronized (server.log) {
            return server.log.stream().filter(l -> l.contains("/app/user/adv")).count();
        }
    }

    /**
     * A running live pauses the radio, plays, shows the ad banner and re-asks it on its beat, reads
     * the chat newest first, loads the older page, sends a text and a picture as the logged-in
     * user, shares, and gives the radio back when it closes.
     */
    @Test
    public void liveDetailPlaysChatsAndPausesTheRadio() throws Exception {
        // Logs in first, so sent messages carry the user's name.
        LoginManager.getUserInfo("13800000001", "123456").blockingFirst();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The radio must be playing before the live opens, so the check at the next assertion
        // shows that opening the live paused it.
        ZjRadioPlayManager.getInstance().startNewAudio(StubServer.GSON.fromJson(
                "{\"channelId\":\"c1\",\"playUrlList\":[\"http://127.0.0.1/a.mp3\"]}", com.evmetro.znj.zjfm.city_broadcast.ZjCityChannelItem.class), 0);
        LiveListTest.until(() -> ZjRadioPlayManager.getInstance().isPlayIng());

        ActivityController<ZjLiveDetailActivity> c = open("701");
        ZjLiveDetailActivity a = c.get();
        assertFalse(ZjRadioPlayManager.getInstance().isPlayIng());
        TextView channel = a.findViewById(R.id.live_detail_channel_name);
        RecyclerView chat = chat(a);
        // Waits for both the channel name and the first chat page: 20 messages, newest first.
        LiveListTest.until(() -> "两会特别报道".equals(channel.getText().toString()) && count(chat) == 20);
        PlayerCallViewController player = a.findViewById(R.id.live_detail_player_controller);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals("https://media.radio.example/live/701.m3u8", player.getUrl());
        assertEquals(PlayerCallViewController.STATE_PLAYING, player.getState());
        // Newest first means row 0 holds the 25th and latest message.
        assertEquals("第25条留言", text(chat, 0, R.id.tv_content));
        assertEquals("听众甲", text(chat, 0, R.id.tv_username));

        View banner = a.findViewById(R.id.banner_ad);
        LiveListTest.until(() -> banner.getVisibility() == View.VISIBLE);
        // Records the count after the first banner load, so the next wait sees exactly the one
        // extra request caused by 30 seconds on the clock.
        long asked = adRequests();
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        LiveListTest.until(() -> adRequests() == asked + 1);
        // Waits until no thread's stack mentions ZjLiveDetailActivity, so work the activity
        // started off the main thread has returned before the chat is touched.
        LiveListTest.until(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> java.util.Arrays.toString(t.getStackTrace()).contains("ZjLiveDetailActivity")));

        PullToRefreshRecyclerView ptr = a.findViewById(R.id.pull_to_recycler_view);
        pullUp(ptr);
        // The pull-up loads the older page, 5 messages for 25 in all, and then the wrapper turns
        // pulling off.
        LiveListTest.until(() -> count(chat) == 25);
        assertEquals(PullToRefreshBase.Mode.DISABLED, ptr.getMode());

        EditText input = a.findViewById(R.id.et_input);
        input.setText("主持人好");
        // The send editor action posts the text; it lands at row 0 under the user's display name,
        // and the input is emptied.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        LiveListTest.until(() -> count(chat) == 26 && "主持人好".equals(text(chat, 0, R.id.tv_content)));
        assertEquals("我", text(chat, 0, R.id.tv_username));
        assertEquals("", input.getText().toString());

        // The content of the file does not matter; only its URI is handed back as the gallery's
        // result.
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "live.jpg");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            out.write(new byte[]{1, 2, 3});
        }
        LiveListTest.click(a.findViewById(R.id.iv_add_other));
        LiveListTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gallery));
        // The gallery option starts a GET_CONTENT request for a result, which receiveResult
        // answers with the file's URI.
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        // The picture becomes message 27 at row 0, shown through its image view.
        LiveListTest.until(() -> count(chat) == 27 && chat.findViewHolderForAdapterPosition(0) != null
                && chat.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_img).getVisibility() == View.VISIBLE);

        LiveListTest.click(a.findViewById(R.id.live_detail_no_live_share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);

        // Driving the activity to destroyed hands audio back, and the paused radio plays again.
        c.pause().stop().destroy();
        assertTrue(ZjRadioPlayManager.getInstance().isPlayIng());
    }

    /** Not started and ended show the cover with a label instead of the player; a replay plays. */
    @Test
    public void statusViewPerLiveState() throws Exception {
        // A null label marks the replay, which is expected to play instead of showing the cover.
        String[][] cases = {{"702", "未开始"}, {"703", "已结束"}, {"704", null}};
        for (String[] k : cases) {
            // Each case opens its own activity; earlier ones are left as they are.
            ZjLiveDetailActivity a = open(k[0]).get();
            PlayerCallViewController player = a.findViewById(R.id.live_detail_player_controller);
            View cover = a.findViewById(R.id.live_detail_no_live_container);
            TextView label = a.findViewById(R.id.tv_live_status);
            if (k[1] == null) {
                LiveListTest.until(() -> player.getState() == PlayerCallViewController.STATE_PLAYING);
                assertEquals(View.VISIBLE, player.getVisibility());
                assertEquals(View.GONE, cover.getVisibility());
            } else {
                LiveListTest.until(() -> k[1].equals(label.getText().toString()));
                assertEquals(View.GONE, player.getVisibility());
                assertEquals(View.VISIBLE, cover.getVisibility());
                // The player stays idle because it is never started for these states.
                assertEquals(PlayerCallViewController.STATE_IDLE, player.getState());
            }
        }
    }

    /** A muted live masks the input with a toast; with no older messages the pull-up says so; back closes. */
    @Test
    public void mutedLiveNoOlderMessagesAndBack() throws Exception {
        LoginManager.getUserInfo("13800000001", "123456").blockingFirst();
        ZjLiveDetailActivity a = open("703").get();
        View mask = a.findViewById(R.id.view_input_mask);
        // For live 703 the mask covers the input once the detail loads, and the input is disabled
        // under it.
        LiveListTest.until(() -> mask.getVisibility() == View.VISIBLE);
        assertFalse(a.findViewById(R.id.et_input).isEnabled());
        LiveListTest.click(mask);
        assertEquals("该直播暂不支持评论", ShadowToast.getTextOfLatestToast());

        pullUp(a.findViewById(R.id.pull_to_recycler_view));
        // That live has no chat, so the pull-up only shows the no-more toast and the list stays
        // empty.
        LiveListTest.until(() -> "暂无更多评论".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count(chat(a)));

        a.onBackPressed();
        assertTrue(a.isFinishing());
        ZjLiveDetailActivity b = open("704").get();
        // The back button on the cover finishes the activity just as system back does.
        LiveListTest.click(b.findViewById(R.id.live_detail_no_live_back));
        assertTrue(b.isFinishing());
    }

    /** Sending logged out opens the login; back logged in, the chat sends as the user, also after a recreation. */
    @Test
    public void sendAsksLoginThenSendsAsTheUser() throws Exception {
        // Recreates right after setup, so everything below runs against the rebuilt activity that
        // c.get() returns.
        ActivityController<ZjLiveDetailActivity> c = open("704").recreate();
        ZjLiveDetailActivity a = c.get();
        EditText input = a.findViewById(R.id.et_input);
        PlayerCallViewController player = a.findViewById(R.id.live_detail_player_controller);
        LiveListTest.until(() -> player.getState() == PlayerCallViewController.STATE_PLAYING);
        input.setText("回放真好看");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // With no session, sending starts the login screen instead of posting.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        LoginManager.getUserInfo("13800000001", "123456").blockingFirst();
        // After logging in, pause and resume let the activity see the session; the unsent text is
        // still in the input, so sending again posts it.
        c.pause().resume();
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        RecyclerView chat = chat(a);
        // Live 704 starts with an empty chat, so the one sent message is the only row.
        LiveListTest.until(() -> count(chat) == 1 && chat.findViewHolderForAdapterPosition(0) != null);
        assertEquals("我", text(chat, 0, R.id.tv_username));
        assertEquals("回放真好看", text(chat, 0, R.id.tv_content));
    }
}
