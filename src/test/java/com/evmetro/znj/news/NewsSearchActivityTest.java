/*
 * Robolectric tests drive NewsSearchActivity against a stub server: searching, opening results,
 * the empty-result toast, and the search history. The history is kept across activity instances
 * and can be cleared. Results of different kinds open different screens, and the test checks each
 * route from the started intent.
 */
package com.evmetro.znj.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.widget.TagGroup;
import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.news.search.NewsSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsSearchActivityTest {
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
     * Types the keyword, taps the search icon, and then runs the main looper so the request is
     * under way before the caller starts polling.
     */
    private static void search(NewsSearchActivity a, String keyword) {
        ((EditText) a.findViewById(R.id.search_home_edit)).setText(keyword);
        a.findViewById(R.id.search_icon_iv).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void searchesKeepsHistoryAndClearsIt() throws Exception {
        NewsSearchActivity a = Robolectric.buildActivity(NewsSearchActivity.class).setup().get();
        RecyclerView results = a.findViewById(R.id.news_search_result_rv);
        TagGroup history = a.findViewById(R.id.tag_group);
        // History stays hidden while there are no stored keywords, so this assertion depends on
        // starting with an empty store.
        assertEquals(View.GONE, a.findViewById(R.id.search_history_ll).getVisibility());

        search(a, "公交");
        TestServer.waitFor(() -> results.getVisibility() == View.VISIBLE && results.getChildCount() == 1);
        assertEquals("市区新增三条公交线路", ((TextView) results.getChildAt(0).findViewById(R.id.news_item_title)).getText().toString());
        results.getChildAt(0).performClick();
        assertEquals("101", shadowOf(a).getNextStartedActivity().getStringExtra("intent_key_article_id"));

        search(a, "寒潮");
        TestServer.waitFor(() -> results.getChildCount() == 1
                && "多地发布寒潮预警".equals(((TextView) results.getChildAt(0).findViewById(R.id.news_item_title)).getText().toString()));
        // This result opens NewsChinaDetailActivity instead of the article detail screen.
        results.getChildAt(0).performClick();
        assertEquals(NewsChinaDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        search(a, "没有这条");
        TestServer.waitFor(() -> a.getString(R.string.news_search_empty).equals(ShadowToast.getTextOfLatestToast()));
        // Searching a keyword again does not add a duplicate; it moves the keyword to the front.
        // The history becomes 公交, 没有这条, 寒潮, which is why it still has 3 tags and why "寒潮" is at
        // index 2 below.
        search(a, "公交");
        assertEquals(3, history.getChildCount());
        assertEquals("公交", ((TextView) history.getChildAt(0)).getText().toString());

        // A new instance shows the same three tags, so the history is persisted rather than held
        // in the activity.
        NewsSearchActivity again = Robolectric.buildActivity(NewsSearchActivity.class).setup().get();
        TagGroup kept = again.findViewById(R.id.tag_group);
        assertEquals(3, kept.getChildCount());
        // Tapping a tag puts its keyword back into the search box.
        kept.getChildAt(2).performClick();
        assertEquals("寒潮", ((EditText) again.findViewById(R.id.search_home_edit)).getText().toString());
        // Clearing removes every tag and hides the history section again.
        again.findViewById(R.id.search_history_clear_iv).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, kept.getChildCount());
        assertEquals(View.GONE, again.findViewById(R.id.search_history_ll).getVisibility());
    }
}
