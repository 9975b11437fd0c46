/*
 * Drives the radio channel screens and the other-cities radio screens under Robolectric, against a
 * stub server started per test. ShadowMediaPlayer reports the same media info for every source, so
 * the play manager can prepare and play without real audio. tearDown stops the shared play-manager
 * singleton before the server, so playback does not carry into the next test. The click helper
 * returns the activity the tap started, and tests build the next screen from that intent to follow
 * the flow screen by screen.
 */
package com.evmetro.znj.zjfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.zjfm.city_broadcast.ZjCityRadioActivity;
import com.evmetro.znj.zjfm.city_broadcast.ZjCityRadioDetailActivity;
import com.evmetro.znj.zjfm.radio.ZjChannelActivity;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivity;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelAndCityRadioTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // MediaInfo(60000, 0) gives every source a 60-second duration and no preparation delay, so
        // prepare completes as soon as the looper runs.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        // The play manager is a singleton that outlives the activities, so it is stopped here or
        // the next test would find it already playing.
        ZjRadioPlayManager.getInstance().stop();
        server.stop();
    }

    private static RecyclerView list(View page) {
        // The pull-to-refresh wrapper holds the real RecyclerView, which getRefreshableView
        // unwraps.
        return ((PullToRefreshRecyclerView) page.findViewById(R.id.ptr_recycler_view)).getRefreshableView();
    }

    /**
     * Idles the looper after the click so the start is recorded, then returns the next started
     * intent, or null if nothing started.
     */
    private static Intent click(Activity a, View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(a).getNextStartedActivity();
    }

    /** The channels open on the one tapped; its stations are listed and lead to the station. */
    @Test
    public void channelListsItsStations() throws Exception {
        Intent intent = new Intent(ZNJApplication.getInstance(), ZjChannelActivity.class).putExtra("chId", "2");
        ZjChannelActivity a = Robolectric.buildActivity(ZjChannelActivity.class, intent).setup().get();
        ViewPager pager = a.findViewById(R.id.viewpager);
        // The chId extra "2" makes the pager open on item 1, so the wait holds only once both the
        // adapter and the selected page are set.
        TestServer.waitFor(() -> pager.getAdapter() != null && pager.getCurrentItem() == 1);
        assertEquals("音乐", pager.getAdapter().getPageTitle(1).toString());
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        RecyclerView rows = list(page);
        // The chosen channel has two stations in the stub data.
        TestServer.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // findViewByPosition only finds rows that are laid out; the wait above ensures row 1 is.
        View row = rows.getLayoutManager().findViewByPosition(1);
        assertEquals("午后音乐厅", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        Intent started = click(a, row);
        assertEquals(ZjRadioStationActivity.class.getName(), started.getComponent().getClassName());
        // The station screen receives the tapped station's id in the bcId extra.
        assertEquals("201", started.getStringExtra("bcId"));
    }

    /** Other cities: their channels listed; one opens, plays live, pauses and plays again. */
    @Test
    public void cityRadioListsChannelsAndPlaysOne() throws Exception {
        ZjCityRadioActivity cities = Robolectric.buildActivity(ZjCityRadioActivity.class).setup().get();
        RecyclerView rows = list(cities.getWindow().getDecorView());
        // getChildCount counts laid-out rows, so this waits until both city rows are on screen,
        // not merely in the adapter.
        TestServer.waitFor(() -> rows.getChildCount() == 2);
        // The row's description joins the city and the channel name with a middle dot.
        assertEquals("无锡 · 无锡交通广播", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_desc)).getText().toString());
        Intent started = click(cities, rows.getChildAt(1));
        assertEquals(ZjCityRadioDetailActivity.class.getName(), started.getComponent().getClassName());

        ZjCityRadioDetailActivity detail = Robolectric.buildActivity(ZjCityRadioDetailActivity.class, started).setup().get();
        TextView title = detail.findViewById(R.id.toolbar_title);
        // The title is filled in only after the detail request returns, so its text serves as the
        // sign that loading finished.
        TestServer.waitFor(() -> "无锡交通广播".equals(title.getText().toString()));
        assertEquals("无锡路况与出行服务", ((TextView) detail.findViewById(R.id.tv_channel_desc)).getText().toString());
        // The detail screen starts live playback by itself, and the playing item is channel c21.
        TestServer.waitFor(() -> ZjRadioPlayManager.getInstance().isPlayIng());
        assertEquals("c21", ZjRadioPlayManager.getInstance().getPlayItem().getAudioPlayId());
        View play = detail.findViewById(R.id.iv_play);
        // The play button's selected state mirrors playback, so each tap below flips both.
        assertTrue(play.isSelected());

        click(detail, play);
        assertFalse(ZjRadioPlayManager.getInstance().isPlayIng());
        assertFalse(play.isSelected());
        click(detail, play);
        TestServer.waitFor(() -> ZjRadioPlayManager.getInstance().isPlayIng());
        // The icon next to the toolbar title leads back to the city list.
        assertEquals(ZjCityRadioActivity.class.getName(),
                click(detail, detail.findViewById(R.id.toolbar_title_icon)).getComponent().getClassName());
    }
}
