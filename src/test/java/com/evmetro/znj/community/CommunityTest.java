/*
 * Tests forum boards and the user's reply list against the stub server. Each test starts logged
 * out with no cookies, logs in through LoginManager where it needs a user, builds screens with
 * Robolectric and polls the main looper until server data shows up. Follow and delete actions are
 * checked twice, on the live screen and on a newly built one, so the change is known to be stored
 * on the server and not only on screen.
 */
package com.evmetro.znj.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshExpandableListView;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.community.forum.ui.ForumModuleDetailActivity;
import com.evmetro.znj.community.forum.ui.ForumModuleFragment;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.mainpage.ui.MyPageActivity;
import com.evmetro.znj.util.RetrofitManager;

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
public class CommunityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Clearing login and cookies makes each test start logged out, whatever an earlier test
        // did.
        server = TestServer.start();
        LoginManager.clear();
        RetrofitManager.getInstance().clearCookies();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Measures and lays out the tree at a fixed 1080 by 1920 so list rows exist as child views
     * that getChildAt can return.
     */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /**
     * Runs the main looper after the click so work posted by the click handler is done before the
     * next assertion.
     */
    static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds a fresh board page for the forum id, which loads its data from the server again.
     */
    static ForumModuleDetailActivity board(int id) {
        return Robolectric.buildActivity(ForumModuleDetailActivity.class,
                new Intent().putExtra(ForumModuleDetailActivity.KEY_FORUM_ID, id)).setup().get();
    }

    @Test
    public void moduleListOpensABoardWhosePageFollowsAndUnfollows() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be looked up on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ForumModuleFragment.newInstance()).commitNow();
        ExpandableListView list = ((PullToRefreshExpandableListView) host.findViewById(R.id.forum_module_expandable_listview)).getRefreshableView();
        // The stub returns two module groups; group 0 holds two boards.
        TestServer.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        // Flat list position 2 is expected to open board 2, which the started intent carries as
        // its id.
        list.performItemClick(null, 2, 0);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(ForumModuleDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra(ForumModuleDetailActivity.KEY_FORUM_ID, 0));

        ForumModuleDetailActivity page = board(1);
        TestServer.waitFor(() -> "南京生活圈".equals(text(page, R.id.forum_title)));
        assertEquals("主题 2", text(page, R.id.forum_subjectNum));
        assertEquals("回复 2", text(page, R.id.forum_replyNum));
        LinearLayout top = page.findViewById(R.id.forum_top_post);
        // Board 1 has one pinned post, and tapping it opens the web screen on that post's detail
        // URL.
        assertEquals(1, top.getChildCount());
        click(top.getChildAt(0));
        Intent post = shadowOf(page).getNextStartedActivity();
        assertTrue(post.getStringExtra(Html5Activity.INTENT_KEY_URL).endsWith("sqForumPost/detail?id=1"));

        assertEquals("关注", text(page, R.id.tv_follow));
        // Following while logged out opens the login screen instead of sending a request.
        click(page.findViewById(R.id.forum_follow_container));
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // Logs in and blocks until done, so the next board page loads with the user's session and
        // shows the board as followed.
        LoginManager.getUserInfo("13800000001", "123456").blockingFirst();
        ForumModuleDetailActivity mine = board(1);
        TestServer.waitFor(() -> "已关注".equals(text(mine, R.id.tv_follow)));
        click(mine.findViewById(R.id.rel_post_new_forum));
        // The new-post button opens the web screen, whose page holds a form that posts to board 1.
        assertTrue(TestServer.page(shadowOf(mine).getNextStartedActivity()).contains("action='/sqForumPost/new?forumId=1'"));
        click(mine.findViewById(R.id.forum_follow_container));
        TestServer.waitFor(() -> "关注".equals(text(mine, R.id.tv_follow)));
        // A newly built page still shows the unfollowed state, so the unfollow reached the server.
        ForumModuleDetailActivity again = board(1);
        TestServer.waitFor(() -> "南京生活圈".equals(text(again, R.id.forum_title)));
        assertEquals("关注", text(again, R.id.tv_follow));
    }

    @Test
    public void myRepliesOpenThePostAndDeleteOnLongPress() throws Exception {
        LoginManager.getUserInfo("13800000001", "123456").blockingFirst();
        MyPageActivity page = Robolectric.buildActivity(MyPageActivity.class,
                new Intent().putExtra(MyPageActivity.KEY_UID, 1001).putExtra(MyPageActivity.KEY_SHOW_REPLY, true)).setup().get();
        layout(page.getWindow().getDecorView());
        // The list, its data and its laid-out row appear at different times, so all are waited
        // for; replies returns null until the tab exists.
        TestServer.waitFor(() -> replies(page) != null && replies(page).getAdapter().getItemCount() == 1
                && replies(page).getChildCount() == 1 && page.findViewById(R.id.my_reply_content) != null);
        RecyclerView rv = replies(page);
        View row = rv.getChildAt(0);
        assertEquals("改天去尝尝", ((TextView) row.findViewById(R.id.my_reply_content)).getText().toString());
        assertEquals("南京生活圈", ((TextView) row.findViewById(R.id.my_reply_from)).getText().toString());
        click(row.findViewById(R.id.my_reply_container));
        assertTrue(shadowOf(page).getNextStartedActivity().getStringExtra(Html5Activity.INTENT_KEY_URL).endsWith("detail?id=2"));

        // A long press opens a popup whose delete entry removes the reply.
        row.findViewById(R.id.my_reply_container).performLongClick();
        PopupWindow pop = shadowOf(page.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.pop_delete_tv));
        TestServer.waitFor(() -> "已删除".equals(ShadowToast.getTextOfLatestToast()));
        // Lays out again so the views reflect the adapter after the delete; one item is still
        // expected, now of view type 0.
        layout(page.getWindow().getDecorView());
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(0, rv.getAdapter().getItemViewType(0));

        // A page built anew from the server shows the same single view-type-0 item, so the delete
        // was stored.
        MyPageActivity again = Robolectric.buildActivity(MyPageActivity.class,
                new Intent().putExtra(MyPageActivity.KEY_UID, 1001).putExtra(MyPageActivity.KEY_SHOW_REPLY, true)).setup().get();
        TestServer.waitFor(() -> replies(again) != null && replies(again).getAdapter().getItemCount() == 1);
        assertEquals(0, replies(again).getAdapter().getItemViewType(0));
    }

    /**
     * Several children of the community container can hold a list with the same id; the reply list
     * is the one whose adapter is CommunityMyReplyAdapter. Returns null while the container or
     * that list is not there yet, which the waits treat as not ready.
     */
    static RecyclerView replies(Activity page) {
        View container = page.findViewById(R.id.my_page_community_container);
        if (container == null) return null;
        android.view.ViewGroup box = (android.view.ViewGroup) container;
        for (int i = 0; i < box.getChildCount(); i++) {
            View ptr = box.getChildAt(i).findViewById(R.id.forum_latest_published_recycler);
            if (ptr != null && ((PullToRefreshRecyclerView) ptr).getRefreshableView().getAdapter() instanceof
                    com.evmetro.znj.mine.topic.adapter.CommunityMyReplyAdapter) {
                return ((PullToRefreshRecyclerView) ptr).getRefreshableView();
            }
        }
        return null;
    }
}
