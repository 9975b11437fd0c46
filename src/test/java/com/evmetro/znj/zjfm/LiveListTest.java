/*
 * Checks the screen listing all lives, one tab per live type, and the replays screen under
 * Robolectric, against a stub server, logged out at the start of each test. Its static helpers
 * find a pager page's list, poll while idling the main looper, read row titles and click.
 * LiveDetailTest uses this class's until and click for the same polling and clicking. Each test
 * taps rows and checks the intent that fires, and the type tabs also test sharing and pulling up
 * past the last page.
 */
package com.evmetro.znj.zjfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.zjfm.live.ZjLiveAllActivity;
import com.evmetro.znj.zjfm.live.ZjLiveDetailActivity;
import com.evmetro.znj.zjfm.live.ZjLiveReviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LiveListTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        LoginManager.clearAll();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static RecyclerView list(View page) {
        return ((PullToRefreshRecyclerView) page.findViewById(R.id.ptr_recycler_view)).getRefreshableView();
    }

    /** The list of a pager's page, found by the tag FragmentPagerAdapter gives it. */
    static RecyclerView page(Activity a, int pagerId, int pos) {
        // The fragment exists only once the pager has created that page, so callers wait for the
        // pager's children before calling this.
        return list(((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + pos).getView());
    }

    static void until(java.util.function.BooleanSupplier c) throws InterruptedException {
        // Each check first idles the main looper for 100 ms, so main-thread callbacks from server
        // responses are run before the condition is read.
        TestServer.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return c.getAsBoolean();
        });
    }

    static String title(RecyclerView l, int pos) {
        // Throws if the row at pos is not bound; callers wait for its view holder or scroll to it
        // first.
        return ((TextView) l.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    static void click(View v) {
        v.performClick();
        // Runs the tasks the click queued, so a started activity or a shown dialog can be checked
        // right away.
        ShadowLooper.idleMainLooper();
    }

    /** One tab per live type, the extra's type first; a native live opens the detail, videoType "2" the web screen. */
    @Test
    public void tabsPerTypeRowsOpenDetailOrWebAndShare() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZjLiveAllActivity.class).putExtra("typeId", "2");
        Activity a = Robolectric.buildActivity(ZjLiveAllActivity.class, intent).setup().get();
        ViewPager pager = a.findViewById(R.id.viewpager);
        // Two pager children mean both page fragments have views, which page() needs.
        until(() -> pager.getAdapter() != null && pager.getChildCount() == 2);
        // The typeId extra "2" makes the pager open on item 1; page 0 is the news tab.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("新闻", pager.getAdapter().getPageTitle(0));

        RecyclerView ent = page(a, R.id.viewpager, 1);
        // The tab at item 1 has two lives in the stub data.
        until(() -> ent.getAdapter().getItemCount() == 2);
        assertEquals("跨年晚会", title(ent, 0));

        pager.setCurrentItem(0);
        RecyclerView news = page(a, R.id.viewpager, 0);
        until(() -> news.getAdapter().getItemCount() == 3 && news.findViewHolderForAdapterPosition(0) != null);
        // The first news row is a live played in the app, so it opens the detail screen with its
        // id in liveId.
        click(news.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ZjLiveDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("701", next.getStringExtra("liveId"));

        // Row 2 may be below the visible area, so it is scrolled in and the wait holds until it is
        // bound.
        news.scrollToPosition(2);
        until(() -> news.findViewHolderForAdapterPosition(2) != null);
        assertEquals("城市论坛回顾", title(news, 2));
        // That row has videoType "2", so it opens the web screen and passes its id in videoLiveId.
        click(news.findViewHolderForAdapterPosition(2).itemView);
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(Html5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("705", next.getStringExtra("videoLiveId"));

        click(news.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_share));
        assertNotNull(ShadowDialog.getLatestDialog());

        // The list's parent is the pull-to-refresh wrapper that the drag is sent to.
        LiveDetailTest.pullUp((PullToRefreshRecyclerView) news.getParent());
        String noMore = a.getString(R.string.toast_no_more_data);
        until(() -> noMore.equals(ShadowToast.getTextOfLatestToast()));
        // With all three rows already loaded, the pull-up only shows the no-more toast and adds
        // nothing.
        assertEquals(3, news.getAdapter().getItemCount());
    }

    /** Replays list every ended-and-recorded live with the review badge and open their detail. */
    @Test
    public void replaysListAndOpen() throws Exception {
        Activity a = Robolectric.setupActivity(ZjLiveReviewActivity.class);
        RecyclerView l = ((PullToRefreshRecyclerView) a.findViewById(R.id.ptr_recycler_view)).getRefreshableView();
        // Both replays must be loaded and row 1 bound before the rows are read.
        until(() -> l.getAdapter().getItemCount() == 2 && l.findViewHolderForAdapterPosition(1) != null);
        assertEquals("音乐节回顾", title(l, 0));
        click(l.findViewHolderForAdapterPosition(0).itemView);
        // Tapping the first replay opens the detail screen for live 704.
        assertEquals("704", shadowOf(a).getNextStartedActivity().getStringExtra("liveId"));
    }
}
