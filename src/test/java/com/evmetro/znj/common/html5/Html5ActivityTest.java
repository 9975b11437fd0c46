/*
 * Checks that the web screen loads server pages from the stub server: a URL built on
 * RetrofitManager.BASE_URL is loaded from the stub's address with the same path and query, and a
 * live-video id alone is turned into the stub's video page URL. The helper builds the web screen
 * from the intent the calling activity last started and reads the URL its WebView loaded.
 */
package com.evmetro.znj.common.html5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Html5ActivityTest {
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
     * getNextStartedActivity takes the newest started intent off the queue, so each call sees the
     * navigation just made.
     */
    private static String loadedUrl(Activity from) {
        Html5Activity a = Robolectric.buildActivity(Html5Activity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        return shadowOf((WebView) a.findViewById(R.id.html5_webview)).getLastLoadedUrl();
    }

    @Test
    public void showsServerPagesByUrlOrLiveVideoId() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtil.toHtml(from, RetrofitManager.BASE_URL + "gdmmArticle/shareJsp?id=101");
        String url = loadedUrl(from);
        // The base URL's host part is replaced by the stub's URL while path and query stay as
        // given.
        assertEquals(server.url() + "/gdmmArticle/shareJsp?id=101", url);
        assertTrue(TestServer.fetch(url).contains("<title>市区新增三条公交线路</title>"));

        Bundle bundle = new Bundle();
        bundle.putString("videoLiveId", "701");
        NavigationUtil.toHtml5(from, bundle);
        assertEquals(server.url() + "/videoLive/h5?id=701", loadedUrl(from));
    }
}
