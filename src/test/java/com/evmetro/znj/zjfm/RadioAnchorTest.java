package com.evmetro.znj.zjfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import java.io.File;
import org.robolectric.shadows.ShadowDialog;
import com.evmetro.znj.zjfm.anchor.fragment.ZjAnchorDynamicFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.zjfm.anchor.ZjAnchorDetailActivity;
import com.evmetro.znj.zjfm.anchor.ZjAnchorInfoActivity;
import com.evmetro.znj.zjfm.anchor.ZjAnchorReplysActivity;
import com.evmetro.znj.zjfm.anchor.ZjAnchorMorePhotosActivity;
import com.evmetro.znj.zjfm.anchor.ZjAnchorMoreVideoActivity;
import com.evmetro.znj.zjfm.anchor.ZjAnchorOrderActivity;
import com.evmetro.znj.zjfm.anchor.ZjAnchorPlayerActivity;
import com.evmetro.znj.zjfm.anchor.ZjRcdAnchorActivity;
import com.evmetro.znj.zjfm.anchor.ZjRcdGoodsActivity;
import com.evmetro.znj.zjfm.anchor.fragment.ZjAnchorDataFragment;
import com.evmetro.znj.zjfm.anchor.fragment.ZjAnchorProgramFragment;
import com.evmetro.znj.zjfm.anchor.fragment.ZjRcdGoodsFragment;
import com.evmetro.znj.zjfm.album.ZjAlbumActivity;
import com.evmetro.znj.zjfm.radio.ZjProgramDetailActivity;
import com.evmetro.znj.locallife.productdetail.PlayerActivity;
import com.dueeeke.videoplayer.player.IjkVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RadioAnchorTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        LoginManager.clearAll();
        RetrofitManager.getInstance().clearCookies();
        SharedPreferenceManager.instance().setUid(5);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        if (intent == null) intent = new Intent();
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    static RecyclerView list(View root) {
        return ((PullToRefreshRecyclerView) root.findViewById(R.id.ptr_recycler_view)).getRefreshableView();
    }

    String get(String pathAndQuery) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(server.url() + pathAndQuery).build()).execute().body().string();
    }

    /** The anchor page shows its header and tabs; follow and unfollow reach the server; the head opens the introduction. */
    @Test
    public void anchorPageFollowsAndOpensIntroduction() throws Exception {
        ZjAnchorDetailActivity a = open(ZjAnchorDetailActivity.class, new Intent().putExtra("anchorId", "1"));
        TextView name = a.findViewById(R.id.tv_name);
        TestServer.waitFor(() -> "晓雯".equals(name.getText().toString()));
        TextView fans = a.findViewById(R.id.tv_anchor_fans_num);
        assertEquals("120人关注TA", fans.getText().toString());
        ViewPager pager = a.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("声优", pager.getAdapter().getPageTitle(2).toString());

        TextView attention = a.findViewById(R.id.tv_attention);
        assertEquals("+关注", attention.getText().toString());
        click(attention);
        TestServer.waitFor(() -> "已关注".equals(attention.getText().toString()));
        assertTrue(get("/app/anchor/anchorInfo?anchorId=1&userId=5").contains("\"isFans\":\"Y\""));
        click(attention);
        TestServer.waitFor(() -> "+关注".equals(attention.getText().toString()));
        assertTrue(get("/app/anchor/anchorInfo?anchorId=1&userId=5").contains("\"isFans\":\"N\""));

        click(a.findViewById(R.id.head_top));
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ZjAnchorInfoActivity.class.getName(), next.getComponent().getClassName());
        ZjAnchorInfoActivity info = open(ZjAnchorInfoActivity.class, next);
        assertTrue(((TextView) info.findViewById(R.id.tv_info_title)).getText().toString().contains("晓雯"));

        RecyclerView dynamics = list(pager.getChildAt(0));
        TestServer.waitFor(() -> dynamics.getAdapter().getItemCount() == 3);
    }

    static View item(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static View row(RecyclerView rv, int pos, int id) {
        return item(rv, pos).findViewById(id);
    }

    static void popup(int id) {
        click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id));
    }

    static void send(Activity a, String text) {
        EditText et = a.findViewById(R.id.et_input);
        et.setText(text);
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ShadowLooper.idleMainLooper();
    }

    /** The anchor praises, hides and deletes own dynamics, replies to one and reads all its comments. */
    @Test
    public void ownerManagesDynamics() throws Exception {
        SharedPreferenceManager.instance().setUid(1001);
        LoginManager.clearAll();
        SharedPreferenceManager.instance().setUid(1001);
        ZjAnchorDetailActivity a = open(ZjAnchorDetailActivity.class, new Intent().putExtra("anchorId", "1"));
        TestServer.waitFor(() -> ((ViewPager) a.findViewById(R.id.viewpager)).getChildCount() > 0);
        RecyclerView rv = list(((ViewPager) a.findViewById(R.id.viewpager)).getChildAt(0));
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_pub_dynamic).getVisibility());

        click(row(rv, 1, R.id.tv_praise));
        TestServer.waitFor(() -> "1".equals(((TextView) row(rv, 1, R.id.tv_praise)).getText().toString()));

        click(row(rv, 2, R.id.iv_more));
        popup(R.id.tv_owner);
        TestServer.waitFor(() -> !get2("/app/anchor/newsList?anchorId=1&userId=5").contains("102"));

        click(row(rv, 3, R.id.iv_more));
        popup(R.id.tv_del);
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertTrue(!get2("/app/anchor/newsList?anchorId=1&userId=1001").contains("\"newsId\":103"));

        click(row(rv, 1, R.id.iv_more));
        popup(R.id.tv_reply);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_act_bottom).getVisibility());
        send(a, "谢谢收听");
        TestServer.waitFor(() -> a.findViewById(R.id.layout_act_bottom).getVisibility() == View.GONE);
        TestServer.waitFor(() -> "2".equals(((TextView) row(rv, 1, R.id.tv_comment_num)).getText().toString()));

        click(row(rv, 1, R.id.tv_more));
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ZjAnchorReplysActivity.class.getName(), next.getComponent().getClassName());
        ZjAnchorReplysActivity replies = open(ZjAnchorReplysActivity.class, next);
        RecyclerView rrv = ((PullToRefreshRecyclerView) replies.findViewById(R.id.ptr_recycler_view)).getRefreshableView();
        TestServer.waitFor(() -> rrv.getAdapter().getItemCount() > 0);
    }

    String get2(String q) {
        try {
            return get(q);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static <F> F fragment(android.support.v7.app.AppCompatActivity a, Class<F> cls) {
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls);
    }

    static String started(Activity a) {
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The goods, programmes and data tabs list the anchor's own items and open them. */
    @Test
    public void anchorTabsOpenTheirItems() throws Exception {
        ZjAnchorDetailActivity a = open(ZjAnchorDetailActivity.class, new Intent().putExtra("anchorId", "1"));
        TestServer.waitFor(() -> a.getSupportFragmentManager().getFragments().size() >= 4);
        ViewPager pager = a.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        RecyclerView goods = list(fragment(a, ZjRcdGoodsFragment.class).getView());
        TestServer.waitFor(() -> goods.getAdapter().getItemCount() == 1);

        pager.setCurrentItem(2);
        View program = fragment(a, ZjAnchorProgramFragment.class).getView();
        RecyclerView programs = list(program);
        TestServer.waitFor(() -> programs.getAdapter().getItemCount() == 2);
        RecyclerView albums = (RecyclerView) row(programs, 0, R.id.rv_imgs);
        assertEquals(2, albums.getAdapter().getItemCount());
        click(item(albums, 1));
        Intent album = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ZjAlbumActivity.class.getName(), album.getComponent().getClassName());
        click(item(programs, 1));
        assertEquals(ZjProgramDetailActivity.class.getName(), started(a));

        pager.setCurrentItem(3);
        RecyclerView data = list(fragment(a, ZjAnchorDataFragment.class).getView());
        TestServer.waitFor(() -> data.getAdapter().getItemCount() == 3);
        RecyclerView photos = (RecyclerView) row(data, 0, R.id.rv_imgs);
        assertEquals(4, photos.getAdapter().getItemCount());
        click(item(data, 2));
        Intent player = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ZjAnchorPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("https://media.radio.example/v2.mp4", player.getStringExtra("intent_key_string"));
        click(row(data, 0, R.id.tv_head_1));
        assertEquals(ZjAnchorMorePhotosActivity.class.getName(), started(a));
        click(row(data, 0, R.id.tv_head_2));
        assertEquals(ZjAnchorMoreVideoActivity.class.getName(), started(a));

        ZjAnchorPlayerActivity p = open(ZjAnchorPlayerActivity.class, player);
        IjkVideoView video = p.findViewById(R.id.video_view);
        assertEquals("https://media.radio.example/v2.mp4", video.getUrl());
        click(p.findViewById(R.id.iv_back));
        assertTrue(p.isFinishing());
    }

    /** The ranking, recommended anchors and goods, photos and videos lists load and open their items. */
    @Test
    public void anchorListsOpenTheirItems() throws Exception {
        ZjAnchorOrderActivity order = open(ZjAnchorOrderActivity.class, null);
        RecyclerView rank = list(order.getWindow().getDecorView());
        TestServer.waitFor(() -> rank.getAdapter().getItemCount() == 3);
        click(item(rank, 0));
        Intent top = Shadows.shadowOf(order).getNextStartedActivity();
        assertEquals("2", top.getStringExtra("anchorId"));

        ZjRcdAnchorActivity rcd = open(ZjRcdAnchorActivity.class, null);
        RecyclerView anchors = list(rcd.getWindow().getDecorView());
        TestServer.waitFor(() -> anchors.getAdapter().getItemCount() == 2);
        click(item(anchors, 1));
        assertEquals("2", Shadows.shadowOf(rcd).getNextStartedActivity().getStringExtra("anchorId"));

        ZjRcdGoodsActivity goods = open(ZjRcdGoodsActivity.class, null);
        RecyclerView g = list(goods.getWindow().getDecorView());
        TestServer.waitFor(() -> g.getAdapter().getItemCount() == 2);
        click(item(g, 0));
        assertEquals(501, Shadows.shadowOf(goods).getNextStartedActivity().getIntExtra("intent_key_goods_id", 0));

        ZjAnchorMorePhotosActivity photos = open(ZjAnchorMorePhotosActivity.class, new Intent().putExtra("anchorId", "1"));
        RecyclerView ph = list(photos.getWindow().getDecorView());
        TestServer.waitFor(() -> ph.getAdapter().getItemCount() == 4);
        click(item(ph, 2));
        Intent preview = Shadows.shadowOf(photos).getNextStartedActivity();
        assertTrue(preview.getStringExtra("intent_key_url").contains("h5/preview?index=2&url="));

        ZjAnchorMoreVideoActivity videos = open(ZjAnchorMoreVideoActivity.class, new Intent().putExtra("anchorId", "1"));
        RecyclerView vs = list(videos.getWindow().getDecorView());
        TestServer.waitFor(() -> vs.getAdapter().getItemCount() == 2);
        click(item(vs, 0));
        assertEquals(PlayerActivity.class.getName(), started(videos));
    }

    /** The anchor publishes a dynamic with a picture: it is uploaded, posted and listed first. */
    @Test
    public void ownerPublishesDynamicWithPicture() throws Exception {
        LoginManager.getUserInfo("13800000001", "123456").blockingFirst();
        ZjAnchorDetailActivity a = open(ZjAnchorDetailActivity.class, new Intent().putExtra("anchorId", "1"));
        TestServer.waitFor(() -> ((ViewPager) a.findViewById(R.id.viewpager)).getChildCount() > 0);
        RecyclerView rv = list(fragment(a, ZjAnchorDynamicFragment.class).getView());
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 4);

        click(a.findViewById(R.id.layout_pub_dynamic));
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        choose.getListView().performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        Intent pick = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        File pic = File.createTempFile("pic", ".jpg");
        java.nio.file.Files.write(pic.toPath(), new byte[]{1, 2, 3});
        Shadows.shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        ShadowLooper.idleMainLooper();

        AlertDialog text = (AlertDialog) ShadowDialog.getLatestDialog();
        findEdit(text.getWindow().getDecorView()).setText("新年快乐");
        click(text.getButton(DialogInterface.BUTTON_POSITIVE));
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 5);
        String news = get("/app/anchor/newsList?anchorId=1&userId=5");
        assertTrue(news, news.indexOf("新年快乐") < news.indexOf("今天的早间新闻") && news.contains("media.radio.example/img/"));
    }

    static EditText findEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEdit(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
