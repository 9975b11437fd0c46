package com.evmetro.znj.zjfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.album.ZjAlbumActivity;
import com.evmetro.znj.zjfm.choice.ZjChoiceAudioActivity;
import com.evmetro.znj.zjfm.choice.ZjChoiceAudioDetailActivity;
import com.evmetro.znj.zjfm.choice.ZjChoiceHotNewActivity;
import com.evmetro.znj.zjfm.choice.ZjChoiceVideoListActivity;
import com.evmetro.znj.zjfm.video_detail.ZJVideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RadioChoiceTest extends RadioCase {

    static void assertAlbum(Intent i, String id, String type) {
        assertEquals(ZjAlbumActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(id, i.getStringExtra("albumId"));
        assertEquals(type, i.getStringExtra("albumType"));
    }

    /** The audio, video and hot-new album lists show their albums and open them as audio or video albums. */
    @Test
    public void choiceListsOpenAlbums() throws Exception {
        Activity audio = open(ZjChoiceAudioActivity.class);
        click(item(loaded(list(audio), 1), 0));
        assertAlbum(next(audio), "43", "0");

        // the seed's only video album is a hot one, so the chosen (not hot) video list is empty
        Activity video = open(ZjChoiceVideoListActivity.class);
        until(() -> server.log.toString().contains("albumType=1, currentPage=1, isChosen=Y, isHot=N"));
        loaded(list(video), 0);

        Activity hot = open(ZjChoiceHotNewActivity.class);
        RecyclerView h = loaded(list(hot), 4);
        assertEquals("视频", text(row(h, 2, R.id.tv_top_desc)));
        click(item(h, 3));
        assertAlbum(next(hot), "42", "1");
    }

    /** An album shows its head and episodes; an audio episode opens the audio page, a video one the video page. */
    @Test
    public void albumOpensItsEpisodes() throws Exception {
        Activity a = open(ZjAlbumActivity.class, "albumId", "41", "albumType", "0");
        RecyclerView rv = loaded(list(a), 4);
        until(() -> "城市故事".equals(text(row(rv, 0, R.id.tv_title))));
        click(item(rv, 2));
        Intent ep = next(a);
        assertEquals(ZjChoiceAudioDetailActivity.class.getName(), ep.getComponent().getClassName());
        assertEquals("4102", ep.getStringExtra("episodeId"));
        assertEquals("41", ep.getStringExtra("albumId"));

        Activity v = open(ZjAlbumActivity.class, "albumId", "42", "albumType", "1");
        click(item(loaded(list(v), 3), 1));
        ep = next(v);
        assertEquals(ZJVideoDetailActivity.class.getName(), ep.getComponent().getClassName());
        assertEquals("4104", ep.getStringExtra("episodeId"));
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
        assertTrue(msg, msg.startsWith("0|") && msg.endsWith("=1"));
        msg = share(RadioEpisodeTest.audio("41", "4101"));
        assertTrue(msg, msg.endsWith("=4101-41"));
    }
}
