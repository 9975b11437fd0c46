/*
 * Tests the station screen: its header, playback of its current programme, its four tabs,
 * collecting, the bottom bar for questions and posts, replies, the back buttons, deleting rows,
 * paging with a collapsed header, and rewards. Each test first clears the play item of the shared
 * player singleton, so that playback left by an earlier test cannot satisfy a playing check. A
 * test opens a station with station(), which waits for the pager adapter. It then picks a tab and
 * waits for that tab's list to reach a given row count before reading rows, clicking them and
 * checking the server log or started intents.
 */
package com.evmetro.znj.zjfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.zjfm.anchor.fragment.ZjRcdGoodsFragment;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.radio.ZjInteractDetailActivity;
import com.evmetro.znj.zjfm.radio.ZjProgramDetailActivity;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivity;
import com.evmetro.znj.zjfm.radio.fragment.ZjRadioProgramFragment;
import com.evmetro.znj.zjfm.radio.fragment.ZjRadioQTListFragment;
import com.evmetro.znj.zjfm.radio.fragment.ZjRadioTopicFragment;
import com.evmetro.znj.zjfm.view.ZjCommentFragment;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import java.util.ArrayList;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.zjfm.bean.ZjQuestionItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RadioStationTest extends RadioCase {

    @Before
    public void noPlayItem() {
        // ZjRadioPlayManager is reached through getInstance() in every test, so its state carries
        // over within one JVM unless it is reset here.
        ZjRadioPlayManager.getInstance().setPlayItem(null);
    }

    /**
     * Waits until the pager has an adapter. Callers read the header text straight after this
     * returns.
     */
    static ZjRadioStationActivity station(String bcId) throws InterruptedException {
        ZjRadioStationActivity a = open(ZjRadioStationActivity.class, "bcId", bcId);
        until(() -> ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter() != null);
        return a;
    }

    /** The list of the station's tab pos, once it holds n rows. */
    static RecyclerView tab(ZjRadioStationActivity a, int pos, Class<? extends android.support.v4.app.Fragment> cls, int n) throws InterruptedException {
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(pos);
        // Selects the page first, so the fragment looked up by class is the one that was just
        // shown. It then waits until its list holds n rows.
        return loaded(list(fragment(a, cls).getView()), n);
    }

    static RecyclerView interaction(ZjRadioStationActivity a, int n) throws InterruptedException {
        return tab(a, 0, ZjRadioQTListFragment.class, n);
    }

    /** The station shows its header, plays its current programme, and fills its four tabs, whose rows open their screens. */
    @Test
    public void stationHeaderPlayAndTabs() throws Exception {
        ZjRadioStationActivity a = station("101");
        assertEquals("早间新闻", text(a.findViewById(R.id.tv_bc_name)));
        assertEquals("主播：李明", text(a.findViewById(R.id.tv_bc_anchor)));
        assertEquals("收藏", text(a.findViewById(R.id.tv_collect)));
        // Waits for playback to start by itself; item 1001 is the programme the station plays on
        // opening.
        until(() -> ZjRadioPlayManager.getInstance().isPlayIng());
        assertEquals("1001", ZjRadioPlayManager.getInstance().getPlayItem().getAudioPlayId());

        click(a.findViewById(R.id.iv_program_arrow));
        // The arrow turns to 180° on the first click and back to 0° on the second. until is used
        // because the turn may not be applied at once.
        until(() -> a.findViewById(R.id.iv_program_arrow).getRotation() == 180f);
        click(a.findViewById(R.id.iv_program_arrow));
        until(() -> a.findViewById(R.id.iv_program_arrow).getRotation() == 0f);

        ViewPager pager = a.findViewById(R.id.viewpager);
        // The replay tab's title carries its row count, 2, which matches the two programme rows
        // loaded on tab 2 below.
        assertEquals("互动 爆品 回顾(2) 话题", pager.getAdapter().getPageTitle(0) + " " + pager.getAdapter().getPageTitle(1)
                + " " + pager.getAdapter().getPageTitle(2) + " " + pager.getAdapter().getPageTitle(3));
        RecyclerView qt = interaction(a, 2);
        assertEquals("分享一张早上的江边照片", text(row(qt, 0, R.id.tv_content)));
        RecyclerView goods = tab(a, 1, ZjRcdGoodsFragment.class, 1);
        assertEquals("早间新闻定制马克杯", text(row(goods, 0, R.id.tv_title)));
        // At this point tab 1 (goods) is current and the comment bar's container is gone. After
        // switching back to tab 0 it is visible again.
        android.view.View bottom = (android.view.View) fragment(a, ZjCommentFragment.class).getView().getParent();
        assertEquals(android.view.View.GONE, bottom.getVisibility());
        // The second programme row opens the detail with its own play-list id, 1002. The topic row
        // below also passes topicId, with the play-list id 1001.
        click(item(tab(a, 2, ZjRadioProgramFragment.class, 2), 1));
        opens(a, ZjProgramDetailActivity.class, "bcId", "101", "bcPlayListId", "1002");
        click(item(tab(a, 3, ZjRadioTopicFragment.class, 1), 0));
        opens(a, ZjProgramDetailActivity.class, "bcId", "101", "bcPlayListId", "1001", "topicId", "601");
        pager.setCurrentItem(0);
        assertEquals(android.view.View.VISIBLE, bottom.getVisibility());

        String msg = RadioEpisodeTest.share(a);
        // The share text ends with the station id, so it is built from bcId.
        assertTrue(msg, msg.endsWith("=101"));
    }

    /** Collect needs a login; logged in it toggles the user's collection on the server and the text. */
    @Test
    public void collectNeedsLoginAndToggles() throws Exception {
        login(0);
        ZjRadioStationActivity out = station("101");
        // In the state set by login(0), tapping collect opens the login screen, and no favorite
        // request reaches the server.
        click(out.findViewById(R.id.tv_collect));
        opens(out, LoginActivity.class);
        assertFalse(server.log.toString().contains("user/favorite"));

        login(5);
        ZjRadioStationActivity a = station("101");
        click(a.findViewById(R.id.tv_collect));
        until(() -> "已收藏".equals(text(a.findViewById(R.id.tv_collect))));
        assertEquals("添加收藏成功！", ShadowToast.getTextOfLatestToast());
        // A new activity for the same station already shows "已收藏", so the collected state comes
        // from the server and not only from the first screen's view.
        ZjRadioStationActivity again = station("101");
        assertEquals("已收藏", text(again.findViewById(R.id.tv_collect)));
        click(again.findViewById(R.id.tv_collect));
        until(() -> "收藏".equals(text(again.findViewById(R.id.tv_collect))));
        assertEquals("收藏", text(station("101").findViewById(R.id.tv_collect)));
    }

    /** The bottom bar asks a question, or after the type switch posts; each send reloads the interaction list from page 1. */
    @Test
    public void askAndPostFromTheBottomBar() throws Exception {
        ZjRadioStationActivity a = station("101");
        RecyclerView qt = interaction(a, 2);
        EditText input = a.findViewById(R.id.et_input);
        send(a, "明天有雨吗？");
        // Sending reloads the list: 2 rows plus the new question make 3, with the new one first,
        // and the input is cleared.
        RecyclerView rows = loaded(qt, 3);
        until(() -> "明天有雨吗？".equals(text(row(rows, 0, R.id.tv_content))));
        assertEquals("", input.getText().toString());

        // The type switch changes the hint to "发帖", so the next send is a post.
        click(a.findViewById(R.id.iv_comment_type));
        assertEquals("发帖", input.getHint().toString());
        send(a, "晨跑打卡");
        loaded(qt, 4);
        until(() -> "晨跑打卡".equals(text(row(rows, 0, R.id.tv_content))));
        // The new post at row 0 shows its reward count; the earlier question at row 1 has it
        // hidden.
        assertEquals(android.view.View.VISIBLE, row(rows, 0, R.id.tv_reward).getVisibility());
        assertEquals(android.view.View.GONE, row(rows, 1, R.id.tv_reward).getVisibility());
        click(a.findViewById(R.id.iv_comment_type));
        assertEquals("发表评论", input.getHint().toString());
    }

    /** A reply target only sets the hint: sending then posts nothing; folding the bar clears it. */
    @Test
    public void replyHintSendsNothing() throws Exception {
        ZjRadioStationActivity a = station("101");
        RecyclerView qt = interaction(a, 2);
        // clickReply with row 1 sets the hint to "回复：" plus that row's author.
        a.clickReply((ZjQuestionItem) ((BaseQuickAdapter) qt.getAdapter()).getItem(1));
        EditText input = a.findViewById(R.id.et_input);
        assertEquals("回复：听友张三", input.getHint().toString());
        send(a, "一个回复");
        // While a reply target is set, sending posts no question to askQt.
        assertFalse(server.log.toString().contains("radio/askQt"));
        click(input);
        // Tapping the empty area outside the bar folds it and clears the reply target, so the hint
        // is back to "发表评论". After that a send adds a third row.
        click(a.findViewById(R.id.view_empty));
        assertEquals("发表评论", input.getHint().toString());
        send(a, "一个提问");
        loaded(qt, 3);
    }

    /** Toolbar back and system back stop the station's audio; coming back restarts it only when another item plays. */
    @Test
    public void backStopsAndResumeRestartsTheStation() throws Exception {
        ZjRadioPlayManager player = ZjRadioPlayManager.getInstance();
        // Both stations stay alive. Opening 102 makes the player switch to 2001, so 101's resume
        // has another item to replace.
        ActivityController<ZjRadioStationActivity> a = Robolectric.buildActivity(ZjRadioStationActivity.class,
                new Intent().putExtra("bcId", "101")).setup();
        until(() -> player.isPlayIng() && "1001".equals(player.getPlayItem().getAudioPlayId()));
        ActivityController<ZjRadioStationActivity> b = Robolectric.buildActivity(ZjRadioStationActivity.class,
                new Intent().putExtra("bcId", "102")).setup();
        until(() -> player.isPlayIng() && "2001".equals(player.getPlayItem().getAudioPlayId()));

        a.pause().resume();
        // Resuming station 101 while 2001 is loaded switches back to and plays 1001.
        until(() -> player.isPlayIng() && "1001".equals(player.getPlayItem().getAudioPlayId()));
        player.pause();
        a.pause().resume();
        // With 1001 still loaded but paused, resuming does not restart it.
        assertFalse(player.isPlayIng());
        player.start();
        click(a.get().findViewById(R.id.toolbar_left));
        assertTrue(a.get().isFinishing());
        assertFalse(player.isPlayIng());

        b.pause().resume();
        // The player holds 1001 and is stopped. Resuming 102 starts 2001, because the loaded item
        // differs from 102's.
        until(() -> player.isPlayIng() && "2001".equals(player.getPlayItem().getAudioPlayId()));
        b.get().onBackPressed();
        assertTrue(b.get().isFinishing());
        assertFalse(player.isPlayIng());
    }

    /** A row opens its interaction detail; the row menu deletes the user's own question or post through the endpoint of its type. */
    @Test
    public void rowsOpenDetailAndDeleteByType() throws Exception {
        ZjRadioStationActivity a = station("101");
        RecyclerView qt = interaction(a, 2);
        click(item(qt, 1));
        Intent detail = opens(a, ZjInteractDetailActivity.class, "bcId", "101");
        // The detail gets the row's position and the row's item, whose post id is 401.
        assertEquals(1, detail.getIntExtra("position", -1));
        assertEquals("401", ((ZjQuestionItem) detail.getSerializableExtra("ZjQuestionItem")).getItemPostId());

        send(a, "我的提问");
        loaded(qt, 3);
        click(a.findViewById(R.id.iv_comment_type));
        send(a, "我的帖子");
        // After the two sends the list holds 4 rows: the own post at row 0, the own question at
        // row 1, and the two original rows after them.
        loaded(qt, 4);
        until(() -> "我的帖子".equals(text(row(qt, 0, R.id.tv_content))));
        click(row(qt, 2, R.id.iv_more));
        // Row 2 belongs to someone else, so its menu popup has no delete entry.
        assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_del));
        click(row(qt, 0, R.id.iv_more));
        popup(R.id.tv_del);
        loaded(qt, 3);
        click(row(qt, 0, R.id.iv_more));
        popup(R.id.tv_del);
        loaded(qt, 2);
        // The post and the question were each deleted once, through deleteTopicPost and deleteQt
        // respectively.
        assertEquals(1, count("POST /app/radio/deleteTopicPost "));
        assertEquals(1, count("POST /app/radio/deleteQt "));
        // A freshly opened station shows only the 2 original rows, so both deletions reached the
        // server.
        loaded(interaction(station("101"), 2), 2);
    }

    /**
     * Forces a measure and layout of the whole window at a fixed 480x800, then runs posted work.
     * This is done so that layout-dependent state, such as the list's pull mode after the app bar
     * moves, is brought up to date.
     */
    private static void layout(android.app.Activity a) {
        android.view.View root = a.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Counts the log lines that begin with prefix, scanning while holding the log's lock. The
     * callers' prefixes end in a space, so "POST /app/radio/deleteQt " does not also match a
     * longer path that starts the same way.
     */
    private int count(String prefix) {
        int n = 0;
        synchronized (server.log) {
            for (String l : server.log) if (l.startsWith(prefix)) n++;
        }
        return n;
    }

    /** The collapsed header leaves the list pull-up only; a send reloads the list from page 1 even after a page 2 was added. */
    @Test
    public void sendReloadsFromPageOne() throws Exception {
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        // Seeds ten more questions through the API, and waits until all ten calls have succeeded.
        // That makes 12 rows in all: page 1 is full with 10, and page 2 holds 2.
        for (int i = 0; i < 10; i++) ZJApi.postAskQt("101", "5", "问题" + i, "N", "1", new ArrayList<>()).subscribe(ok -> asked.incrementAndGet());
        until(() -> asked.get() == 10);
        ZjRadioStationActivity a = station("101");
        RecyclerView qt = interaction(a, 10);
        PullToRefreshRecyclerView ptr = fragment(a, ZjRadioQTListFragment.class).getRefreshList();
        ViewPager pager = a.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        layout(a);
        // With the app bar expanded the list only pulls from the start (refresh). Once it is
        // collapsed, the list only pulls from the end (load more).
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, ptr.getMode());
        ((AppBarLayout) a.findViewById(R.id.appbar)).setExpanded(false, false);
        layout(a);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_END, ptr.getMode());
        ZjRadioQTListFragment f = fragment(a, ZjRadioQTListFragment.class);
        f.setCurPageIndex(2);
        // Loading page 2 by hand adds its 2 rows to the 10 of page 1, giving 12.
        f.fetchData(2);
        loaded(qt, 12);
        send(a, "新问题");
        // After the send, only page 1 is shown again: 10 of the now 13 rows, with the new question
        // first.
        loaded(qt, 10);
        until(() -> "新问题".equals(text(row(qt, 0, R.id.tv_content))));
    }

    /** Reward on a post row: the server's check, then the dialog; the reward adds to the row's count. Rewarding oneself is refused. */
    @Test
    public void rewardFromARow() throws Exception {
        // Logs a user in, blocking until the login result arrives, before the station is opened.
        LoginManager.getUserInfo("13800000001", "123456").blockingFirst();
        ZjRadioStationActivity a = station("101");
        RecyclerView qt = interaction(a, 2);
        ZjRadioQTListFragment f = fragment(a, ZjRadioQTListFragment.class);
        assertEquals("2", text(row(qt, 0, R.id.tv_reward)));
        click(row(qt, 0, R.id.tv_reward));
        // The reward dialog is shown through the list fragment's child fragment manager under the
        // tag "rewardDialog", so it is looked up there.
        until(() -> f.getChildFragmentManager().findFragmentByTag("rewardDialog") != null);
        DialogFragment d = (DialogFragment) f.getChildFragmentManager().findFragmentByTag("rewardDialog");
        click(d.getView().findViewById(R.id.tv_reward_5));
        // Choosing 5 raises the row's count from 2 to 7. A fresh station shows 7 too, so the
        // server kept the reward.
        until(() -> "7".equals(text(row(qt, 0, R.id.tv_reward))));
        assertEquals("7", text(row(interaction(station("101"), 2), 0, R.id.tv_reward)));

        click(a.findViewById(R.id.iv_comment_type));
        send(a, "我的帖子");
        loaded(qt, 3);
        until(() -> "我的帖子".equals(text(row(qt, 0, R.id.tv_content))));
        click(row(qt, 0, R.id.tv_reward));
        // The user's own post refuses the reward with a toast.
        until(() -> "不能打赏自己".equals(ShadowToast.getTextOfLatestToast()));
        // Runs any pending fragment transaction, so the null check below would see a dialog if one
        // had been shown.
        ShadowLooper.idleMainLooper();
        assertEquals(null, f.getChildFragmentManager().findFragmentByTag("rewardDialog"));
    }
}
