/*
 * Robolectric tests drive the choice album lists, the album page, and the audio and video episode
 * pages against the server set up by RadioCase. Each test checks both what the screen shows and
 * what the server reports afterwards. Within a test, steps build on one another: comments sent,
 * replies and deletes change the counts later steps assert. Helpers open an audio episode and wait
 * for it to load, fetch its comment list once the page is open, read the current audio id from the
 * play manager singleton, count logged server requests, and run the share flow.
 */
package com.evmetro.znj.zjfm;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.*;
import android.view.*;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.evmetro.znj.R;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.zjfm.album.ZjAlbumActivity;
import com.evmetro.znj.zjfm.bean.ZjEpisodeItem;
import com.evmetro.znj.zjfm.choice.*;
import com.evmetro.znj.zjfm.radio.custom.ZjProgramSelectPlayListDlg;
import com.evmetro.znj.zjfm.video_detail.*;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
/** Choice album lists, albums, and their audio and video episodes. */
public class RadioEpisodeTest extends RadioCase {

    /**
     * Returns only once the toolbar title starts with "第", as in "第1期", which the tests use as the
     * sign that the episode detail has loaded.
     */
    static ZjChoiceAudioDetailActivity audio(String albumId, String episodeId) throws InterruptedException {
        ZjChoiceAudioDetailActivity a = open(ZjChoiceAudioDetailActivity.class, "albumId", albumId, "episodeId", episodeId);
        until(() -> text(a.findViewById(R.id.toolbar_title)).startsWith("第"));
        return a;
    }

    static RecyclerView comments(ZjChoiceAudioDetailActivity a, int count) throws InterruptedException {
        // Row 0 of this list is a header carrying the comment count and sort type, so a count of 3
        // means the header plus two comments, as the "( 2 )" checks show.
        return loaded(list(fragment(a, ZjChoiceCommentListFragment.class).getView()), count);
    }

    static String playing() {
        // Gives null before anything is queued, so the until conditions that compare an id with
        // playing() stay false instead of throwing.
        return ZjRadioPlayManager.getInstance().getPlayItem() == null ? null : ZjRadioPlayManager.getInstance().getPlayItem().getAudioPlayId();
    }

    /** The audio episode plays, is collected, and takes a comment, a reply and a delete with its count kept. */
    @Test
    public void audioEpisodePlaysCollectsAndComments() throws Exception {
        ZjChoiceAudioDetailActivity a = audio("41", "4101");
        assertEquals("100", text(a.findViewById(R.id.tv_play_num)));
        // Playback starts on opening, with no tap on play.
        until(() -> "4101".equals(playing()));
        View collect = a.findViewById(R.id.tv_collect);
        click(collect);
        until(() -> "已收藏".equals(text(collect)));
        // User 5 is the user these tests query as when no other login is set.
        assertTrue(get("/app/album/episodeInfo?episodeId=4101&userId=5").contains("\"isFavorite\":\"Y\""));

        RecyclerView rv = comments(a, 3);
        assertEquals("( 2 )", text(row(rv, 0, R.id.tv_comment_num)));
        assertEquals("主播声音好听", text(row(rv, 1, R.id.tv_content)));
        // In the default "倒序" order the newest comment lands at row 1, just under the header, so
        // the rows go from 3 to 4 and the count from 2 to 3.
        send(a, "第一次听");
        loaded(rv, 4);
        assertEquals("( 3 )", text(row(rv, 0, R.id.tv_comment_num)));
        assertEquals("第一次听", text(row(rv, 1, R.id.tv_content)));

        // The reply adds no row of its own: deleting one comment later takes the list from 4 rows
        // to 3.
        click(row(rv, 2, R.id.iv_more));
        popup(R.id.tv_reply);
        send(a, "同感");
        replied(rv, 2);
        click(row(rv, 1, R.id.iv_more));
        popup(R.id.tv_del);
        loaded(rv, 3);
        assertEquals("( 2 )", text(row(rv, 0, R.id.tv_comment_num)));
        // The delete reaches the server as well as the list.
        assertFalse(get("/app/album/postList?albumId=41&episodeId=4101").contains("第一次听"));
    }

    /** Collecting needs a login; the collect flag is the server's, per user, and comes back on reopening. */
    @Test
    public void collectNeedsLoginAndIsKept() throws Exception {
        // With login(0) the collect tap does not toggle but sends the user to LoginActivity.
        login(0);
        ZjChoiceAudioDetailActivity out = audio("41", "4102");
        click(out.findViewById(R.id.tv_collect));
        opens(out, LoginActivity.class);

        login(1001);
        // User 1001 already has 4101 collected on the server, so the page opens showing "已收藏"
        // before any tap.
        View collect = audio("41", "4101").findViewById(R.id.tv_collect);
        assertEquals("已收藏", text(collect));
        click(collect);
        until(() -> "收藏".equals(text(collect)));
        // A fresh page reads the flag back from the server, so un-collecting survives reopening.
        assertEquals("收藏", text(audio("41", "4101").findViewById(R.id.tv_collect)));
        assertTrue(get("/app/album/episodeInfo?episodeId=4101&userId=1001").contains("\"isFavorite\":\"N\""));
    }

    /** The chosen comment order is kept per album: the album reopens in that order, another album does not. */
    @Test
    public void commentSortIsKeptPerAlbum() throws Exception {
        RecyclerView rv = comments(audio("41", "4101"), 3);
        assertEquals("倒序", text(row(rv, 0, R.id.tv_sort_type)));
        // Picking the default order flips the label to "正序" and puts the oldest comment at row 1.
        click(row(rv, 0, R.id.tv_sort_type));
        popup(R.id.tv_default_order);
        until(() -> "这一期很感人".equals(text(row(rv, 1, R.id.tv_content))));
        assertEquals("正序", text(row(rv, 0, R.id.tv_sort_type)));
        // The choice is stored per album id, 0 standing for the order just picked.
        assertEquals(0, RealmHelper.getAlbumSort("41").getAlbumSort());

        RecyclerView again = comments(audio("41", "4101"), 3);
        assertEquals("正序", text(row(again, 0, R.id.tv_sort_type)));
        assertEquals("这一期很感人", text(row(again, 1, R.id.tv_content)));
        // Album 43 has no stored sort, so it opens in "倒序"; its list loads only the header row.
        assertEquals("倒序", text(row(comments(audio("43", "4106"), 1), 0, R.id.tv_sort_type)));
    }

    /** Next, previous, or another episode picked from the play list plays it and shows its own comments. */
    @Test
    public void selectingAnotherEpisodeSwitchesPlayAndComments() throws Exception {
        ZjChoiceAudioDetailActivity a = audio("41", "4102");
        until(() -> "4102".equals(playing()));
        // 4102 is the second episode: next goes to 4103, then previous walks back to 4101.
        click(a.findViewById(R.id.iv_next));
        until(() -> "4103".equals(playing()) && "第3期".equals(text(a.findViewById(R.id.toolbar_title))));
        click(a.findViewById(R.id.iv_previous));
        until(() -> "4102".equals(playing()) && "第2期".equals(text(a.findViewById(R.id.toolbar_title))));
        click(a.findViewById(R.id.iv_previous));
        until(() -> "4101".equals(playing()) && "第1期".equals(text(a.findViewById(R.id.toolbar_title))));
        click(a.findViewById(R.id.iv_previous));
        // Previous on the first episode keeps 4101 playing, so this is asserted at once rather
        // than waited for.
        assertEquals("4101", playing());
        RecyclerView rv = comments(a, 3);
        // Collapsing the app bar first lets the pull-up reach the comment list.
        a.mAppBarLayout.setExpanded(false, false);
        LiveDetailTest.pullUp(fragment(a, ZjChoiceCommentListFragment.class).getRefreshList());
        // With only two comments there is no second page, so the pull-up ends in the no-more-data
        // toast.
        until(() -> RuntimeEnvironment.getApplication().getString(R.string.toast_no_more_data).equals(ShadowToast.getTextOfLatestToast()));
        click(a.findViewById(R.id.iv_play_list));
        // The play list offers three episodes; index 1 is 4102.
        click(item(loaded(list(fragment(a, ZjProgramSelectPlayListDlg.class).getView()), 3), 1));
        until(() -> "4102".equals(playing()));
        until(() -> "第2期".equals(text(a.findViewById(R.id.toolbar_title))));
        // The same list view is reused and reloads to the header alone, since 4102 has no
        // comments.
        loaded(rv, 1);
        assertEquals("( 0 )", text(row(rv, 0, R.id.tv_comment_num)));
        View collect = a.findViewById(R.id.tv_collect);
        // Collecting now acts on the switched episode 4102, not the one the page opened with.
        click(collect);
        until(() -> "已收藏".equals(text(collect)));
        assertTrue(get("/app/album/episodeInfo?episodeId=4102&userId=5").contains("\"isFavorite\":\"Y\""));
    }

    /** A reply to an anonymous one-character name masks it as the row does; a comment sent after paging reloads page 1 alone. */
    @Test
    public void replyToAnonymousShortNameAndCommentAfterPaging() throws Exception {
        ZjChoiceAudioDetailActivity a = audio("41", "4103");
        RecyclerView rv = comments(a, 2);
        click(row(rv, 1, R.id.iv_more));
        popup(R.id.tv_reply);
        // The input hint masks the name in the same form the row shows it.
        assertEquals("回复@丙***丙", ((android.widget.EditText) a.findViewById(R.id.et_input)).getHint().toString());

        // Ten comments posted straight to the server push episode 4103 past one page.
        for (int k = 0; k < 10; k++) get("/app/album/doPost?albumId=41&episodeId=4103&userId=5&content=c" + k);
        ZjChoiceAudioDetailActivity b = audio("41", "4103");
        // 11 rows are the header plus a first page of ten, leaving one older comment for the next
        // page.
        RecyclerView paged = comments(b, 11);
        b.mAppBarLayout.setExpanded(false, false);
        LiveDetailTest.pullUp(fragment(b, ZjChoiceCommentListFragment.class).getRefreshList());
        // The pull-up brings in the last comment, making 12 rows.
        loaded(paged, 12);
        send(b, "新评论");
        // After sending, the list drops back to the header plus page 1 only, 11 rows, with the new
        // comment first.
        loaded(paged, 11);
        assertEquals("新评论", text(row(paged, 1, R.id.tv_content)));
    }

    /** Recreated, the screen takes up its restored input and list: one input, whose sends still post. */
    @Test
    public void recreatedEpisodeKeepsOneInput() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ZjChoiceAudioDetailActivity.class).putExtra("albumId", "41").putExtra("episodeId", "4101");
        // recreate() runs right after setup, so the page rebuilds from saved state.
        ZjChoiceAudioDetailActivity a = Robolectric.buildActivity(ZjChoiceAudioDetailActivity.class, i).setup().recreate().get();
        until(() -> text(a.findViewById(R.id.toolbar_title)).startsWith("第"));
        // Exactly one comment input fragment must remain after the rebuild.
        assertEquals(1, a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof com.evmetro.znj.zjfm.view.ZjCommentFragment).count());
        RecyclerView rv = comments(a, 3);
        send(a, "转屏后");
        // The restored input still posts: the list grows from 3 rows to 4.
        loaded(rv, 4);
    }

    /** Opens the video episode and waits until both its detail loads (on open, then from the strip) are shown. */
    ZJVideoDetailActivity video(String episodeId) throws InterruptedException {
        ZJVideoDetailActivity a = open(ZJVideoDetailActivity.class, "albumId", "42", "episodeId", episodeId);
        // Row 0 of this list is the head with title, collect and episode strip; comments follow
        // it.
        RecyclerView rv = list(a);
        until(() -> requests("/album/episodeInfo ") == 2 && requests("/album/postList ") >= 3
                && text(row(rv, 0, R.id.tv_video_title)).length() > 0);
        return a;
    }

    long requests(String path) {
        // The stream runs under the log's lock, so the count is not taken while another holder of
        // that lock changes the list.
        synchronized (server.log) {
            return server.log.stream().filter(l -> l.contains(path)).count();
        }
    }

    /** The video episode plays, is collected, takes comments in either order, and switches episodes from its strip and picker. */
    @Test
    public void videoEpisodePlaysCollectsSwitchesAndComments() throws Exception {
        ZJVideoDetailActivity a = video("4104");
        RecyclerView rv = list(a);
        IjkVideoView player = a.findViewById(R.id.ijk_video_view);
        assertEquals("第1期", text(row(rv, 0, R.id.tv_video_title)));
        // The player takes the media URL of episode 4104.
        assertEquals("https://media.radio.example/e4104.mp4", player.getUrl());
        click(row(rv, 0, R.id.tv_collect));
        until(() -> "已收藏".equals(text(row(rv, 0, R.id.tv_collect))));
        assertTrue(get("/app/album/episodeInfo?episodeId=4104&userId=5").contains("\"isFavorite\":\"Y\""));

        send(a, "画面很美");
        loaded(rv, 2);
        send(a, "也想去");
        loaded(rv, 3);
        assertEquals("( 2 )", text(row(rv, 0, R.id.tv_comment_num)));
        // Newest first: "也想去" sits at row 1 and the header counts two.
        assertEquals("也想去", text(row(rv, 1, R.id.tv_content)));
        click(row(rv, 0, R.id.tv_sort_type));
        popup(R.id.tv_default_order);
        // In ascending order the older "画面很美" moves to row 1.
        until(() -> "画面很美".equals(text(row(rv, 1, R.id.tv_content))));
        click(row(rv, 1, R.id.iv_more));
        popup(R.id.tv_reply);
        send(a, "谢谢");
        replied(rv, 1);
        // Row 2 is now "也想去"; deleting it leaves the header plus one comment.
        click(row(rv, 2, R.id.iv_more));
        popup(R.id.tv_del);
        loaded(rv, 2);
        assertEquals("( 1 )", text(row(rv, 0, R.id.tv_comment_num)));

        // Strip index 1 is episode 4105, which switches title, player URL and comments; 4105 has
        // none, so only the header remains.
        click(item((RecyclerView) row(rv, 0, R.id.rv_selections), 1));
        until(() -> "第2期".equals(text(row(rv, 0, R.id.tv_video_title))));
        until(() -> "https://media.radio.example/e4105.mp4".equals(player.getUrl()));
        loaded(rv, 1);
        click(row(rv, 0, R.id.tv_selections));
        // The anthology picker lists both episodes; index 0 returns to 4104, whose one remaining
        // comment gives 2 rows.
        RecyclerView eps = fragment(a, DialogVideoAnthologyFragment.class).getView().findViewById(R.id.rv_episodes);
        click(item(loaded(eps, 2), 0));
        until(() -> "第1期".equals(text(row(rv, 0, R.id.tv_video_title))));
        until(() -> "https://media.radio.example/e4104.mp4".equals(player.getUrl()));
        loaded(rv, 2);
    }

    /** The episode strip finds the current episode at any index, the first one included. */
    @Test
    public void episodeStripFindsCurrentEpisodeAtAnyIndex() throws Exception {
        // Climbs from the title view to the head that holds the strip.
        ViewParent p = row(list(video("4104")), 0, R.id.tv_video_title).getParent();
        while (!(p instanceof ZJVideoDetaiHead)) p = p.getParent();
        ZJVideoDetaiHead head = (ZJVideoDetaiHead) p;
        List<ZjEpisodeItem> eps = new ArrayList<>();
        for (String id : new String[]{"7", "8"}) {
            ZjEpisodeItem e = new ZjEpisodeItem();
            e.setEpisodeId(id);
            eps.add(e);
        }
        // A one-slot array lets the lambda hand back the item it received.
        ZjEpisodeItem[] got = new ZjEpisodeItem[1];
        for (int i = 0; i < 2; i++) {
            int want = i;
            // got[0] is checked straight after this call, so the callback must fire during
            // setEpisodeList itself, with the matching position; i = 0 covers the first index.
            head.setEpisodeList(eps, eps.get(i).getEpisodeId(), (item, pos) -> {
                got[0] = item;
                assertEquals(want, pos);
            });
            assertEquals(eps.get(i).getEpisodeId(), got[0].getEpisodeId());
            // The matching strip cell is marked selected.
            assertTrue(row(head.findViewById(R.id.rv_selections), i, R.id.tv_num).isSelected());
        }
    }

    /** The audio, video and hot-new album lists show their albums and open them as audio or video albums. */
    @Test
    public void choiceListsOpenAlbums() throws Exception {
        Activity audio = open(ZjChoiceAudioActivity.class);
        click(item(loaded(list(audio), 1), 0));
        // The audio list's first album is 43, opened with albumType 0.
        opens(audio, ZjAlbumActivity.class, "albumId", "43", "albumType", "0");

        Activity video = open(ZjChoiceVideoListActivity.class);
        click(item(loaded(list(video), 1), 0));
        // The video list's first album is 44, opened with albumType 1.
        opens(video, ZjAlbumActivity.class, "albumId", "44", "albumType", "1");

        Activity hot = open(ZjChoiceHotNewActivity.class);
        RecyclerView h = loaded(list(hot), 4);
        // The hot-new list mixes kinds; row 2 is labelled video, and row 3 opens album 42 as a
        // video album.
        assertEquals("视频", text(row(h, 2, R.id.tv_top_desc)));
        click(item(h, 3));
        opens(hot, ZjAlbumActivity.class, "albumId", "42", "albumType", "1");
    }

    /** An album shows its head and episodes; an audio episode opens the audio page, a video one the video page. */
    @Test
    public void albumOpensItsEpisodes() throws Exception {
        Activity a = open(ZjAlbumActivity.class, "albumId", "41", "albumType", "0");
        // Row 0 is the album head; item 2 opens episode 4102.
        RecyclerView rv = loaded(list(a), 4);
        until(() -> "城市故事".equals(text(row(rv, 0, R.id.tv_title))));
        click(item(rv, 2));
        opens(a, ZjChoiceAudioDetailActivity.class, "albumId", "41", "episodeId", "4102");

        Activity v = open(ZjAlbumActivity.class, "albumId", "42", "albumType", "1");
        // In video album 42, item 1 is episode 4104, which opens the video page.
        click(item(loaded(list(v), 3), 1));
        opens(v, ZJVideoDetailActivity.class, "albumId", "42", "episodeId", "4104");
    }

    static String share(Activity a) {
        click(a.findViewById(R.id.toolbar_share));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("extMsg");
    }

    /** The anchor page and the audio episode share their own pages once loaded. */
    @Test
    public void anchorAndEpisodeShareTheirPages() throws Exception {
        String msg = share(RadioAnchorTest.anchor("1"));
        // The anchor's message starts "0|" and ends with the anchor id "=1".
        assertTrue(msg, msg.startsWith("0|") && msg.endsWith("=1"));
        msg = share(audio("41", "4101"));
        // The episode's message ends with the episode id, then the album id.
        assertTrue(msg, msg.endsWith("=4101-41"));
    }
}
