package com.evmetro.znj.zjfm;

import static com.evmetro.znj.zjfm.RadioAnchorTest.click;
import static com.evmetro.znj.zjfm.RadioAnchorTest.item;
import static com.evmetro.znj.zjfm.RadioAnchorTest.list;
import static com.evmetro.znj.zjfm.RadioAnchorTest.open;
import static com.evmetro.znj.zjfm.RadioAnchorTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.zjfm.album.ZjAlbumActivity;
import com.evmetro.znj.zjfm.anchor.ZjAnchorDetailActivity;
import com.evmetro.znj.zjfm.choice.ZjChoiceAudioActivity;
import com.evmetro.znj.zjfm.choice.ZjChoiceAudioDetailActivity;
import com.evmetro.znj.zjfm.choice.ZjChoiceHotNewActivity;
import com.evmetro.znj.zjfm.choice.ZjChoiceVideoListActivity;
import com.evmetro.znj.zjfm.video_detail.ZJVideoDetailActivity;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RadioChoiceTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        LoginManager.clearAll();
        RetrofitManager.getInstance().clearCookies();
        SharedPreferenceManager.instance().setUid(5);
    }

    @After
    public void tearDown() {
        ZjRadioPlayManager.getInstance().stop();
        server.stop();
    }

    static Intent next(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    static RecyclerView loaded(Activity a, int count) throws InterruptedException {
        RecyclerView rv = list(a.getWindow().getDecorView());
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == count);
        return rv;
    }

    /** The audio, video and hot-new album lists show their albums and open them as audio or video albums. */
    @Test
    public void choiceListsOpenAlbums() throws Exception {
        ZjChoiceAudioActivity audio = open(ZjChoiceAudioActivity.class, null);
        RecyclerView rv = loaded(audio, 1);
        click(item(rv, 0));
        Intent album = next(audio);
        assertEquals(ZjAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("43", album.getStringExtra("albumId"));
        assertEquals("0", album.getStringExtra("albumType"));

        // the seed's only video album is a hot one, so the chosen (not hot) video list is empty
        ZjChoiceVideoListActivity video = open(ZjChoiceVideoListActivity.class, null);
        TestServer.waitFor(() -> String.valueOf(server.log).contains("albumType=1, currentPage=1, isChosen=Y, isHot=N"));
        assertEquals(0, loaded(video, 0).getAdapter().getItemCount());

        ZjChoiceHotNewActivity hot = open(ZjChoiceHotNewActivity.class, null);
        RecyclerView h = loaded(hot, 4);
        assertEquals("音频", ((TextView) row(h, 0, R.id.tv_top_desc)).getText().toString());
        click(item(h, 3));
        album = next(hot);
        assertEquals("42", album.getStringExtra("albumId"));
        assertEquals("1", album.getStringExtra("albumType"));
    }

    /** An album shows its head and episodes; an audio episode opens the audio page, a video one the video page. */
    @Test
    public void albumOpensItsEpisodes() throws Exception {
        ZjAlbumActivity a = open(ZjAlbumActivity.class, new Intent().putExtra("albumId", "41").putExtra("albumType", "0"));
        RecyclerView rv = loaded(a, 4);
        TestServer.waitFor(() -> "城市故事".equals(((TextView) row(rv, 0, R.id.tv_title)).getText().toString()));
        click(item(rv, 2));
        Intent ep = next(a);
        assertEquals(ZjChoiceAudioDetailActivity.class.getName(), ep.getComponent().getClassName());
        assertEquals("4102", ep.getStringExtra("episodeId"));
        assertEquals("41", ep.getStringExtra("albumId"));

        ZjAlbumActivity v = open(ZjAlbumActivity.class, new Intent().putExtra("albumId", "42").putExtra("albumType", "1"));
        click(item(loaded(v, 3), 1));
        ep = next(v);
        assertEquals(ZJVideoDetailActivity.class.getName(), ep.getComponent().getClassName());
        assertEquals("4104", ep.getStringExtra("episodeId"));
    }

    static String share(Activity a) {
        click(a.findViewById(R.id.toolbar_share));
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        dlg.getListView().performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        Intent wx = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return wx.getStringExtra("extMsg");
    }

    /** The anchor page and the audio episode share their own pages once loaded. */
    @Test
    public void anchorAndEpisodeShareTheirPages() throws Exception {
        ZjAnchorDetailActivity a = open(ZjAnchorDetailActivity.class, new Intent().putExtra("anchorId", "1"));
        TestServer.waitFor(() -> "晓雯".equals(((TextView) a.findViewById(R.id.tv_name)).getText().toString()));
        String msg = share(a);
        assertTrue(msg, msg.startsWith("0|") && msg.endsWith("=1"));

        ZjChoiceAudioDetailActivity e = open(ZjChoiceAudioDetailActivity.class, new Intent().putExtra("albumId", "41").putExtra("episodeId", "4101"));
        TestServer.waitFor(() -> "第1期".equals(((TextView) e.findViewById(R.id.toolbar_title)).getText().toString()));
        msg = share(e);
        assertTrue(msg, msg.endsWith("=4101-41"));
    }
}
