/*
 * Robolectric tests drive NewsDetailActivity against a stub server that is started before and
 * stopped after every test, covering article display, audio and video controls, commenting and
 * replying, comment paging and sharing. Each test opens the screen through the activity's own
 * static start method, so the intent under test is the one production code builds. The tests then
 * poll with TestServer.waitFor until asynchronous network results reach the views. Login state is
 * cleared before each test, so any test that needs a user must call login first. The static
 * helpers text, click and pullUp are also reused by NewsFragmentTest.
 */
package com.evmetro.znj.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.RetrofitManager;
import com.lorverio.zainingbozhangshang.wxapi.WXEntryActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {
    /**
     * Assigned in setUp and stopped in tearDown, so each test talks to its own server instance.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Without this, a session left by an earlier test would let a comment send go through
        // instead of opening the login screen.
        LoginManager.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Casts the found view to TextView, so callers that poll must first check that findViewById is
     * non-null, as the waitFor lambdas do.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs the tasks the click posted to the main looper, so an assertion made right after
        // sees their effects.
        ShadowLooper.idleMainLooper();
    }

    /** Scrolls the list to its end and drags it up: the pull-up that loads the next page. */
    static void pullUp(PullToRefreshRecyclerView ptr) {
        RecyclerView list = ptr.getRefreshableView();
        // The list must already be at its last item; otherwise the drag would scroll the list
        // instead of triggering the pull-up load.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        // All four events share down time t and have event times 10 ms apart, forming one gesture:
        // press 10 px above the bottom edge, move 60 px up, move to the top edge, then release.
        long t = SystemClock.uptimeMillis();
        float x = ptr.getWidth() / 2f;
        float y = ptr.getHeight() - 10f;
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 60, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 0, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, 0, 0));
    }

    private NewsDetailActivity open(String id, String type) {
        NewsDetailActivity.start(ZNJApplication.getInstance(), id, type);
        // start is called with the application context, so the intent it fires is taken from the
        // application's shadow rather than from an activity.
        Intent started = shadowOf(ZNJApplication.getInstance()).getNextStartedActivity();
        // setup runs create, start and resume, so loading begins as it would on a real launch.
        return Robolectric.buildActivity(NewsDetailActivity.class, started).setup().get();
    }

    private static void login() {
        // blockingFirst waits for the login call to finish, so the requests that follow already
        // carry the user.
        LoginManager.getUserInfo("13800000001", "123456").blockingFirst();
    }

    /**
     * Seeds comments straight through the news service without the UI; the success assertion makes
     * a failed seed fail at this point rather than later.
     */
    private static void comment(String articleId, String content) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("service_name", "gdmmComment");
        map.put("resType", "1");
        map.put("resId", articleId);
        map.put("content", content);
        map.put("type", "1");
        assertTrue(RetrofitManager.getInstance().getNewsService().sendNewsCommentReqest(map).blockingFirst().isSuccess());
    }

    /**
     * Counts adapter items, not laid-out children, so rows that are off screen are included.
     */
    private static int rows(NewsDetailActivity a) {
        return ((PullToRefreshRecyclerView) a.findViewById(R.id.ptr_news_comment)).getRefreshableView().getAdapter().getItemCount();
    }

    @Test
    public void showsTheArticleAndCountsTheRead() throws Exception {
        NewsDetailActivity a = open("101", "1");
        // The title view may not exist until data arrives. The test treats the count view reaching
        // "11" as the read having been recorded.
        TestServer.waitFor(() -> a.findViewById(R.id.news_title_tv) != null && "11".equals(text(a, R.id.news_child_item_count)));
        assertEquals("市区新增三条公交线路", text(a, R.id.news_title_tv));
        assertEquals("热点", text(a, R.id.news_child_item_tag));
        assertEquals(View.VISIBLE, a.findViewById(R.id.news_about_ll).getVisibility());
        // The article body goes to the WebView through loadDataWithBaseURL, so the shadow's last
        // call holds the rendered HTML.
        assertTrue(shadowOf((android.webkit.WebView) a.findViewById(R.id.news_detail_webview))
                .getLastLoadDataWithBaseURL().data.contains("记者从有关部门获悉"));

        // Type "2" opens a different kind of article; here the test checks only that its title
        // loads.
        NewsDetailActivity live = open("201", "2");
        TestServer.waitFor(() -> live.findViewById(R.id.news_title_tv) != null
                && "图文直播：马拉松比赛现场".equals(text(live, R.id.news_title_tv)));
    }

    @Test
    public void playsTheAudioAndOpensTheVideo() throws Exception {
        // Registers a 60-second clip for the audio URL, so the shadow media player accepts that
        // data source when the screen prepares it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.znj.local/news/102.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        NewsDetailActivity a = open("102", "1");
        TestServer.waitFor(() -> a.findViewById(R.id.news_audio_ll) != null && a.findViewById(R.id.news_audio_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.news_video_ll).getVisibility());
        // Each tap toggles play and pause, which the selected state of the button reflects.
        click(a, R.id.news_audio_play_iv);
        assertTrue(a.findViewById(R.id.news_audio_play_iv).isSelected());
        click(a, R.id.news_audio_play_iv);
        assertFalse(a.findViewById(R.id.news_audio_play_iv).isSelected());

        NewsDetailActivity v = open("103", "1");
        TestServer.waitFor(() -> v.findViewById(R.id.news_video_ll) != null && v.findViewById(R.id.news_video_ll).getVisibility() == View.VISIBLE);
        click(v, R.id.news_video_btn_iv);
        // The video button starts the player activity from the detail activity itself, and passes
        // the video URL as the string extra.
        Intent player = shadowOf(v).getNextStartedActivity();
        assertEquals("com.evmetro.znj.zjfm.anchor.ZjAnchorPlayerActivity", player.getComponent().getClassName());
        assertEquals("http://media.znj.local/news/103.mp4", player.getStringExtra("intent_key_string"));
    }

    @Test
    public void sendsCommentsAndRepliesOnlyWhenLoggedInAndNotEmpty() throws Exception {
        NewsDetailActivity a = open("102", "1");
        TestServer.waitFor(() -> a.findViewById(R.id.news_title_tv) != null);
        click(a, R.id.tv_comment_btn);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_comment_edit).getVisibility());
        ((EditText) a.findViewById(R.id.edit_comment_content)).setText("公交方便多了");
        // Sending while logged out must open LoginActivity instead of posting.
        click(a, R.id.tv_comment_send);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        login();
        ((EditText) a.findViewById(R.id.edit_comment_content)).setText("   ");
        click(a, R.id.tv_comment_send);
        assertEquals(a.getString(R.string.news_comment_empty), ShadowToast.getTextOfLatestToast());

        EditText edit = a.findViewById(R.id.edit_comment_content);
        edit.setText("公交方便多了");
        // Puts the cursor at the end so the inserted face lands after the text, producing the text
        // followed by "[微笑]".
        edit.setSelection(edit.length());
        // The face button opens the face panel and swaps in the keyboard button.
        click(a, R.id.iv_news_comment_face_btn);
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_container).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_news_comment_keyword_btn).getVisibility());
        RecyclerView faces = (RecyclerView) ((android.view.ViewGroup) a.findViewById(R.id.fl_container)).getChildAt(0);
        // The first face in the panel inserts the "[微笑]" token.
        faces.getChildAt(0).performClick();
        click(a, R.id.tv_comment_send);
        TestServer.waitFor(() -> a.findViewById(R.id.news_comment_content) != null);
        assertEquals("公交方便多了[微笑]", text(a, R.id.news_comment_content));
        assertEquals("宁小宝", text(a, R.id.news_comment_name));
        // The badge counts comments on the article; after this first comment it reads "1".
        assertEquals("1", text(a, R.id.comment_num_point_bv));
        assertEquals(View.GONE, a.findViewById(R.id.layout_comment_edit).getVisibility());

        // The content view's parent is the comment row, and tapping the row switches the input
        // into reply mode, shown by the hint.
        View row = (View) a.findViewById(R.id.news_comment_content).getParent();
        row.performClick();
        assertEquals("回复 宁小宝", ((EditText) a.findViewById(R.id.edit_comment_content)).getHint().toString());
        ((EditText) a.findViewById(R.id.edit_comment_content)).setText("同意");
        click(a, R.id.tv_comment_send);
        // Replies are added as child views under the comment, so the test waits for exactly one
        // child.
        TestServer.waitFor(() -> ((android.view.ViewGroup) a.findViewById(R.id.news_comment_replies)).getChildCount() == 1);
        TextView reply = (TextView) ((android.view.ViewGroup) a.findViewById(R.id.news_comment_replies)).getChildAt(0);
        assertEquals("宁小宝 回复 宁小宝：同意", reply.getText().toString());
        // The badge includes replies: one comment plus one reply gives "2".
        assertEquals("2", text(a, R.id.comment_num_point_bv));
    }

    @Test
    public void pagesComments() throws Exception {
        login();
        // Seeds eleven comments, so the article has more than one page of them.
        for (int i = 1; i <= 11; i++) {
            comment("103", "评论" + i);
        }
        NewsDetailActivity a = open("103", "1");
        TestServer.waitFor(() -> rows(a) == 11);
        ((PullToRefreshRecyclerView) a.findViewById(R.id.ptr_news_comment)).getRefreshableView().scrollToPosition(1);
        ShadowLooper.idleMainLooper();
        assertEquals("评论11", text(a, R.id.news_comment_content));
        // The first pull-up takes the row count from 11 to 12. The second returns nothing new, so
        // the no-more toast appears and the count stays at 12.
        pullUp(a.findViewById(R.id.ptr_news_comment));
        TestServer.waitFor(() -> rows(a) == 12);
        pullUp(a.findViewById(R.id.ptr_news_comment));
        TestServer.waitFor(() -> a.getString(R.string.news_no_more).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, rows(a));
    }

    @Test
    public void sharesToWeChatAndHearsTheResult() throws Exception {
        NewsDetailActivity a = open("101", "1");
        TestServer.waitFor(() -> a.findViewById(R.id.news_title_tv) != null && !text(a, R.id.news_title_tv).isEmpty());
        // The share button starts WXEntryActivity through the application context. The extMsg
        // extra is a flag, a bar, then the share page URL built from BASE_URL and the article id.
        click(a, R.id.news_share_temp_ppq_btn);
        Intent wx = shadowOf(ZNJApplication.getInstance()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
        assertEquals("1|" + RetrofitManager.BASE_URL + "gdmmArticle/shareJsp?id=101", wx.getStringExtra("extMsg"));
        // Creating WXEntryActivity with the share intent is what produces the success toast.
        Robolectric.buildActivity(WXEntryActivity.class, wx).create();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // The second part of the test shares a search-result article, whose share URL wraps the
        // source page URL and uses the "0|" prefix.
        NewsChinaDetailActivity.start(a, "全国铁路迎来客流高峰", "http://www.chinaso.com/news/detail?id=301");
        NewsChinaDetailActivity c = Robolectric.buildActivity(NewsChinaDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> c.findViewById(R.id.news_share_temp_ll).getVisibility() == View.VISIBLE);
        assertTrue(shadowOf((android.webkit.WebView) c.findViewById(R.id.news_detail_webview))
                .getLastLoadDataWithBaseURL().data.contains("一千万人次"));
        click(c, R.id.news_share_temp_pp_btn);
        wx = shadowOf(ZNJApplication.getInstance()).getNextStartedActivity();
        assertTrue(wx.getStringExtra("extMsg").startsWith("0|" + RetrofitManager.BASE_URL + "gdmmArticle/shareJspChinaSearch?articleDetailUrl=http"));
        // Confirms that the second share started only one activity.
        assertNull(shadowOf(ZNJApplication.getInstance()).getNextStartedActivity());
    }
}
