/*
 * Exercises the short-video tab screen, a single category feed, the play screen and the player's
 * error view under Robolectric, against a stub HTTP server started fresh for each test. Login
 * state and cookies are cleared before every test, so a test that needs a session calls login()
 * itself. Helpers host a fragment in a bare activity, pump the main looper while polling a
 * condition, and fetch a video's record straight from the server. That last helper lets assertions
 * check what the server stored, not only what the screen shows.
 */
package com.evmetro.znj.news.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.RetrofitManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoFeedTest {
    /**
     * Started in setUp and stopped in tearDown; video() queries this instance for stored counts.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Clearing both the login record and the cookies leaves every test logged out, which the
        // praise-without-login test relies on.
        LoginManager.clearAll();
        RetrofitManager.getInstance().clearCookies();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * blockingFirst waits for the login call to finish, so the session exists before any fragment
     * starts loading.
     */
    static void login() {
        LoginManager.getUserInfo("13800000001", "123456").blockingFirst();
    }

    /**
     * commitNow adds the fragment synchronously, so its views can be looked up as soon as this
     * returns.
     */
    private AppCompatActivity host(android.support.v4.app.Fragment fragment) {
        AppCompatActivity a = Robolectric.setupActivity(AppCompatActivity.class);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return a;
    }

    /**
     * Returns 0 while no adapter is set yet, so polling before the first load never dereferences a
     * null adapter.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Needs a bound view holder at position 0, otherwise this throws; callers scroll back to the
     * top and run a frame before using it.
     */
    private static TextView praise(RecyclerView list) {
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_praise);
    }

    /**
     * Each check first idles the main looper for 100 ms, so responses posted to the main thread
     * are delivered before the condition is read.
     */
    static void until(java.util.function.BooleanSupplier c) throws InterruptedException {
        TestServer.waitFor(() -> {
            frame();
            return c.getAsBoolean();
        });
    }

    static void frame() {
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Runs the tasks the click queued on the main looper, so its immediate effects can be asserted
     * right after.
     */
    private static void click(android.view.View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void categoriesBecomeTabsWithAFeedEach() throws Exception {
        AppCompatActivity a = host(ShortVideoFragment.newInstance());
        ViewPager pager = a.findViewById(R.id.vp_short_video);
        TestServer.waitFor(() -> pager.getAdapter() != null);
        // The stub categories become three tabs; the title of page 1 is checked to confirm the tab
        // order.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("美食", pager.getAdapter().getPageTitle(1));
        RecyclerView list = a.findViewById(R.id.rv_short_video);
        // The first tab's feed loads its first page of 10 items.
        TestServer.waitFor(() -> count(list) == 10);
    }

    @Test
    public void feedPagesOnAndPraiseCountsOnTheServer() throws Exception {
        login();
        AppCompatActivity a = host(ShortVideoItemFragment.newInstance("1"));
        RecyclerView list = a.findViewById(R.id.rv_short_video);
        TestServer.waitFor(() -> count(list) == 10);
        // Scrolling to the last of the first 10 items fetches the next page, which adds 2 items
        // for a total of 12.
        list.scrollToPosition(9);
        until(() -> count(list) == 12);
        list.scrollToPosition(0);
        // After scrolling back, one frame rebinds position 0 so praise() finds its view holder.
        frame();

        assertEquals("2", praise(list).getText().toString());
        click(praise(list));
        until(() -> "3".equals(praise(list).getText().toString()));
        assertTrue(praise(list).isSelected());
        // Reads the server's record for video 112, which the stub serves at position 0 of category
        // 1, to prove the praise was stored and not only drawn.
        assertEquals("3", video(server, "112").get("praiseNum").getAsString());
        // A second click undoes the praise: the count goes back from 3 to 2 and the view is
        // deselected.
        click(praise(list));
        until(() -> "2".equals(praise(list).getText().toString()));
        assertFalse(praise(list).isSelected());
    }

    @Test
    public void praiseWithoutLoginOpensLoginAndShareOpensTheDialog() throws Exception {
        AppCompatActivity a = host(ShortVideoItemFragment.newInstance("3"));
        RecyclerView list = a.findViewById(R.id.rv_short_video);
        TestServer.waitFor(() -> count(list) == 2);
        // With no session, tapping praise starts the login screen instead of sending a praise.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_praise));
        assertEquals("com.evmetro.znj.login.LoginActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_share));
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
    }

    @Test
    public void playListPlaysTheChosenVideoCountsItsClickAndTapPauses() throws Exception {
        AppCompatActivity a = host(ShortVideoItemFragment.newInstance("2"));
        RecyclerView list = a.findViewById(R.id.rv_short_video);
        TestServer.waitFor(() -> count(list) == 3);
        // Tapping row 1 starts the play activity; the captured intent is used below to build that
        // activity.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent intent = shadowOf(a).getNextStartedActivity();
        // The click count is read before the play screen exists, so the later +1 can only come
        // from opening playback.
        int clicks = video(server, "114").get("clickNum").getAsInt();

        ShortVideoPlayActivity play = Robolectric.buildActivity(ShortVideoPlayActivity.class, intent).setup().get();
        RecyclerView pages = play.findViewById(R.id.rv_short_video_play);
        // The play list opens on position 1, the row that was tapped, and waits until that page's
        // video is actually playing.
        TestServer.waitFor(() -> pages.findViewHolderForAdapterPosition(1) != null
                && ((IjkVideoView) pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.video_view)).isPlaying());
        IjkVideoView video = pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.video_view);
        assertEquals("http://media.znj.local/video/114.mp4", video.getUrl());
        TestServer.waitFor(() -> video(server, "114").get("clickNum").getAsInt() == clicks + 1);

        // The controller is the video view's first child, and its first child is the tap target
        // that toggles pause and play.
        android.view.ViewGroup controller = (android.view.ViewGroup) video.getChildAt(0);
        click(controller.getChildAt(0));
        assertFalse(video.isPlaying());
        click(controller.getChildAt(0));
        assertTrue(video.isPlaying());

        click(pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_comment));
        assertEquals(ShortVideoDetailActivity.class.getName(),
                shadowOf(play).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVideoWithoutUrlReportsThePlayError() {
        // The view gets no URL, so start() fails and the added play view reports the error as a
        // toast.
        IjkVideoView video = new IjkVideoView(Robolectric.setupActivity(AppCompatActivity.class));
        com.dueeeke.videoplayer.controller.BaseVideoController c =
                new com.dueeeke.videoplayer.controller.BaseVideoController(video.getContext());
        c.addControlComponent(new com.evmetro.znj.news.shortvideo.widget.ShortVideoPlayView(video.getContext()));
        video.setVideoController(c);
        video.start();
        assertEquals("视频播放出错了", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Uses its own OkHttp client, apart from the app's Retrofit client and cookies, and returns
     * the response's "data" object.
     */
    static JsonObject video(StubServer server, String id) {
        try {
            okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                    .url(server.url() + "/gdmm/findById?service_name=gdmmVideo&id=" + id).build()).execute();
            return com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data");
        } catch (java.io.IOException e) {
            // The IOException is wrapped because the BooleanSupplier lambdas passed to waitFor
            // cannot throw checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}
