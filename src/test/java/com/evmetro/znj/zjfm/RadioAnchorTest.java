/*
 * Robolectric checks of the anchor screens: the detail page with its header and four pager tabs,
 * follow and unfollow, the owner's work on dynamics, publishing with a picture, and the anchor
 * lists. They build on RadioCase's stub server, user-5 login and view helpers. Each test opens an
 * activity, waits for rows to load, clicks, and then checks both the UI and the server. Server
 * state is read through plain GETs of its endpoints, which proves a change reached the server and
 * not only the screen. Screens the app starts are caught as intents with next or opens and, where
 * needed, built by hand from that intent.
 */
package com.evmetro.znj.zjfm;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.*;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.*;
import android.support.v7.widget.*;
import android.view.*;
import android.widget.*;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.PlayerActivity;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.zjfm.album.ZjAlbumActivity;
import com.evmetro.znj.zjfm.anchor.*;
import com.evmetro.znj.zjfm.anchor.fragment.*;
import com.evmetro.znj.zjfm.radio.ZjProgramDetailActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class RadioAnchorTest extends RadioCase {

    /**
     * Waits until the name is filled and at least four fragments are attached, so callers can go
     * straight to the dynamics, goods, programmes and data tabs at pager positions 0 to 3.
     */
    static ZjAnchorDetailActivity anchor(String id) throws InterruptedException {
        ZjAnchorDetailActivity a = open(ZjAnchorDetailActivity.class, "anchorId", id);
        until(() -> text(a.findViewById(R.id.tv_name)).length() > 0 && a.getSupportFragmentManager().getFragments().size() >= 4);
        return a;
    }

    /** The anchor page shows its header, tabs and dynamics; follow and unfollow reach the server; the head opens the introduction. */
    @Test
    public void anchorPageFollowsAndOpensIntroduction() throws Exception {
        ZjAnchorDetailActivity a = anchor("1");
        assertEquals("晓雯", text(a.findViewById(R.id.tv_name)));
        assertEquals("120人关注TA", text(a.findViewById(R.id.tv_anchor_fans_num)));
        assertEquals("声优", ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter().getPageTitle(2));
        // For user 5, anchor 1's dynamics list loads three rows.
        loaded(list(fragment(a, ZjAnchorDynamicFragment.class).getView()), 3);
        ((android.support.design.widget.AppBarLayout) a.findViewById(R.id.appbar)).setExpanded(false, false);
        // After the app bar is collapsed without animation, the wait is for the dynamics list's
        // refresh mode to become pull-from-end.
        LiveListTest.until(() -> fragment(a, ZjAnchorDynamicFragment.class).getRefreshList().getMode() == com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_END);

        View attention = a.findViewById(R.id.tv_attention);
        assertEquals("+关注", text(attention));
        click(attention);
        until(() -> "已关注".equals(text(attention)));
        // The server's anchorInfo for user 5 must now report isFans Y, so the follow is stored and
        // not only shown on the button.
        assertTrue(get("/app/anchor/anchorInfo?anchorId=1&userId=5").contains("\"isFans\":\"Y\""));
        click(attention);
        until(() -> "+关注".equals(text(attention)));
        assertTrue(get("/app/anchor/anchorInfo?anchorId=1&userId=5").contains("\"isFans\":\"N\""));

        click(a.findViewById(R.id.head_top));
        // Robolectric records the started intent without launching it, so the info screen is built
        // from that intent.
        ZjAnchorInfoActivity info = Robolectric.buildActivity(ZjAnchorInfoActivity.class, next(a)).setup().get();
        assertEquals("晓雯", text(info.findViewById(R.id.tv_info_title)));
    }

    /** Following needs a login; the follow flag comes from the server per user and moves the fan counts. */
    @Test
    public void followNeedsLoginAndMovesFanCounts() throws Exception {
        // uid 0 is used as logged out: the follow click opens the login screen, and the request
        // log shows no user/focus call.
        login(0);
        ZjAnchorDetailActivity out = anchor("2");
        click(out.findViewById(R.id.tv_attention));
        opens(out, LoginActivity.class);
        assertFalse(server.log.toString().contains("user/focus"));

        // As user 1001, the server reports anchor 2 as already followed with 301 fans; after the
        // unfollow the ranking shows 300, one fewer.
        login(1001);
        ZjAnchorDetailActivity a = anchor("2");
        assertEquals("已关注", text(a.findViewById(R.id.tv_attention)));
        assertEquals("301人关注TA", text(a.findViewById(R.id.tv_anchor_fans_num)));
        click(a.findViewById(R.id.tv_attention));
        until(() -> "+关注".equals(text(a.findViewById(R.id.tv_attention))));
        RecyclerView rank = loaded(list(open(ZjAnchorOrderActivity.class)), 3);
        assertEquals("300人关注", text(row(rank, 0, R.id.tv_fans)));
    }

    /** The anchor praises, hides and deletes own dynamics, replies to one, and on its comments page praises and comments. */
    @Test
    public void ownerManagesDynamics() throws Exception {
        login(1001);
        ZjAnchorDetailActivity a = anchor("1");
        // As user 1001 the same list loads four rows, and the publish entry is visible on the
        // page.
        RecyclerView rv = loaded(list(fragment(a, ZjAnchorDynamicFragment.class).getView()), 4);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_pub_dynamic).getVisibility());
        ((android.support.design.widget.AppBarLayout) a.findViewById(R.id.appbar)).setExpanded(false, false);
        // The pull-up after collapsing the app bar finds no more pages and shows the no-more
        // toast.
        LiveDetailTest.pullUp(fragment(a, ZjAnchorDynamicFragment.class).getRefreshList());
        until(() -> RuntimeEnvironment.getApplication().getString(R.string.toast_no_more_data).equals(ShadowToast.getTextOfLatestToast()));
        // Row 0 holds the publish entry, so dynamics start at row 1 in the indexes below.
        assertEquals(View.VISIBLE, row(rv, 0, R.id.layout_pub_dynamic).getVisibility());

        click(row(rv, 1, R.id.tv_praise));
        until(() -> "1".equals(text(row(rv, 1, R.id.tv_praise))));
        // The owner-only menu item on row 2 takes news 102 out of the list the server gives user
        // 5.
        click(row(rv, 2, R.id.iv_more));
        popup(R.id.tv_owner);
        until(() -> !get("/app/anchor/newsList?anchorId=1&userId=5").contains("102"));
        // Deleting row 3 brings the list back to three rows and removes newsId 103 even from the
        // owner's list.
        click(row(rv, 3, R.id.iv_more));
        popup(R.id.tv_del);
        loaded(rv, 3);
        assertFalse(get("/app/anchor/newsList?anchorId=1&userId=1001").contains("\"newsId\":103"));

        // Picking reply opens the bottom input, with the hint naming the dynamic's author; after
        // sending, the bar hides and the comment count of row 1 reads 2.
        click(row(rv, 1, R.id.iv_more));
        popup(R.id.tv_reply);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_act_bottom).getVisibility());
        assertEquals("回复：晓雯", ((EditText) a.findViewById(R.id.et_input)).getHint().toString());
        send(a, "谢谢收听");
        until(() -> a.findViewById(R.id.layout_act_bottom).getVisibility() == View.GONE);
        until(() -> "2".equals(text(row(rv, 1, R.id.tv_comment_num))));

        click(row(rv, 1, R.id.tv_more));
        Intent i = opens(a, ZjAnchorReplysActivity.class);
        // The replies screen is built from the intent that opens() checked.
        ZjAnchorReplysActivity r = Robolectric.buildActivity(ZjAnchorReplysActivity.class, i).setup().get();
        RecyclerView rr = loaded(list(r), 2);
        click(row(rr, 0, R.id.tv_praise));
        until(() -> "0".equals(text(row(rr, 0, R.id.tv_praise))));
        click(row(rr, 0, R.id.tv_comment_num));
        send(r, "再来一条");
        // The new comment on the replies screen is confirmed in the server's comment list for news
        // 101.
        until(() -> get("/app/anchor/newsCommentList?newsId=101").contains("再来一条"));
    }

    /** The anchor publishes a dynamic with a picture: it is uploaded, posted and listed first. */
    @Test
    public void ownerPublishesDynamicWithPicture() throws Exception {
        // This test uses a real phone login instead of only setting a uid.
        LoginManager.getUserInfo("13800000001", "123456").blockingFirst();
        ZjAnchorDetailActivity a = anchor("1");
        RecyclerView rv = loaded(list(fragment(a, ZjAnchorDynamicFragment.class).getView()), 4);
        click(a.findViewById(R.id.layout_pub_dynamic));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        Intent pick = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        File pic = File.createTempFile("pic", ".jpg");
        Files.write(pic.toPath(), new byte[]{1, 2, 3});
        Shadows.shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        ShadowLooper.idleMainLooper();

        // After the picture comes a text dialog, whose custom container's first child is the
        // input.
        AlertDialog text = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) text.findViewById(R.id.custom)).getChildAt(0)).setText("新年快乐");
        click(text.getButton(DialogInterface.BUTTON_POSITIVE));
        // The list grows from four rows to five once the picture is uploaded and the dynamic
        // posted.
        loaded(rv, 5);
        String news = get("/app/anchor/newsList?anchorId=1&userId=5");
        // On the server the new text comes before the older dynamic and carries the stub's
        // uploaded image path; the response body is the failure message.
        assertTrue(news, news.indexOf("新年快乐") < news.indexOf("今天的早间新闻") && news.contains("media.radio.example/img/"));
    }

    /** The goods, programmes and data tabs list the anchor's own items and open them; a video plays in the player. */
    @Test
    public void anchorTabsOpenTheirItems() throws Exception {
        ZjAnchorDetailActivity a = anchor("1");
        ViewPager pager = a.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        // The goods tab at pager position 1 lists one item.
        loaded(list(fragment(a, ZjRcdGoodsFragment.class).getView()), 1);

        pager.setCurrentItem(2);
        // Row 0 of the programmes tab holds a nested strip of two albums; clicking the second
        // opens album 42.
        RecyclerView programs = loaded(list(fragment(a, ZjAnchorProgramFragment.class).getView()), 2);
        RecyclerView albums = (RecyclerView) row(programs, 0, R.id.rv_imgs);
        assertEquals(2, albums.getAdapter().getItemCount());
        click(item(albums, 1));
        opens(a, ZjAlbumActivity.class, "albumId", "42");
        // Row 1 shows the programme's date and time span as one string.
        assertEquals("2026-12-13(07:00~08:00)", text(row(programs, 1, R.id.tv_desc)));
        click(item(programs, 1));
        opens(a, ZjProgramDetailActivity.class);

        pager.setCurrentItem(3);
        RecyclerView data = loaded(list(fragment(a, ZjAnchorDataFragment.class).getView()), 3);
        loaded((RecyclerView) row(data, 0, R.id.rv_imgs), 4); // the photos come by their own call
        // The two data-tab headers open the more-photos and more-videos screens.
        click(row(data, 0, R.id.tv_head_1));
        opens(a, ZjAnchorMorePhotosActivity.class);
        click(row(data, 0, R.id.tv_head_2));
        opens(a, ZjAnchorMoreVideoActivity.class);
        click(item(data, 2));
        // Item 2 of the data tab is a video; the player built from its intent must hold the video
        // URL, and back finishes it.
        ZjAnchorPlayerActivity p = Robolectric.buildActivity(ZjAnchorPlayerActivity.class, next(a)).setup().get();
        assertEquals("https://media.radio.example/v2.mp4", ((IjkVideoView) p.findViewById(R.id.video_view)).getUrl());
        click(p.findViewById(R.id.iv_back));
        assertTrue(p.isFinishing());
    }

    /** The ranking, recommended anchors and goods, photos and videos lists load and open their items. */
    @Test
    public void anchorListsOpenTheirItems() throws Exception {
        Activity order = open(ZjAnchorOrderActivity.class);
        click(item(loaded(list(order), 3), 0));
        opens(order, ZjAnchorDetailActivity.class, "anchorId", "2");

        Activity rcd = open(ZjRcdAnchorActivity.class);
        click(item(loaded(list(rcd), 2), 1));
        opens(rcd, ZjAnchorDetailActivity.class, "anchorId", "2");

        Activity goods = open(ZjRcdGoodsActivity.class);
        click(item(loaded(list(goods), 2), 0));
        // The goods id travels as an int extra, read here with a default of 0.
        assertEquals(501, next(goods).getIntExtra("intent_key_goods_id", 0));

        Activity photos = open(ZjAnchorMorePhotosActivity.class, "anchorId", "1");
        click(item(loaded(list(photos), 4), 2));
        // The preview URL carries index 2, the position that was clicked.
        assertTrue(next(photos).getStringExtra("intent_key_url").contains("h5/preview?index=2&url="));

        Activity videos = open(ZjAnchorMoreVideoActivity.class, "anchorId", "1");
        click(item(loaded(list(videos), 2), 0));
        opens(videos, PlayerActivity.class);
    }
}
