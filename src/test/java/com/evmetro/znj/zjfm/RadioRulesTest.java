/*
 * Tests the radio list's paging and the signing of radio requests against a local stub HTTP
 * server, which is started before each test and stopped after it. Each test registers a route on
 * the server with a handler that returns JSON, drives a screen through Robolectric, and then
 * checks the screen or the server's request log. The pull helper gets the list to one end and then
 * fakes a drag, so that the pull-to-refresh widget fires a refresh or a next-page load.
 */
package com.evmetro.znj.zjfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.radio.ZjChannelActivity;
import com.evmetro.znj.zjfm.search.ZjSerachActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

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
public class RadioRulesTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Scrolls the list fully to its top (down) or bottom (up) and then fakes a drag in the same
     * direction. For an 800 px tall widget pulled down, the fingers go down at y=10, move to 10 +
     * 790/5 = 168, then to 800, then lift at 800. For up, they go from 790 to 0.
     */
    static void pull(PullToRefreshRecyclerView ptr, boolean down) {
        RecyclerView list = ptr.getRefreshableView();
        // canScrollVertically(-1) is true while the list is not yet at its top, and
        // canScrollVertically(1) while it is not yet at its bottom.
        int dir = down ? -1 : 1;
        // The loop runs at most 20 rounds, so a list that never reports reaching its end still
        // leaves the loop. Each round idles the main looper for 50 ms so the scroll is applied
        // before the next check.
        for (int i = 0; i < 20 && list.canScrollVertically(dir); i++) {
            list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
            list.scrollBy(0, dir * 100000);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        long t = SystemClock.uptimeMillis();
        float x = ptr.getWidth() / 2f;
        float from = down ? 10f : ptr.getHeight() - 10f;
        float to = down ? ptr.getHeight() : 0f;
        // All four events share the down time t and are 10 ms apart. There is a short first move
        // before the full one.
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, from + (to - from) / 5, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, to, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, to, 0));
    }

    /** A paged list: page 1 fills it, later pages append, an empty page tells there is no more, pull-down starts over. */
    @Test
    public void pagedListReplacesAppendsAndStopsAtTheEnd() throws Exception {
        server.on("/app/radio/bcList", r -> {
            // Pages are sized 10, 3 and then 0. A request without currentPage counts as page 1,
            // and page 3 onward is empty, which is how the end of the data is shown.
            int page = r.intParam("currentPage", 1);
            JsonArray rows = new JsonArray();
            for (int i = 0; i < (page == 1 ? 10 : page == 2 ? 3 : 0); i++) {
                JsonObject bc = new JsonObject();
                bc.addProperty("bcName", "节目" + page + "-" + i);
                rows.add(bc);
            }
            return StubServer.Reply.json("{\"code\":200,\"data\":{\"dataList\":" + rows + "}}");
        });
        ZjChannelActivity a = Robolectric.buildActivity(ZjChannelActivity.class,
                new android.content.Intent().putExtra("chId", "1")).setup().get();
        ViewPager pager = a.findViewById(R.id.viewpager);
        TestServer.waitFor(() -> pager.getAdapter() != null);
        PullToRefreshRecyclerView ptr = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.ptr_recycler_view);
        RecyclerView list = ptr.getRefreshableView();
        // one header (the banner) above the rows
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 11);
        pull(ptr, false);
        // The 11 rows of page 1 plus the 3 rows of page 2 make 14, so page 2 was appended rather
        // than put in place of page 1.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 14);
        pull(ptr, false);
        // The empty page 3 only raises the toast; the next line shows the list keeps its 14 items.
        TestServer.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(14, list.getAdapter().getItemCount());
        pull(ptr, true);
        // Pulling down goes back to the 10 rows plus the header, and the last logged request asked
        // for page 1.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertTrue(server.log.get(server.log.size() - 1).contains("currentPage=1"));
    }

    /** Each radio request carries "timestamp=<yyyyMMddHHmmss>;sign=<md5(timestamp + sorted params + key)>". */
    @Test
    public void requestsAreSignedOverTheirSortedParams() throws Exception {
        // The handler runs on the server's thread, so its values are handed back through atomic
        // references and read only after waitFor sees them.
        AtomicReference<String> auth = new AtomicReference<>();
        AtomicReference<Map<String, String>> params = new AtomicReference<>();
        server.on("/app/user/hotList", r -> {
            auth.set(r.header("authentication"));
            params.set(r.params);
            return StubServer.Reply.json("{\"code\":200,\"data\":[]}");
        });
        // Taken before the screen starts, this bounds the timestamp. The timestamp has
        // whole-second precision and is parsed in the default time zone, so up to 5 s of
        // difference is allowed.
        long before = System.currentTimeMillis();
        Robolectric.buildActivity(ZjSerachActivity.class).setup();
        TestServer.waitFor(() -> auth.get() != null);
        String[] parts = auth.get().split(";");
        String time = parts[0].substring("timestamp=".length());
        Date sent = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(time);
        assertTrue(Math.abs(sent.getTime() - before) < 5000);
        assertEquals("10", params.get().get("pageSize"));
        // The params are sorted by name and joined as name=value&name=value, so currentPage comes
        // before pageSize.
        String raw = "currentPage=1&pageSize=10";
        byte[] md5 = MessageDigest.getInstance("MD5").digest((time + raw + ZJApi.CLIENT_KEY).getBytes("UTF-8"));
        // %032x pads to 32 hex digits. BigInteger drops leading zeros, so a digest whose first
        // byte is 0x0a would otherwise give 31 digits.
        assertEquals("sign=" + String.format("%032x", new BigInteger(1, md5)), parts[1]);
    }
}
