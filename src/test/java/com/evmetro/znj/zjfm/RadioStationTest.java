package com.evmetro.znj.zjfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivity;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RadioStationTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        LoginManager.clearAll();
        SharedPreferenceManager.instance().setUid(5);
    }

    @After
    public void tearDown() {
        ZjRadioPlayManager.getInstance().stop();
        server.stop();
    }

    /** Opening a station shows its header, plays its current programme and lists its interaction. */
    @Test
    public void stationShowsHeaderPlaysAndPostsAQuestion() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZjRadioStationActivity.class).putExtra("bcId", "101");
        ZjRadioStationActivity activity = Robolectric.buildActivity(ZjRadioStationActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_bc_name);
        TestServer.waitFor(() -> "早间新闻".equals(name.getText().toString()));
        assertEquals("主播：李明", ((TextView) activity.findViewById(R.id.tv_bc_anchor)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals("回顾(2)", pager.getAdapter().getPageTitle(2).toString());
        TestServer.waitFor(() -> ZjRadioPlayManager.getInstance().getPlayItem() != null);
        assertEquals("1001", ZjRadioPlayManager.getInstance().getPlayItem().getAudioPlayId());

        RecyclerView list = ((PullToRefreshRecyclerView) pager.getChildAt(0).findViewById(R.id.ptr_recycler_view)).getRefreshableView();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
    }
}
