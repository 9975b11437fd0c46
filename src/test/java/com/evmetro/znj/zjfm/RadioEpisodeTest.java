package com.evmetro.znj.zjfm;

import static com.evmetro.znj.zjfm.RadioAnchorTest.click;
import static com.evmetro.znj.zjfm.RadioAnchorTest.fragment;
import static com.evmetro.znj.zjfm.RadioAnchorTest.item;
import static com.evmetro.znj.zjfm.RadioAnchorTest.list;
import static com.evmetro.znj.zjfm.RadioAnchorTest.open;
import static com.evmetro.znj.zjfm.RadioAnchorTest.popup;
import static com.evmetro.znj.zjfm.RadioAnchorTest.row;
import static com.evmetro.znj.zjfm.RadioAnchorTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.zjfm.bean.ZjAlbumSort;
import com.evmetro.znj.zjfm.bean.ZjEpisodeItem;
import com.evmetro.znj.zjfm.video_detail.DialogVideoAnthologyFragment;
import com.evmetro.znj.zjfm.video_detail.ZJVideoDetaiHead;
import com.evmetro.znj.zjfm.video_detail.ZJVideoDetailActivity;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.evmetro.znj.zjfm.choice.ZjChoiceAudioDetailActivity;
import io.realm.Realm;
import com.evmetro.znj.zjfm.choice.ZjChoiceCommentListFragment;
import com.evmetro.znj.zjfm.radio.custom.ZjProgramSelectPlayListDlg;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RadioEpisodeTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        LoginManager.clearAll();
        RetrofitManager.getInstance().clearCookies();
        SharedPreferenceManager.instance().setUid(5);
        Realm.getDefaultInstance().executeTransaction(r -> r.delete(ZjAlbumSort.class));
    }

    @After
    public void tearDown() {
        ZjRadioPlayManager.getInstance().stop();
        server.stop();
    }

    String get(String pathAndQuery) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(server.url() + pathAndQuery).build()).execute().body().string();
    }

    static String text(android.view.View v) {
        return ((TextView) v).getText().toString();
    }

    ZjChoiceAudioDetailActivity audio(String albumId, String episodeId) throws Exception {
        ZjChoiceAudioDetailActivity a = open(ZjChoiceAudioDetailActivity.class,
                new Intent().putExtra("albumId", albumId).putExtra("episodeId", episodeId));
        TestServer.waitFor(() -> "第1期".equals(text(a.findViewById(R.id.toolbar_title))) || "第2期".equals(text(a.findViewById(R.id.toolbar_title))));
        return a;
    }

    /** The audio episode plays, is collected, and takes a comment, a reply and a delete with its count kept. */
    @Test
    public void audioEpisodePlaysCollectsAndComments() throws Exception {
        ZjChoiceAudioDetailActivity a = audio("41", "4101");
        assertEquals("100", text(a.findViewById(R.id.tv_play_num)));
        TestServer.waitFor(() -> ZjRadioPlayManager.getInstance().getPlayItem() != null);
        assertEquals("4101", ZjRadioPlayManager.getInstance().getPlayItem().getAudioPlayId());

        TextView collect = a.findViewById(R.id.tv_collect);
        click(collect);
        TestServer.waitFor(() -> "已收藏".equals(text(collect)));
        assertTrue(get("/app/album/episodeInfo?episodeId=4101&userId=5").contains("\"isFavorite\":\"Y\""));

        RecyclerView rv = list(fragment(a, ZjChoiceCommentListFragment.class).getView());
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("( 2 )", text(row(rv, 0, R.id.tv_comment_num)));
        assertEquals("主播声音好听", text(row(rv, 1, R.id.tv_content)));

        send(a, "第一次听");
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("( 3 )", text(row(rv, 0, R.id.tv_comment_num)));
        assertEquals("第一次听", text(row(rv, 1, R.id.tv_content)));

        click(row(rv, 2, R.id.iv_more));
        popup(R.id.tv_reply);
        send(a, "同感");
        TestServer.waitFor(() -> get2("/app/album/postList?albumId=41&episodeId=4101&sortType=1").contains("同感"));

        click(row(rv, 1, R.id.iv_more));
        popup(R.id.tv_del);
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("( 2 )", text(row(rv, 0, R.id.tv_comment_num)));
        assertTrue(!get("/app/album/postList?albumId=41&episodeId=4101&sortType=1").contains("第一次听"));
    }

    /** The chosen comment order is kept per album: another episode of it opens in that order, another album does not. */
    @Test
    public void commentSortIsKeptPerAlbum() throws Exception {
        ZjChoiceAudioDetailActivity a = audio("41", "4101");
        RecyclerView rv = list(fragment(a, ZjChoiceCommentListFragment.class).getView());
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("倒序", text(row(rv, 0, R.id.tv_sort_type)));
        click(row(rv, 0, R.id.tv_sort_type));
        popup(R.id.tv_default_order);
        TestServer.waitFor(() -> "这一期很感人".equals(text(row(rv, 1, R.id.tv_content))));
        assertEquals("正序", text(row(rv, 0, R.id.tv_sort_type)));
        assertEquals(0, RealmHelper.getAlbumSort("41").getAlbumSort());

        ZjChoiceAudioDetailActivity b = audio("41", "4101");
        RecyclerView rvb = list(fragment(b, ZjChoiceCommentListFragment.class).getView());
        TestServer.waitFor(() -> rvb.getAdapter().getItemCount() == 3);
        assertEquals("正序", text(row(rvb, 0, R.id.tv_sort_type)));
        assertEquals("这一期很感人", text(row(rvb, 1, R.id.tv_content)));

        ZjChoiceAudioDetailActivity c = audio("43", "4106");
        RecyclerView rvc = list(fragment(c, ZjChoiceCommentListFragment.class).getView());
        TestServer.waitFor(() -> rvc.getAdapter().getItemCount() >= 1);
        assertEquals("倒序", text(row(rvc, 0, R.id.tv_sort_type)));
    }

    /** Picking another episode from the play list plays it and shows its own comments. */
    @Test
    public void selectingAnotherEpisodeSwitchesPlayAndComments() throws Exception {
        ZjChoiceAudioDetailActivity a = audio("41", "4101");
        RecyclerView rv = list(fragment(a, ZjChoiceCommentListFragment.class).getView());
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        click(a.findViewById(R.id.iv_play_list));
        ZjProgramSelectPlayListDlg dlg = fragment(a, ZjProgramSelectPlayListDlg.class);
        RecyclerView eps = list(dlg.getView());
        TestServer.waitFor(() -> eps.getAdapter().getItemCount() == 3);
        click(item(eps, 1));
        TestServer.waitFor(() -> "4102".equals(ZjRadioPlayManager.getInstance().getPlayItem().getAudioPlayId()));
        TestServer.waitFor(() -> "第2期".equals(text(a.findViewById(R.id.toolbar_title))));
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("( 0 )", text(row(rv, 0, R.id.tv_comment_num)));
    }

    ZJVideoDetailActivity video(String episodeId) throws Exception {
        ZJVideoDetailActivity a = open(ZJVideoDetailActivity.class, new Intent().putExtra("albumId", "42").putExtra("episodeId", episodeId));
        RecyclerView rv = list(a.getWindow().getDecorView());
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() > 0 && text(row(rv, 0, R.id.tv_video_title)).length() > 0);
        return a;
    }

    /** The video episode plays, is collected, switches episodes from its strip and picker, and takes comments in either order. */
    @Test
    public void videoEpisodePlaysCollectsSwitchesAndComments() throws Exception {
        ZJVideoDetailActivity a = video("4104");
        RecyclerView rv = list(a.getWindow().getDecorView());
        IjkVideoView player = a.findViewById(R.id.ijk_video_view);
        assertEquals("第1期", text(row(rv, 0, R.id.tv_video_title)));
        assertEquals("https://media.radio.example/e4104.mp4", player.getUrl());

        click(row(rv, 0, R.id.tv_collect));
        TestServer.waitFor(() -> "已收藏".equals(text(row(rv, 0, R.id.tv_collect))));
        assertTrue(get("/app/album/episodeInfo?episodeId=4104&userId=5").contains("\"isFavorite\":\"Y\""));

        send(a, "画面很美");
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        send(a, "也想去");
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("( 2 )", text(row(rv, 0, R.id.tv_comment_num)));
        assertEquals("也想去", text(row(rv, 1, R.id.tv_content)));
        click(row(rv, 0, R.id.tv_sort_type));
        popup(R.id.tv_default_order);
        TestServer.waitFor(() -> "画面很美".equals(text(row(rv, 1, R.id.tv_content))));

        click(row(rv, 1, R.id.iv_more));
        popup(R.id.tv_reply);
        send(a, "谢谢");
        TestServer.waitFor(() -> get2("/app/album/postList?albumId=42&episodeId=4104&sortType=0").contains("谢谢"));
        click(row(rv, 2, R.id.iv_more));
        popup(R.id.tv_del);
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("( 1 )", text(row(rv, 0, R.id.tv_comment_num)));

        RecyclerView strip = (RecyclerView) row(rv, 0, R.id.rv_selections);
        click(item(strip, 1));
        TestServer.waitFor(() -> "第2期".equals(text(row(rv, 0, R.id.tv_video_title))));
        assertEquals("https://media.radio.example/e4105.mp4", player.getUrl());
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 1);

        click(row(rv, 0, R.id.tv_selections));
        DialogVideoAnthologyFragment picker = fragment(a, DialogVideoAnthologyFragment.class);
        RecyclerView eps = picker.getView().findViewById(R.id.rv_episodes);
        TestServer.waitFor(() -> eps.getAdapter().getItemCount() == 2);
        click(item(eps, 0));
        TestServer.waitFor(() -> "第1期".equals(text(row(rv, 0, R.id.tv_video_title))));
        assertEquals("https://media.radio.example/e4104.mp4", player.getUrl());
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 2);
    }

    /** The episode strip finds the current episode at any index, the first one included. */
    @Test
    public void episodeStripFindsCurrentEpisodeAtAnyIndex() throws Exception {
        ZJVideoDetailActivity a = video("4104");
        android.view.ViewParent p = row(list(a.getWindow().getDecorView()), 0, R.id.tv_video_title).getParent();
        while (!(p instanceof ZJVideoDetaiHead)) p = p.getParent();
        ZJVideoDetaiHead head = (ZJVideoDetaiHead) p;
        java.util.List<ZjEpisodeItem> eps = new java.util.ArrayList<>();
        for (String id : new String[]{"7", "8"}) {
            ZjEpisodeItem e = new ZjEpisodeItem();
            e.setEpisodeId(id);
            eps.add(e);
        }
        ZjEpisodeItem[] got = new ZjEpisodeItem[1];
        int[] at = new int[1];
        for (int i = 0; i < 2; i++) {
            head.setEpisodeList(eps, eps.get(i).getEpisodeId(), (item, pos) -> {
                got[0] = item;
                at[0] = pos;
            });
            assertEquals(eps.get(i).getEpisodeId(), got[0].getEpisodeId());
            assertEquals(i, at[0]);
            RecyclerView strip = head.findViewById(R.id.rv_selections);
            assertTrue(row(strip, i, R.id.tv_num).isSelected());
        }
    }

    String get2(String q) {
        try {
            return get(q);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
