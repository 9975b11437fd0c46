/*
 * Tests the programme detail page, its play-list dialog and play button, the audio service's
 * notification, pausing for calls and audio focus, and the ZjRadioPlayManager singleton driven
 * directly. It inherits the stub server and the helpers used here from RadioCase: open, until,
 * text, row, item, click, opens, next, send, loaded and fragment. Before each test the player's
 * item is cleared, so playing() starts as null. program() opens station 101 at a given programme
 * and waits for its title, and body() waits for the detail list to reach a row count. Time for the
 * shadow media player only passes when a test idles the main looper.
 */
package com.evmetro.znj.zjfm;

import static org.junit.Assert.*;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.ProductDetailActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.zjfm.anchor.ZjAnchorDetailActivity;
import com.evmetro.znj.zjfm.bean.ZjAbsAudioPlayItem;
import com.evmetro.znj.zjfm.bean.ZjProgramPlayItem;
import com.evmetro.znj.zjfm.radio.ZjProgramDetailActivity;
import com.evmetro.znj.zjfm.radio.custom.ZjProgramSelectPlayListDlg;
import com.evmetro.znj.zjfm.radio.fragment.ZjProgramDetailFragment;
import com.evmetro.znj.zjfm.view.ZjPlayAudioService;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
/** The programme detail page, its play list and play control, and the app's audio player. */
public class RadioPlaybackTest extends RadioCase {

    static String playing() {
        // Returns the playing item's audio id, or null when the player holds no item.
        return ZjRadioPlayManager.getInstance().getPlayItem() == null ? null : ZjRadioPlayManager.getInstance().getPlayItem().getAudioPlayId();
    }

    @Before
    public void nothingInPlayer() {
        // The player is a singleton kept between tests, so an item left by an earlier test would
        // make playing() return a stale id.
        ZjRadioPlayManager.getInstance().setPlayItem(null);
    }

    static ZjProgramDetailActivity program(String bcPlayListId, String topicId) throws InterruptedException {
        // An empty topicId opens the page with no topic chosen; a topic id opens it with that
        // topic already chosen.
        ZjProgramDetailActivity a = open(ZjProgramDetailActivity.class, "bcId", "101", "bcPlayListId", bcPlayListId, "topicId", topicId);
        // A non-empty title shows that the programme's data has arrived.
        until(() -> text(a.findViewById(R.id.tv_title)).length() > 0);
        return a;
    }

    static RecyclerView body(ZjProgramDetailActivity a, int count) throws InterruptedException {
        // Waits until the detail fragment's rv_program_detail holds count rows.
        return loaded(fragment(a, ZjProgramDetailFragment.class).getView().findViewById(R.id.rv_program_detail), count);
    }

    /** The programme plays and lists its anchor, goods and topic: each opens its page, the topic becomes the one to post to. */
    @Test
    public void programmeDetailPlaysAndOpensAnchorGoodsAndTopic() throws Exception {
        ZjProgramDetailActivity a = program("1001", "");
        assertEquals("早间新闻", text(a.findViewById(R.id.tv_title)));
        until(() -> "1001".equals(playing()) && ZjRadioPlayManager.getInstance().isPlayIng());
        // banner header, anchor, goods title, goods, topic
        RecyclerView rv = body(a, 5);
        // Row 1 is the anchor, and tapping it opens anchor 1.
        assertEquals("李明", text(row(rv, 1, R.id.tv_author)));
        click(item(rv, 1));
        opens(a, ZjAnchorDetailActivity.class, "anchorId", "1");
        assertEquals("早间新闻定制马克杯", text(row(rv, 3, R.id.tv_title)));
        click(item(rv, 3));
        // The goods row starts a screen whose intent_key_goods_id is 503.
        assertEquals(503, next(a).getIntExtra("intent_key_goods_id", 0));
        send(a, "早上好");
        // Posting with no topic chosen is refused with a toast.
        assertEquals("请先选择话题", ShadowToast.getTextOfLatestToast());
        click(item(rv, 4));
        // Tapping the topic row makes it the topic to post to, and the header shows it after
        // 当前话题：.
        until(() -> text(a.findViewById(R.id.tv_topic)).equals("当前话题：你最关心的城市新闻"));
        assertEquals("已有12人查看话题", text(row(rv, 4, R.id.tv_people_num)));
        send(a, "早上好");
        until(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast()));
        // The post is checked on the server through a direct request, which must list its content
        // together with topic 601.
        String posts = radio("/app/radio/qtList?bcId=101");
        assertTrue(posts, posts.contains("\"content\":\"早上好\"") && posts.contains("\"topicId\":\"601\""));

        // opened for a topic, the page posts to it at once; the visit above was counted
        ZjProgramDetailActivity b = program("1001", "601");
        until(() -> text(b.findViewById(R.id.tv_topic)).equals("当前话题：你最关心的城市新闻"));
        // The count moves from 12 to 13 because the first page's visit to the topic was recorded.
        assertEquals("已有13人查看话题", text(row(body(b, 5), 4, R.id.tv_people_num)));
    }

    /** A GET to the radio service, signed as it requires. */
    String radio(String pathAndQuery) throws Exception {
        // A new OkHttpClient is built for each call, so none of the app's Retrofit cookies or
        // settings apply to it; the authentication header carries a timestamp and a sign.
        Request r = new Request.Builder().url(server.url() + pathAndQuery).header("authentication", "timestamp=20261213080000;sign=" + String.format("%032d", 0)).build();
        // body().string() reads the whole reply and closes it.
        return new OkHttpClient().newCall(r).execute().body().string();
    }

    /** The play list shows the station's programmes with the playing one marked; tapping it again changes nothing, another one plays and
     *  the page shows it; previous and next move along the list. */
    @Test
    public void playListMarksCurrentAndPlaysAnother() throws Exception {
        ZjProgramDetailActivity a = program("1001", "");
        until(() -> "1001".equals(playing()));
        click(a.findViewById(R.id.iv_play_list));
        // The play-list button shows a ZjProgramSelectPlayListDlg fragment titled 播放列表.
        ZjProgramSelectPlayListDlg<?> dlg = fragment(a, ZjProgramSelectPlayListDlg.class);
        assertEquals("播放列表", text(dlg.getView().findViewById(R.id.tv_1)));
        RecyclerView rv = loaded(list(dlg.getView()), 2);
        // The playing row's title is red (0xffe52f17) and the other row's is grey (0xff333333).
        assertEquals(0xffe52f17, ((TextView) row(rv, 0, R.id.tv_title)).getCurrentTextColor());
        assertEquals(0xff333333, ((TextView) row(rv, 1, R.id.tv_title)).getCurrentTextColor());
        assertEquals("早间新闻（回听）", text(row(rv, 1, R.id.tv_title)));
        ZjAbsAudioPlayItem before = ZjRadioPlayManager.getInstance().getPlayItem();
        click(item(rv, 0));
        // Tapping the row that is already playing keeps the very same item instance, so nothing
        // restarts.
        assertSame(before, ZjRadioPlayManager.getInstance().getPlayItem());
        click(item(rv, 1));
        // Tapping the other row plays 1002, moves the red mark to it and changes the page title.
        until(() -> "1002".equals(playing()) && ZjRadioPlayManager.getInstance().isPlayIng());
        assertEquals(0xffe52f17, ((TextView) row(rv, 1, R.id.tv_title)).getCurrentTextColor());
        until(() -> "早间新闻（回听）".equals(text(a.findViewById(R.id.tv_title))));
        click(dlg.getView().findViewById(R.id.iv_close));
        // The dialog counts as closed once it has no dialog or its dialog is no longer showing.
        until(() -> dlg.getDialog() == null || !dlg.getDialog().isShowing());

        click(a.findViewById(R.id.iv_next));
        // With 1002 playing, next keeps 1002, because it is the last of the two programmes;
        // previous then moves to 1001, and next moves back to 1002.
        assertEquals("1002", playing());
        click(a.findViewById(R.id.iv_previous));
        until(() -> "1001".equals(playing()) && "早间新闻".equals(text(a.findViewById(R.id.tv_title))));
        click(a.findViewById(R.id.iv_next));
        until(() -> "1002".equals(playing()) && "早间新闻（回听）".equals(text(a.findViewById(R.id.tv_title))));
    }

    /** The play control pauses and resumes the programme and shows its progress. */
    @Test
    public void playControlPausesResumesAndShowsProgress() throws Exception {
        ZjProgramDetailActivity a = program("1002", "");
        TextView play = a.findViewById(R.id.iv_play);
        // While playing, the button reads 暂停.
        until(() -> "暂停".equals(text(play)));
        // Five simulated seconds pass; the 60000 ms length shows as 01:00.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("01:00", text(a.findViewById(R.id.tv_total_time)));
        click(play);
        assertFalse(ZjRadioPlayManager.getInstance().isPlayIng());
        assertEquals("播放", text(play));
        int at = ZjRadioPlayManager.getInstance().getCurrentPosition();
        // At least 4000 ms have been played after the five seconds.
        assertTrue(at >= 4000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The paused time stays at the paused position in mm:ss, so 4500 ms shows as 00:04.
        assertEquals(String.format("00:%02d", at / 1000), text(a.findViewById(R.id.tv_cur_time)));
        click(play);
        until(() -> ZjRadioPlayManager.getInstance().isPlayIng() && "暂停".equals(text(play)));
        // Resuming continues from where the pause left off, not from zero.
        assertTrue(ZjRadioPlayManager.getInstance().getCurrentPosition() >= at);

        // stopped elsewhere (the station page's back), the same programme plays again from its button
        ZjRadioPlayManager.getInstance().stop();
        // After a stop the player is still not playing, and the page's button starts the same
        // programme again.
        click(play);
        until(() -> ZjRadioPlayManager.getInstance().isPlayIng() && "暂停".equals(text(play)));
        assertEquals("1002", playing());
    }

    /** Playing starts the service; it shows the playing name in the foreground and leaves it on pause; its tap leads back to the programme. */
    @Test
    public void serviceNotifiesWhatPlaysAndLeadsBackToIt() throws Exception {
        program("1001", "");
        until(() -> "1001".equals(playing()));
        // Starting playback started the service through the application context, and its intent is
        // taken from the shadow application.
        Intent started = Shadows.shadowOf((Application) ZjBridge.instance().getContext()).getNextStartedService();
        assertEquals(ZjPlayAudioService.class.getName(), started.getComponent().getClassName());

        // The service is built from that intent and given one start command with flags 0 and start
        // id 1.
        ServiceController<ZjPlayAudioService> sc = Robolectric.buildService(ZjPlayAudioService.class, started).create().startCommand(0, 1);
        ShadowService service = Shadows.shadowOf(sc.get());
        ZjRadioPlayManager.getInstance().start();
        until(() -> service.getLastForegroundNotification() != null);
        Notification n = service.getLastForegroundNotification();
        // The notification uses channel znj_channel_025 and shows the programme title as its text.
        assertEquals("znj_channel_025", n.getChannelId());
        assertEquals("早间新闻", n.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // Tapping the notification opens MainActivity with the action action.play.audio.
        assertEquals("action.play.audio", tap.getAction());

        ZjRadioPlayManager.getInstance().pause();
        // A pause takes the service out of the foreground.
        until(service::isForegroundStopped);
        ZjRadioPlayManager.getInstance().start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        // MainActivity launched from the tap intent goes on to the programme detail for station
        // 101 and programme 1001.
        opens(main, ZjProgramDetailActivity.class, "bcId", "101", "bcPlayListId", "1001");
        sc.destroy();
    }

    /** An incoming call and a loss of audio focus pause what plays; regained focus resumes only what they paused. */
    @Test
    public void callAndFocusLossPauseAndFocusGainResumes() throws Exception {
        program("1002", "");
        ZjRadioPlayManager p = ZjRadioPlayManager.getInstance();
        until(() -> "1002".equals(playing()) && p.isPlayIng());
        Context app = ZjBridge.instance().getContext();
        ShadowTelephonyManager phone = Shadows.shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        // A ringing call pauses playback, and going back to idle does not resume it.
        assertFalse(p.isPlayIng());
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(p.isPlayIng());
        AudioManager.OnAudioFocusChangeListener focus = Shadows.shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE))
                .getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        // Focus gain resumes what the call paused.
        assertTrue(p.isPlayIng());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(p.isPlayIng());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(p.isPlayIng());
        p.pause();
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        // After a pause by the user, focus gain leaves the player paused.
        assertFalse(p.isPlayIng());
    }

    /**
     * Records the code of each EventBean it receives, in the order received; it is registered only
     * while the player test runs.
     */
    public static class Events {
        public final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(EventBean<?> e) {
            codes.add(e.getEventCode());
        }
    }

    static ZjProgramPlayItem item(String id, String status, String... urls) {
        // Builds the item through Gson. For example, item("9001", "1", "a", "b") parses
        // {"bcPlayListId":"9001","bcStatus":"1","bcPlayUrlList":["a","b"]}.
        return StubServer.GSON.fromJson("{\"bcPlayListId\":\"" + id + "\",\"bcStatus\":\"" + status + "\",\"bcPlayUrlList\":"
                + StubServer.GSON.toJson(urls) + "}", ZjProgramPlayItem.class);
    }

    /** The player: pause and start, a seek, each finished URL moving on to the next, the last ending in pause and completion; a live stream has no length and takes no seek; stop lets the stream go. */
    @Test
    public void playerRunsThroughStatesAndUrls() throws Exception {
        ZjRadioPlayManager p = ZjRadioPlayManager.getInstance();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // This item plays two URLs in a row, starting at offset 0.
            p.startNewAudio(item("9001", "1", "http://127.0.0.1/a1.mp3", "http://127.0.0.1/a2.mp3"), 0);
            // Ten simulated seconds let the player prepare and start.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            assertTrue(p.isPlayIng());
            // Starting posts two codes in this order, 3303 then 3301, and pausing adds two more.
            assertEquals(Arrays.asList(3303, 3301), events.codes);
            assertEquals(60000, p.getDuration());
            p.pause();
            assertFalse(p.isPlayIng());
            assertEquals(Arrays.asList(3304, 3306), events.codes.subList(2, 4));
            int at = p.getCurrentPosition();
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            // While paused, time passes without the position moving.
            assertEquals(at, p.getCurrentPosition());
            p.start();
            assertTrue(p.isPlayIng());
            p.seekTo(50000);
            // A seek to 50000 of 60000 leaves ten seconds, so after eleven seconds the first URL
            // has ended and playback has moved on to a2 while still playing.
            ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
            assertEquals("http://127.0.0.1/a2.mp3", p.getPlayingUrl());
            assertTrue(p.isPlayIng());
            ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
            // Sixty-one more seconds end the last URL, and playback stops with the codes 3304 and
            // 3302 last.
            assertFalse(p.isPlayIng());
            assertEquals(Arrays.asList(3304, 3302), events.codes.subList(events.codes.size() - 2, events.codes.size()));

            // An item with status 0 and one .m3u8 URL is the case this test expects to behave as
            // live.
            p.startNewAudio(item("9002", "0", "http://127.0.0.1/live.m3u8"), 0);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            p.seekTo(30000);
            assertEquals(0, p.getDuration());
            // A live stream reports a length of 0 and ignores the seek, so after one second the
            // position is still below 30000.
            assertTrue(p.getCurrentPosition() < 30000);
            p.stop();
            assertFalse(p.isPlayIng());
            p.start();
            // After stop, start does not resume, and the position reads 0.
            assertFalse(p.isPlayIng());
            assertEquals(0, p.getCurrentPosition());
        } finally {
            // EventBus.getDefault() is shared by the whole process, so the subscriber is removed
            // even when an assertion fails.
            EventBus.getDefault().unregister(events);
        }
    }
}
