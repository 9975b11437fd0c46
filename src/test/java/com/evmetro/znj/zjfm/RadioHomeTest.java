/*
 * Drives MainActivity's radio home under Robolectric against a local stub server. It checks the
 * five tabs, where their rows, "more" links and icons lead, how they react to login and logout,
 * and how they cope with failed requests. setUp starts a fresh server and resets the shared login
 * and cookie state. tearDown stops the player singleton and then the server. Each test calls
 * open() first, which caches the controller, the activity and the pager that the helpers read.
 * Views fed from the server are awaited with TestServer.waitFor, because their data arrives after
 * setup returns.
 */
package com.evmetro.znj.zjfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.locallife.productdetail.ProductDetailActivity;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.zjfm.album.ZjAlbumActivity;
import com.evmetro.znj.zjfm.anchor.ZjAnchorDetailActivity;
import com.evmetro.znj.zjfm.anchor.ZjAnchorOrderActivity;
import com.evmetro.znj.zjfm.anchor.ZjRcdAnchorActivity;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;
import com.evmetro.znj.zjfm.choice.ZjChoiceHotNewActivity;
import com.evmetro.znj.zjfm.city_broadcast.ZjCityRadioActivity;
import com.evmetro.znj.zjfm.city_broadcast.ZjCityRadioDetailActivity;
import com.evmetro.znj.zjfm.home.HomePersonalFragment;
import com.evmetro.znj.zjfm.live.ZjLiveAllActivity;
import com.evmetro.znj.zjfm.live.ZjLiveDetailActivity;
import com.evmetro.znj.zjfm.live.ZjLiveReviewActivity;
import com.evmetro.znj.zjfm.my.ZjMyAttentionActivity;
import com.evmetro.znj.zjfm.radio.ZjChannelActivity;
import com.evmetro.znj.zjfm.radio.ZjHotTopicActivity;
import com.evmetro.znj.zjfm.radio.ZjProgramDetailActivity;
import com.evmetro.znj.zjfm.radio.ZjQualityContentActivity;
import com.evmetro.znj.zjfm.radio.ZjRadioCommentActActivity;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivity;
import com.evmetro.znj.zjfm.search.ZjSerachActivity;
import com.evmetro.znj.zjfm.view.StripView;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RadioHomeTest {
    /**
     * The stub server for the running test; tests read its request log and swap its routes with
     * on() or route().
     */
    private StubServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity a;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Every media source the shadow player opens reports a 60000 ms length and a zero
        // preparation delay, so playback starts as soon as the looper runs.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // LoginManager and RetrofitManager are singletons that outlive a test, so a login or
        // cookie left by one test would otherwise change what the next one sees.
        LoginManager.clearAll();
        LoginManager.setCallBack(null);
        RetrofitManager.getInstance().clearCookies();
    }

    @After
    public void tearDown() {
        // The player is stopped before the server so that no stream from this test is still
        // running when the next test starts.
        ZjRadioPlayManager.getInstance().stop();
        server.stop();
    }

    private void open() throws Exception {
        // The fragment-position extra of 0 puts the radio home in front, which is the page that
        // the pager and tab helpers expect.
        Intent intent = new Intent(ZNJApplication.getInstance(), MainActivity.class).putExtra("intent_key_fragment_pos", 0);
        // setup() runs create, start, resume and visible, so the views and the pager's fragments
        // exist when this returns.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        a = controller.get();
        pager = a.findViewById(R.id.view_pager);
    }

    private View tab(int i) {
        // Returns the root view of the page fragment that the adapter gives for index i. In these
        // tests index 0 is radio, 1 anchors, 2 choice, 3 live and 4 personal.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static RecyclerView strip(View root, int id) {
        // Unwraps a StripView to its inner RecyclerView, whose child count the tests wait on and
        // whose children they click.
        return ((StripView) root.findViewById(id)).getRvContent();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Intent clicked(View v) {
        // The click is followed by draining the main looper, so work the click posts has run; the
        // method returns null when no activity was started.
        v.performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(a).getNextStartedActivity();
    }

    private Intent opens(Class<?> screen, View v) {
        Intent started = clicked(v);
        // A null intent fails here with a NullPointerException rather than an assertion message.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    private static View more(View root, int stripId) {
        // The lookup is scoped to one strip because every strip holds its own tv_strip_more.
        return root.findViewById(stripId).findViewById(R.id.tv_strip_more);
    }

    /** The home: five tabs, the search box, and the playing icon that leads to what plays. */
    @Test
    public void homeTabsSearchAndPlayingIcon() throws Exception {
        open();
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        // The tab at index 2 carries a custom TextView labelled 精选.
        assertEquals(5, tabs.getTabCount());
        assertEquals("精选", ((TextView) tabs.getTabAt(2).getCustomView()).getText().toString());
        opens(ZjSerachActivity.class, a.findViewById(R.id.tv_search));

        // With nothing playing, the icon starts no screen and only shows a toast.
        clicked(a.findViewById(R.id.iv_playing));
        assertEquals("当前没有正在播放的节目哦", ShadowToast.getTextOfLatestToast());

        // Opening the city radio detail with playId c21 starts that stream, so once the player
        // reports playing, the icon leads back to the same screen with the same id.
        Robolectric.buildActivity(ZjCityRadioDetailActivity.class,
                new Intent(a, ZjCityRadioDetailActivity.class).putExtra("playId", "c21")).setup();
        TestServer.waitFor(() -> ZjRadioPlayManager.getInstance().isPlayIng());
        Intent started = opens(ZjCityRadioDetailActivity.class, a.findViewById(R.id.iv_playing));
        assertEquals("c21", started.getStringExtra("playId"));

        // After a pause, the icon settles on a single still frame, which is checked through the
        // resource the drawable was created from.
        ZjRadioPlayManager.getInstance().pause();
        ShadowLooper.idleMainLooper();
        ImageView playing = a.findViewById(R.id.iv_playing);
        assertEquals(R.drawable.zjfm_red_icon_playing_08, shadowOf(playing.getDrawable()).getCreatedFromResId());
    }

    /** Tab 1 and 3 are marked by their own labels; tab 4 asks a logged-out user to log in and is left on return. */
    @Test
    public void tabRules() throws Exception {
        open();
        // The anchor tab's label is a separate view whose selected state and colour follow the
        // pager.
        TextView anchorLabel = a.findViewById(R.id.tv_tab_anchor);
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertTrue(anchorLabel.isSelected());
        assertEquals(a.getResources().getColor(R.color.font_color_e52f17_red), anchorLabel.getCurrentTextColor());
        // Starts queued so far are dropped, so the next read sees only what selecting page 4
        // starts.
        shadowOf(a).clearNextStartedActivities();

        pager.setCurrentItem(4);
        ShadowLooper.idleMainLooper();
        assertFalse(anchorLabel.isSelected());
        // Leaving page 1 deselects the anchor label; a logged-out user on page 4 gets
        // LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Pausing and resuming stands for returning from login unlogged; the pager is back on page
        // 1, the page shown before.
        controller.pause().resume();
        assertEquals(1, pager.getCurrentItem());

        // blockingFirst waits for the stub server's answer, so the user is logged in before page 4
        // is chosen again.
        LoginManager.getUserInfo("13800000001", "123456").blockingFirst();
        pager.setCurrentItem(4);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(a).getNextStartedActivity());
        controller.pause().resume();
        assertEquals(4, pager.getCurrentItem());
    }

    /** The radio tab's strips, filled from the server, where each row and "more" leads; a pull-down reloads them. */
    @Test
    public void radioTabStripsLeadToTheirScreens() throws Exception {
        open();
        View radio = tab(0);
        RecyclerView channels = strip(radio, R.id.sv_listen);
        RecyclerView topics = strip(radio, R.id.sv_topic);
        ZjAdBanner banner = radio.findViewById(R.id.banner_ad);
        // The stub server answers with two channels, two topics and one banner page; all three
        // must be bound before any row is clicked.
        TestServer.waitFor(() -> channels.getChildCount() == 2 && topics.getChildCount() == 2 && banner.getBanner().getAdapter().getCount() == 1);

        // The second channel row carries chId 2.
        Intent started = opens(ZjChannelActivity.class, channels.getChildAt(1));
        assertEquals("2", started.getStringExtra("chId"));
        opens(ZjCityRadioActivity.class, radio.findViewById(R.id.tv_other_city));

        // The headline view is a ViewGroup whose children are the single headline entries; the
        // first one belongs to station 101.
        ViewGroup headline = radio.findViewById(R.id.tv_head_line);
        started = opens(ZjRadioStationActivity.class, headline.getChildAt(0));
        assertEquals("101", started.getStringExtra("bcId"));
        opens(ZjRadioCommentActActivity.class, radio.findViewById(R.id.tv_more_head_line));

        RecyclerView acts = strip(radio, R.id.sv_newest_activity);
        assertEquals("听广播赢音乐会门票", text(acts.getChildAt(0), R.id.tv_title));
        started = opens(Html5Activity.class, acts.getChildAt(0));
        assertTrue(started.getStringExtra(Html5Activity.INTENT_KEY_URL).endsWith("activity?id=701"));
        // Opening an activity also reports it to /app/user/activityCount with its id, 701, which
        // shows up in the server's request log.
        TestServer.waitFor(() -> server.log.stream().anyMatch(l -> l.contains("/app/user/activityCount") && l.contains("701")));
        RadioRulesTest.pull(radio.findViewById(R.id.ptr_recycler_view), true);
        // After the pull-down the activity row is reloaded, and its participant count reads
        // 129人参与.
        TestServer.waitFor(() -> "129人参与".equals(text(acts.getChildAt(0), R.id.tv_people_num)));

        RecyclerView quality = strip(radio, R.id.sv_quality_content);
        // The second quality-content row opens album 802.
        started = opens(ZjAlbumActivity.class, quality.getChildAt(1));
        assertEquals("802", started.getStringExtra("albumId"));
        opens(ZjQualityContentActivity.class, more(radio, R.id.sv_quality_content));

        RecyclerView anchors = radio.findViewById(R.id.rv_recomment_anchor);
        // The first recommended anchor opens with anchorId 1; the whole recommended-anchor layout
        // leads to the full list.
        started = opens(ZjAnchorDetailActivity.class, anchors.getChildAt(0));
        assertEquals("1", started.getStringExtra("anchorId"));
        opens(ZjRcdAnchorActivity.class, radio.findViewById(R.id.layout_recomment_anchor));

        assertEquals("你最关心的城市新闻", text(topics.getChildAt(0), R.id.tv_title));
        // Topic rows open the programme detail by bcPlayListId, here 1001 for the first topic.
        started = opens(ZjProgramDetailActivity.class, topics.getChildAt(0));
        assertEquals("1001", started.getStringExtra("bcPlayListId"));
        opens(ZjHotTopicActivity.class, more(radio, R.id.sv_topic));

        // A refresh brings no headlines: the one still shown leads to its station.
        server.on("/app/radio/bcContentList", r -> StubServer.Reply.json("{\"code\":200,\"data\":[]}"));
        // The test waits until refreshing ends so that the empty headline reply has been applied
        // before the old entry is clicked.
        PullToRefreshRecyclerView ptr = radio.findViewById(R.id.ptr_recycler_view);
        RadioRulesTest.pull(ptr, true);
        TestServer.waitFor(() -> !ptr.isRefreshing());
        started = opens(ZjRadioStationActivity.class, headline.getChildAt(0));
        assertEquals("101", started.getStringExtra("bcId"));
    }

    /** The anchors tab: recommended anchors, the ranking's top three, the goods list, and an anchor's own post box. */
    @Test
    public void anchorsTab() throws Exception {
        // The user logs in before the activity exists, so the anchors tab loads with a logged-in
        // user and can show the post box.
        LoginManager.getUserInfo("13800000001", "123456").blockingFirst();
        open();
        pager.setCurrentItem(1);
        View anchors = tab(1);
        RecyclerView rec = strip(anchors, R.id.sv_rec_anchor);
        RecyclerView list = ((PullToRefreshRecyclerView) anchors.findViewById(R.id.ptr_recycler_view)).getRefreshableView();
        // The goods list must hold more than one item because its item 1 is clicked next.
        TestServer.waitFor(() -> rec.getChildCount() == 2 && list.getAdapter().getItemCount() > 1);
        opens(ProductDetailActivity.class, RadioCase.item(list, 1));
        // The ranking header leads to the full ranking, and its first place leads to that anchor's
        // detail.
        opens(ZjAnchorOrderActivity.class, anchors.findViewById(R.id.layout_anchor_rank));
        opens(ZjAnchorDetailActivity.class, anchors.findViewById(R.id.ranking_first));
        Intent started = opens(ZjAnchorDetailActivity.class, rec.getChildAt(1));
        assertEquals("2", started.getStringExtra("anchorId"));
        opens(ZjRcdAnchorActivity.class, more(anchors, R.id.sv_rec_anchor));

        View postBox = anchors.findViewById(R.id.fl_post_dynamic);
        // The post box turns visible only after its data has loaded, so the test waits for it
        // before clicking inside it.
        TestServer.waitFor(() -> postBox.getVisibility() == View.VISIBLE);
        // The head icon inside the box opens the posting anchor's detail, anchor 1 for this login.
        started = clicked(postBox.findViewById(R.id.iv_head));
        assertEquals("1", started.getStringExtra("anchorId"));

        // Another anchor (1003, videos up to 90 s) logs in: the post box posts as that anchor.
        clicked(postBox);
        // The dialog from the first click is dismissed so that the dialog read after the next
        // click is the new one.
        ShadowDialog.getLatestDialog().dismiss();
        RadioCase.login(1003);
        // Pausing and resuming makes the tab reload for anchor 1003's login.
        controller.pause().resume();
        TestServer.waitFor(() -> postBox.getVisibility() == View.VISIBLE);
        clicked(postBox);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        // The dialog's third entry starts a capture whose duration limit is that anchor's 90
        // seconds.
        assertEquals(90, shadowOf(a).getNextStartedActivity().getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0));
    }

    /** One failed list leaves the others shown, on the anchors, choice and live tabs. */
    @Test
    public void aFailedListLeavesTheOthersShown() throws Exception {
        // The default album handler is kept so that only requests with albumType 1 fail; the other
        // album types are answered as usual.
        StubServer.Handler shows = server.route("/app/album/albumShowList");
        server.on("/app/album/albumShowList", r -> "1".equals(r.param("albumType")) ? StubServer.Reply.fail(500, "服务异常") : shows.handle(r));
        // The anchor ranking and the video review list both fail with HTTP 500.
        server.on("/app/anchor/sortList", r -> StubServer.Reply.fail(500, "服务异常"));
        server.on("/app/video/reviewList", r -> StubServer.Reply.fail(500, "服务异常"));
        open();
        RecyclerView rec = strip(tab(1), R.id.sv_rec_anchor);
        RecyclerView goods = ((PullToRefreshRecyclerView) tab(1).findViewById(R.id.ptr_recycler_view)).getRefreshableView();
        RecyclerView hot = strip(tab(2), R.id.sv_choice_hot);
        RecyclerView types = strip(tab(3), R.id.sv_mediaer);
        // Moving to pages 1, 2 and 3 in turn makes each of those tabs load.
        for (int i = 1; i <= 3; i++) pager.setCurrentItem(i);
        // Each list that did not fail still fills: two recommended anchors, goods beyond the first
        // item, two hot albums and two live types.
        TestServer.waitFor(() -> rec.getChildCount() == 2 && goods.getAdapter().getItemCount() > 1 && hot.getChildCount() == 2 && types.getChildCount() == 2);
        // The failed ranking hides its header rather than showing it empty.
        assertEquals(View.GONE, tab(1).findViewById(R.id.layout_anchor_rank).getVisibility());
    }

    /** The choice tab: three album strips; "换一批" brings another hot list. */
    @Test
    public void choiceTabChangesTheHotList() throws Exception {
        open();
        pager.setCurrentItem(2);
        View choice = tab(2);
        RecyclerView hot = strip(choice, R.id.sv_choice_hot);
        RecyclerView audio = strip(choice, R.id.sv_choice_audio);
        RecyclerView video = strip(choice, R.id.sv_choice_video);
        // The stub server gives two hot albums, one audio album and one video album.
        TestServer.waitFor(() -> hot.getChildCount() == 2 && audio.getChildCount() == 1 && video.getChildCount() == 1);
        assertEquals("城市故事", text(hot.getChildAt(0), R.id.tv_name));
        clicked(choice.findViewById(R.id.btn_change));
        // After 换一批 the hot strip holds four rows, and its first name is no longer 城市故事.
        TestServer.waitFor(() -> hot.getChildCount() == 4);
        assertFalse("城市故事".equals(text(hot.getChildAt(0), R.id.tv_name)));
        opens(ZjAlbumActivity.class, hot.getChildAt(0));
        opens(ZjChoiceHotNewActivity.class, more(choice, R.id.sv_choice_hot));
    }

    /** The live tab: live types, lives now and to come, reviews; where they lead. */
    @Test
    public void liveTab() throws Exception {
        open();
        pager.setCurrentItem(3);
        // Choosing page 3 selects the live tab's own label.
        assertTrue(((TextView) a.findViewById(R.id.tv_tab_live)).isSelected());
        View live = tab(3);
        RecyclerView types = strip(live, R.id.sv_mediaer);
        RecyclerView now = strip(live, R.id.sv_live_now);
        RecyclerView future = strip(live, R.id.sv_live_future);
        RecyclerView review = strip(live, R.id.sv_video_review);
        TestServer.waitFor(() -> types.getChildCount() == 2 && now.getChildCount() == 1 && future.getChildCount() == 1 && review.getChildCount() == 2);
        // A coming live shows its start time after the prefix 直播时间：.
        assertEquals("直播时间：2026-12-14 07:00", text(future.getChildAt(0), R.id.tv_live_time));
        Intent started = opens(ZjLiveAllActivity.class, types.getChildAt(1));
        // The second live type opens the full list with typeId 2, and a current live opens its
        // detail with liveId 701.
        assertEquals("2", started.getStringExtra("typeId"));
        started = opens(ZjLiveDetailActivity.class, now.getChildAt(0));
        assertEquals("701", started.getStringExtra("liveId"));
        opens(ZjLiveReviewActivity.class, more(live, R.id.sv_video_review));
    }

    /** The personal tab: its header logged out and in, its menu asks for login first. */
    @Test
    public void personalTabFollowsLogin() throws Exception {
        open();
        View personal = tab(4);
        // Logged out, the header reads 未登录, and the attention menu entry leads to login instead of
        // the list.
        assertEquals("未登录", text(personal, R.id.tv_username));
        opens(LoginActivity.class, personal.findViewById(R.id.tv_attention));

        LoginManager.getUserInfo("13800000001", "123456").blockingFirst();
        // After the login, an EventBean with code 5 is posted, and the tab then fetches and shows
        // the user's name.
        EventBusUtil.postEvent(new EventBean<>(5));
        TestServer.waitFor(() -> "宁小宝".equals(text(personal, R.id.tv_username)));
        // The level line is the product_detail_user_level string formatted with level 3.
        assertEquals(a.getString(R.string.product_detail_user_level, 3), text(personal, R.id.tv_user_level));
        opens(ZjMyAttentionActivity.class, personal.findViewById(R.id.tv_attention));

        LoginManager.clearAll();
        // After clearAll, an EventBean with code 6 resets the header to 未登录 and empties the level
        // line.
        EventBusUtil.postEvent(new EventBean<>(6));
        ShadowLooper.idleMainLooper();
        assertEquals("未登录", text(personal, R.id.tv_username));
        assertEquals("", text(personal, R.id.tv_user_level));

        // Left before the user info arrives: the answer is dropped with the view.
        LoginManager.getUserInfo("13800000001", "123456").blockingFirst();
        List<Runnable> held = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        // Io-scheduler work is collected into a list instead of being run, so the user-info
        // request stays held until the test releases it.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(held::add));
        // Errors that RxJava cannot deliver go to this list instead of being thrown.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
            // A plain FragmentActivity hosts the personal fragment alone, so that only its own
            // request is held.
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomePersonalFragment.newInstance()).commitNow();
            // The host is destroyed before the held work runs, so the answer arrives after the
            // fragment's view is gone.
            host.pause().stop().destroy();
            held.forEach(Runnable::run);
            ShadowLooper.idleMainLooper();
        } finally {
            // The plugins are reset in finally so that later tests get the normal schedulers even
            // when an assertion fails.
            RxJavaPlugins.reset();
        }
        // An empty list means the late answer reached no dead view and raised no undeliverable
        // error.
        assertEquals("[]", errors.toString());
    }
}
