/*
 * Drives the search screen against the stub server. Hot keywords load into a list; tapping one
 * fills the search box and runs an album search, whose rows open the album screen. The anchor type
 * tab runs the same key as an anchor search, whose row opens with its anchor id. A blank key
 * raises a toast and sends nothing, which the test proves by counting logged search requests
 * before and after.
 */
package com.evmetro.znj.zjfm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.zjfm.album.ZjAlbumActivity;
import com.evmetro.znj.zjfm.search.ZjSerachActivity;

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
public class RadioSearchTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void click(View v) {
        v.performClick();
        // Running the posted main-thread work lets the click's effects show up before the next
        // assertion.
        ShadowLooper.idleMainLooper();
    }

    private long searches() {
        // Counts the log lines for the search path; the blank-key check compares this count before
        // and after.
        return server.log.stream().filter(l -> l.contains("/app/user/search")).count();
    }

    /** A hot search runs as albums; the anchor type finds anchors; an empty key asks for one and sends nothing. */
    @Test
    public void hotSearchByTypeAndEmptyKeyRefused() throws Exception {
        ZjSerachActivity a = Robolectric.buildActivity(ZjSerachActivity.class).setup().get();
        RecyclerView hot = a.findViewById(R.id.rv_hot);
        RecyclerView result = a.findViewById(R.id.rv_result);
        TestServer.waitFor(() -> hot.getChildCount() == 3);
        click(hot.getChildAt(1));
        assertEquals("美食", ((EditText) a.findViewById(R.id.et_search)).getText().toString());
        // The two rows are a section header row ("视频专辑") followed by the album row, as the next
        // two asserts read.
        TestServer.waitFor(() -> result.getChildCount() == 2);
        assertEquals("视频专辑", text(result.getChildAt(0), R.id.tv_top_desc));
        assertEquals("美食地图", text(result.getChildAt(1), R.id.tv_title));
        click(result.getChildAt(1));
        // getNextStartedActivity takes the intent off Robolectric's queue, so each check sees only
        // the screen opened by its own click.
        Intent album = shadowOf(a).getNextStartedActivity();
        assertEquals(ZjAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("802", album.getStringExtra("albumId"));

        ((EditText) a.findViewById(R.id.et_search)).setText("新闻主播");
        click(a.findViewById(R.id.tv_type_anchor));
        // A row count of 1 alone could match a row still using the album layout. Waiting for
        // tv_author as well makes sure the anchor layout is in place.
        TestServer.waitFor(() -> result.getChildCount() == 1 && result.getChildAt(0).findViewById(R.id.tv_author) != null);
        assertEquals("李明", text(result.getChildAt(0), R.id.tv_author));
        click(result.getChildAt(0));
        assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("anchorId"));

        long sent = searches();
        ((EditText) a.findViewById(R.id.et_search)).setText("  ");
        // The key is two spaces, so blank input counts as empty, not only "".
        click(a.findViewById(R.id.tv_search_btn));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // Waits so that any request the click might have sent has time to reach the server log
        // before the count is compared.
        Thread.sleep(200);
        assertEquals(sent, searches());
    }
}
