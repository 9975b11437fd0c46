/*
 * Starts one stub server for the whole class and checks the app's entry path. On the splash screen
 * it covers the countdown and the skip and ad taps. In MainActivity it covers the tabs, the
 * upgrade prompt, the intent extras, the double-back exit and push payload handling. Time-based
 * behaviour is driven by advancing the Robolectric main looper instead of waiting, and
 * network-bound steps poll with TestServer.waitFor. The upgrade record one test stores in Realm is
 * deleted again within that test.
 */
package com.evmetro.znj.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.splash.SplashActivity;
import com.evmetro.znj.splash.service.LoadIntentService;
import com.evmetro.znj.upgrade.UpgradeInfo;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void splashCountsDownStartsTheLoaderThenOpensMain() {
        // The countdown shows 3 at start, and the splash starts LoadIntentService. After 2 seconds
        // nothing has opened yet; after 10 seconds in all, MainActivity has been started and the
        // splash is finishing.
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("跳过 3", ((TextView) a.findViewById(R.id.splash_count_down_textview)).getText().toString());
        assertEquals(LoadIntentService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(a).getNextStartedActivity());
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void tappingTheCountdownSkipsToMain() throws Exception {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Tapping the countdown skips straight to main. The second splash first waits until the ad
        // image has loaded and is visible. Tapping it queues the ad page first and then
        // MainActivity, and the test reads them in that order.
        a.findViewById(R.id.splash_count_down_textview).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        SplashActivity b = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestServer.waitFor(() -> b.findViewById(R.id.splash_image).getVisibility() == View.VISIBLE);
        b.findViewById(R.id.splash_image).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(TestServer.page(shadowOf(b).getNextStartedActivity()).contains("<title>新用户福利</title>"));
        assertEquals(MainActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A fragment counts as shown only when it is found by tag, is added and is not hidden.
     */
    private static boolean shown(MainActivity a, String tag) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isAdded() && !f.isHidden();
    }

    @Test
    public void mainShowsTheDefaultTabAndSwitchesTabs() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(a, "NewsFragment"));
        // The default tab is position 2, whose fragment is NewsFragment. Clicking child 3 of the
        // bottom bar shows LocalLifeFragment and hides the news one.
        assertEquals(2, a.getBottomBar().getCurrentTabPosition());
        a.getBottomBar().getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(a, "LocalLifeFragment"));
        assertFalse(shown(a, "NewsFragment"));

        // The upgrade record is fetched from the server and given this app's package name before
        // it is saved, so a new MainActivity shows the upgrade dialog. Confirming the dialog opens
        // a VIEW intent whose URL serves the download page. The record is deleted right after the
        // click.
        UpgradeInfo info = RetrofitManager.getInstance().getApiService().getAppVersion(Constants.Url.UPGRADE, "520")
                .map(RxUtil.<UpgradeInfo>transformerJson()).blockingFirst();
        info.setPackageName(ZNJApplication.getInstance().getPackageName());
        RealmHelper.saveAppVersionInfo(info);
        MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        RealmHelper.deleteAppVersionInfo();
        Intent view = shadowOf(b).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(TestServer.fetch(view.getDataString()).contains("<title>下载新版本</title>"));
    }

    @Test
    public void anIntentPicksTheTabAndForum() {
        // The extra intent_key_fragment_pos 4 selects UserInfoFragment, and intent_key_forum_id
        // ends up in the activity's forumId field.
        Intent i = new Intent().putExtra("intent_key_fragment_pos", 4).putExtra("intent_key_forum_id", 7);
        MainActivity a = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        assertTrue(shown(a, "UserInfoFragment"));
        assertEquals(7, a.forumId);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Earlier started activities are cleared and 3 seconds pass, so the first back press only
        // shows the toast. A press 2.5 seconds later starts nothing; the third press, right after
        // it, starts an activity with INTENT_KEY_EXIT set to true.
        shadowOf(a).clearNextStartedActivities();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        a.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        a.onBackPressed();
        assertNull(shadowOf(a).getNextStartedActivity());
        a.onBackPressed();
        Intent exit = shadowOf(a).getNextStartedActivity();
        assertNotNull(exit);
        assertTrue(exit.getBooleanExtra("INTENT_KEY_EXIT", false));
    }

    @Test
    public void aPushPayloadIsParsedTwiceAndOpensItsAd() throws Exception {
        // The payload's extraMsg field is itself a JSON string, so it is parsed twice. Its linkUrl
        // opens Html5Activity with that URL, which the loop finds by skipping any other started
        // activities.
        Intent i = new Intent().putExtra("JpushMsg", "{\"extraMsg\":\"{\\\"linkUrl\\\":\\\"https://api.znj.example/page/ad?id=9\\\"}\"}");
        MainActivity a = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        Intent next = shadowOf(a).getNextStartedActivity();
        while (next != null && !Html5Activity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(a).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals("https://api.znj.example/page/ad?id=9", next.getStringExtra(Html5Activity.INTENT_KEY_URL));

        // A linkTo of "activity" with resourceId 1 is resolved to a server page instead of a
        // direct URL, and the test checks that page's content.
        Intent push = new Intent().putExtra("JpushMsg", "{\"extraMsg\":\"{\\\"linkTo\\\":\\\"activity\\\",\\\"resourceId\\\":\\\"1\\\"}\"}");
        MainActivity b = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        assertTrue(TestServer.page(shadowOf(b).getNextStartedActivity()).contains("<title>周末市集</title>"));
    }
}
