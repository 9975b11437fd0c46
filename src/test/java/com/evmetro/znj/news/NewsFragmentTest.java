/*
 * Robolectric tests drive the news tab of MainActivity against a fresh stub server. They cover
 * category tabs, article paging, opening articles, jumping to a category requested through
 * MainActivity.categoryId, and the short-video tab. MainActivity is launched with intent extras
 * that pick the news tab and, optionally, a category id. The tests then poll the tab strip and the
 * article list until the server data has arrived.
 */
package com.evmetro.znj.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.main.ui.fragment.NewsFragment;
import com.evmetro.znj.news.search.NewsSearchActivity;
import com.evmetro.znj.util.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the adapter's item count for the article list, including rows that are not laid out.
     */
    private static int rows(MainActivity a) {
        RecyclerView list = ((PullToRefreshRecyclerView) a.findViewById(R.id.news_article_ptr)).getRefreshableView();
        return list.getAdapter().getItemCount();
    }

    @Test
    public void listsCategoriesPagesAndJumpsToTheAskedCategory() throws Exception {
        // The extras ask for the news tab and category "2". The tab at index 1 is then selected,
        // and the requested id is cleared once it has been used.
        Intent intent = new Intent(ZNJApplication.getInstance(), MainActivity.class)
                .putExtra("intent_key_fragment_pos", Constants.TAB_INDEX_NEWS).putExtra("key_category_id", "2");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity a = controller.get();
        TestServer.waitFor(() -> a.findViewById(R.id.news_category_tabs) != null && rows(a) == 2);
        TabLayout tabs = a.findViewById(R.id.news_category_tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());
        assertNull(a.categoryId);
        RecyclerView list = ((PullToRefreshRecyclerView) a.findViewById(R.id.news_article_ptr)).getRefreshableView();
        assertEquals("图文直播：马拉松比赛现场", ((TextView) list.getChildAt(0).findViewById(R.id.news_item_title)).getText().toString());
        // Tapping a row passes the article's id and type to the detail screen, in the keys that
        // NewsDetailActivity reads.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("201", detail.getStringExtra("intent_key_article_id"));
        assertEquals("2", detail.getStringExtra("intent_key_article_type"));

        tabs.getTabAt(0).select();
        // The first category fills one page of 10 rows. One pull-up brings it to 12, and the next
        // pull-up finds no more, so the count stays at 12.
        TestServer.waitFor(() -> rows(a) == 10);
        NewsDetailActivityTest.pullUp(a.findViewById(R.id.news_article_ptr));
        TestServer.waitFor(() -> rows(a) == 12);
        NewsDetailActivityTest.pullUp(a.findViewById(R.id.news_article_ptr));
        TestServer.waitFor(() -> a.getString(R.string.news_no_more).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, rows(a));

        NewsFragment news = (NewsFragment) a.getSupportFragmentManager().findFragmentByTag("NewsFragment");
        // An id that matches no tab is left in categoryId, and jumpToCategory reports false.
        a.categoryId = "99";
        // Pausing and resuming the controller makes the fragment act on categoryId again.
        controller.pause().resume();
        assertEquals("99", a.categoryId);
        assertFalse(news.jumpToCategory());
        // An id that matches a tab is consumed. Here "3" selects the tab at index 2 and loads its
        // 2 rows.
        a.categoryId = "3";
        controller.pause().resume();
        assertNull(a.categoryId);
        TestServer.waitFor(() -> tabs.getSelectedTabPosition() == 2 && rows(a) == 2);

        // The search icon opens NewsSearchActivity.
        a.findViewById(R.id.news_search_iv).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(NewsSearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLastTabShowsTheShortVideoCategories() throws Exception {
        Intent intent = new Intent(ZNJApplication.getInstance(), MainActivity.class)
                .putExtra("intent_key_fragment_pos", Constants.TAB_INDEX_NEWS);
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestServer.waitFor(() -> a.findViewById(R.id.news_category_tabs) != null
                && ((TabLayout) a.findViewById(R.id.news_category_tabs)).getTabCount() == 4);
        TabLayout tabs = a.findViewById(R.id.news_category_tabs);
        assertEquals("短视频", tabs.getTabAt(3).getText().toString());
        tabs.getTabAt(3).select();
        TestServer.waitFor(() -> a.findViewById(R.id.vp_short_video) != null
                && ((android.support.v4.view.ViewPager) a.findViewById(R.id.vp_short_video)).getAdapter() != null
                && ((android.support.v4.view.ViewPager) a.findViewById(R.id.vp_short_video)).getAdapter().getCount() > 0);
        assertEquals(View.GONE, a.findViewById(R.id.news_article_ptr).getVisibility());
    }
}
