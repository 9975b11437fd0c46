/*
 * Robolectric checks of the user's own radio screens: followed anchors, interaction tabs with
 * deletes, and the three collection tabs. They run against a stub server started for each test and
 * a session opened by a real phone login. Requests answer asynchronously, so each step clicks or
 * pulls and then waits for an adapter count, a bound row or a toast before asserting. Deletes are
 * proven twice: by counting POST lines per endpoint in the server's request log, and by reopening
 * the screen and finding empty tabs.
 */
package com.evmetro.znj.zjfm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.zjfm.my.ZjMyAttentionActivity;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.my.ZjMyCollectActivity;
import com.evmetro.znj.zjfm.my.ZjMyInteractionActivity;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivity;
import com.evmetro.znj.zjfm.radio.adapter.ZjCollectionEpisodeAdapter;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import server.StubServer;

/**
 * Pins the device configuration at 360 by 740 dp for every test in the class, so list layouts and
 * the rows bound on screen do not depend on the default size.
 */
@Config(qualifiers = "w360dp-h740dp")
@RunWith(RobolectricTestRunner.class)
public class MyRadioTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server has to be running before the login below, which is a request; clearing login
        // state and cookies first drops any session an earlier test left in the process, and
        // blockingFirst holds setUp until the login has answered.
        server = TestServer.start();
        LoginManager.clearAll();
        RetrofitManager.getInstance().clearCookies();
        LoginManager.getUserInfo("13800000001", "123456").blockingFirst();
    }

    @After
    public void tearDown() {
        // Pairs with the start in setUp, so each test gets its own server run.
        server.stop();
    }

    /**
     * Reads the text of view id inside the row bound at adapter position pos;
     * findViewHolderForAdapterPosition returns null for an unbound row, so callers wait for the
     * holder before calling this.
     */
    private static String text(RecyclerView l, int pos, int id) {
        return ((TextView) l.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    /** The tab's list, once the tab is shown and its first page is in. */
    private static RecyclerView tab(Activity a, int pos, int rows) throws InterruptedException {
        ViewPager pager = a.findViewById(R.id.tab_pager);
        pager.setCurrentItem(pos);
        // Pager pages are looked up by the "android:switcher:<pager id>:<position>" tag that
        // FragmentPagerAdapter gives them, so this waits until the page at pos has been created
        // before its list is fetched.
        LiveListTest.until(() -> ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.tab_pager + ":" + pos) != null);
        RecyclerView l = LiveListTest.page(a, R.id.tab_pager, pos);
        // Waits for the exact row count, and also for row 0 to be bound unless rows is 0; for
        // example, tab(again, 3, 0) only needs the adapter to report zero items.
        LiveListTest.until(() -> l.getAdapter().getItemCount() == rows && (rows == 0 || l.findViewHolderForAdapterPosition(0) != null));
        return l;
    }

    /**
     * Climbs the parent chain from a tab's inner RecyclerView to the pull-to-refresh wrapper that
     * holds it, so the wrapper can be pulled up.
     */
    private static PullToRefreshRecyclerView ptr(android.view.View v) {
        return v instanceof PullToRefreshRecyclerView ? (PullToRefreshRecyclerView) v : ptr((android.view.View) v.getParent());
    }

    /**
     * Matches "POST /app/<path> " with the trailing space, so "radio/deleteQt" does not also count
     * "radio/deleteQtReply" lines. The log is read under its own monitor because the server may
     * append to it from another thread.
     */
    private List<String> posts(String path) {
        List<String> out = new ArrayList<>();
        synchronized (server.log) {
            for (String l : server.log) if (l.startsWith("POST /app/" + path + " ")) out.add(l);
        }
        return out;
    }

    /** Runs an app request (it answers on the main looper) until it succeeds. */
    private static void call(io.reactivex.Observable<Boolean> request) throws InterruptedException {
        java.util.concurrent.atomic.AtomicBoolean ok = new java.util.concurrent.atomic.AtomicBoolean();
        // The emitted Boolean is stored, and only true ends the wait; a false answer is kept and
        // the wait goes on.
        request.subscribe(ok::set);
        LiveListTest.until(ok::get);
    }

    /**
     * Opens the row's more menu and then clicks delete in the application's latest popup window,
     * which must be the menu that click just opened.
     */
    private static void delete(RecyclerView l, int pos) {
        LiveListTest.click(l.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.iv_more));
        LiveListTest.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_del));
    }

    /** My followed anchors list the anchors the user follows; a pull-up past the last page says there is no more. */
    @Test
    public void followedAnchorsAndPaging() throws Exception {
        Activity a = Robolectric.setupActivity(ZjMyAttentionActivity.class);
        PullToRefreshRecyclerView ptr = a.findViewById(R.id.ptr_recycler_view);
        RecyclerView l = ptr.getRefreshableView();
        // The first page holds the single anchor this user follows.
        LiveListTest.until(() -> l.getAdapter().getItemCount() == 1 && l.findViewHolderForAdapterPosition(0) != null);
        assertEquals("阿杰", text(l, 0, R.id.tv_author));

        // A pull-up asks for the next page; that page has nothing, so the no-more toast appears
        // and the row count stays at 1.
        LiveDetailTest.pullUp(ptr);
        String noMore = RuntimeEnvironment.getApplication().getString(R.string.toast_no_more_data);
        LiveListTest.until(() -> noMore.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, l.getAdapter().getItemCount());
    }

    /**
     * Each interaction tab lists the user's own entries, with what they just posted on an album
     * episode and commented on a post and an anchor's dynamic; delete calls the endpoint of the
     * entry's type and drops the row.
     */
    @Test
    public void interactionsDeleteByType() throws Exception {
        // Each call waits for the API to report success, so all three entries exist on the server
        // before the activity loads its tabs.
        call(ZJApi.postChoiceTopic("41", "4101", "我也来说两句", "N", new ArrayList<>(), "1001"));
        call(ZJApi.postChoiceReply("601", "1001", "1", "N", "同感", new ArrayList<>()));
        call(ZJApi.postAchorDoComment("101", "每天都听", new ArrayList<>(), "N", "1001"));
        Activity a = Robolectric.setupActivity(ZjMyInteractionActivity.class);
        RecyclerView topics = tab(a, 0, 1);
        assertEquals("你最关心的城市新闻", text(topics, 0, R.id.tv_title));

        LiveListTest.click(topics.findViewHolderForAdapterPosition(0).itemView);
        // The started intent carries bcPlayListId "1001", the same id as the last argument of the
        // topic post above.
        assertEquals("1001", shadowOf(a).getNextStartedActivity().getStringExtra("bcPlayListId"));

        RecyclerView questions = tab(a, 1, 1);
        assertEquals("宁小宝", text(questions, 0, R.id.tv_username));
        LiveListTest.click(questions.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("101", shadowOf(a).getNextStartedActivity().getStringExtra("bcId"));
        // One delete on the questions tab empties it and reaches radio/deleteQt exactly once.
        delete(questions, 0);
        LiveListTest.until(() -> questions.getAdapter().getItemCount() == 0);
        assertEquals(1, posts("radio/deleteQt").size());

        // Three comment rows: the loop always deletes position 0 and waits for 2, 1, then 0. n is
        // copied because the lambda needs an effectively final value. Afterwards the deletes are
        // split by entry type, 1 topic post plus 2 album posts.
        RecyclerView comments = tab(a, 2, 3);
        for (int left = 2; left >= 0; left--) {
            int n = left;
            delete(comments, 0);
            LiveListTest.until(() -> comments.getAdapter().getItemCount() == n);
        }
        assertEquals(1, posts("radio/deleteTopicPost").size());
        assertEquals(2, posts("album/deletePost").size());

        // Six replies are deleted the same way and spread over four endpoints: 1 + 1 + 2 + 2 = 6.
        RecyclerView replies = tab(a, 3, 6);
        for (int left = 5; left >= 0; left--) {
            int n = left;
            delete(replies, 0);
            LiveListTest.until(() -> replies.getAdapter().getItemCount() == n);
        }
        assertEquals(1, posts("radio/deleteTopicPostComment").size());
        assertEquals(1, posts("radio/deleteQtReply").size());
        assertEquals(2, posts("album/deletePostComment").size());
        assertEquals(2, posts("anchor/deleteComment").size());

        // A fresh activity whose tabs all load zero rows shows the deletes were kept by the
        // server, not only removed from the old adapters.
        Activity again = Robolectric.setupActivity(ZjMyInteractionActivity.class);
        tab(again, 3, 0);
        tab(again, 2, 0);
        tab(again, 1, 0);
    }

    /** My collection: albums and episodes grouped audio then video under headers, and stations, one just collected on its screen. */
    @Test
    public void collectionThreeTabs() throws Exception {
        // Opens station 102 and collects it, waiting until the collect button shows selected, so
        // the stations tab later lists it as the second row.
        android.content.Intent open = new android.content.Intent(RuntimeEnvironment.getApplication(), ZjRadioStationActivity.class).putExtra("bcId", "102");
        Activity station = Robolectric.buildActivity(ZjRadioStationActivity.class, open).setup().get();
        TextView name = station.findViewById(R.id.tv_bc_name);
        LiveListTest.until(() -> "交通早高峰".equals(name.getText().toString()));
        LiveListTest.click(station.findViewById(R.id.tv_collect));
        LiveListTest.until(() -> station.findViewById(R.id.tv_collect).isSelected());
        // Stops the shared player singleton before the collection screen opens.
        ZjRadioPlayManager.getInstance().stop();

        // a full first page of videos, and a second page with one more audio episode
        StubServer.Handler mine = server.route("/app/album/myEpisodeList");
        // Wraps the server's own handler for this route. It pads the first page's videoList to 10
        // entries by repeating entry 0, and empties videoList on every other page.
        server.on("/app/album/myEpisodeList", r -> {
            // put returns the previous value and also forces currentPage to 1, so the wrapped
            // handler always builds page 1. A request for page "2" gives first = false, the page-1
            // reply with its videos removed.
            boolean first = "1".equals(r.params.put("currentPage", "1"));
            JsonObject o = (JsonObject) mine.handle(r);
            JsonArray v = o.getAsJsonArray("videoList");
            while (first && v.size() < 10) v.add(v.get(0));
            if (!first) o.add("videoList", new JsonArray());
            return o;
        });
        Activity a = Robolectric.setupActivity(ZjMyCollectActivity.class);
        // Four album rows on the first page; a header with the audio album label comes first.
        RecyclerView albums = tab(a, 0, 4);
        assertEquals("音频专辑", text(albums, 0, R.id.tv_top_desc));
        LiveDetailTest.pullUp(ptr(albums));
        String noMore = RuntimeEnvironment.getApplication().getString(R.string.toast_no_more_data);
        LiveListTest.until(() -> noMore.equals(ShadowToast.getTextOfLatestToast()));
        // The wait for position 3 to be bound comes before reading the header at position 2 after
        // the pull-up.
        LiveListTest.until(() -> albums.findViewHolderForAdapterPosition(3) != null);
        assertEquals("视频专辑", text(albums, 2, R.id.tv_top_desc));
        // The episodes tab starts at 13 rows and reaches 14 once the second page is appended by
        // the pull-up.
        RecyclerView episodes = tab(a, 1, 13);
        assertEquals("音频节目", text(episodes, 0, R.id.tv_top_desc));
        LiveDetailTest.pullUp(ptr(episodes));
        LiveListTest.until(() -> episodes.getAdapter().getItemCount() == 14);
        assertEquals(0, ((ZjCollectionEpisodeAdapter) episodes.getAdapter()).getItem(2).getItemType());
        // Two stations: the one already in the collection, then station 102 collected at the
        // start.
        RecyclerView stations = tab(a, 2, 2);
        assertEquals("早间新闻", text(stations, 0, R.id.tv_title));
        assertEquals("交通早高峰", text(stations, 1, R.id.tv_title));
        LiveListTest.click(stations.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("101", shadowOf(a).getNextStartedActivity().getStringExtra("bcId"));
    }
}
