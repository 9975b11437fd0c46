/*
 * Shared setup and helpers for the radio Robolectric tests. Before each test it starts the stub
 * server, makes every media source report a 60-second length, sets user 5 as logged in and clears
 * stored album sort records. After each test it stops the shared radio player and the server. The
 * static helpers open activities with extras, click and then run the main looper, find lists and
 * bound rows, pick popup items, send input and check which screen was started. get reads the
 * server directly.
 */
package com.evmetro.znj.zjfm;

import android.app.Activity;
import android.content.*;
import android.support.v4.app.*;
import android.support.v7.app.*;
import android.support.v7.widget.*;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.zjfm.bean.ZjAlbumSort;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import java.util.function.BooleanSupplier;

import io.realm.Realm;
import okhttp3.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import server.StubServer;

/** The server, user 5 logged in, and the looks and clicks the radio tests share. */
public abstract class RadioCase {
    protected StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Every data source reports a 60000 ms duration and no preparation delay, so players
        // prepare at once.
        ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        login(5);
        // Removes all ZjAlbumSort rows from the default Realm, so no test starts with sort records
        // saved by an earlier one.
        Realm.getDefaultInstance().executeTransaction(r -> r.delete(ZjAlbumSort.class));
    }

    @After
    public void tearDown() {
        // The shared player is stopped before the server goes down, so nothing is left playing for
        // the next test.
        ZjRadioPlayManager.getInstance().stop();
        server.stop();
    }

    /**
     * Only clears login state and cookies and stores the uid; no login request is made. Tests use
     * uid 0 as logged out.
     */
    static void login(int uid) {
        LoginManager.clearAll();
        RetrofitManager.getInstance().clearCookies();
        SharedPreferenceManager.instance().setUid(uid);
    }

    /** Starts cls with the given extras (name, value, ...). */
    static <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Extras come in name, value pairs: open(X, "anchorId", "1") puts anchorId = "1". An odd
        // count runs past the array end.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void until(BooleanSupplier c) throws InterruptedException {
        TestServer.waitFor(c);
    }

    static void click(View v) {
        // Running the main looper after the click runs the work the click posted, such as UI
        // updates and fragment changes, before the caller asserts.
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static RecyclerView list(View root) {
        // Returns the RecyclerView inside the pull-to-refresh wrapper with id ptr_recycler_view
        // under root.
        return ((PullToRefreshRecyclerView) root.findViewById(R.id.ptr_recycler_view)).getRefreshableView();
    }

    static RecyclerView list(Activity a) {
        return list(a.getWindow().getDecorView());
    }

    static RecyclerView loaded(RecyclerView rv, int count) throws InterruptedException {
        // Waits for an exact count, so a list that loads more rows than expected never satisfies
        // it.
        until(() -> rv.getAdapter().getItemCount() == count);
        return rv;
    }

    /** Waits until the comment row at pos shows its first reply, so the reload after a reply is in. */
    static void replied(RecyclerView rv, int pos) throws InterruptedException {
        until(() -> {
            // The nested reply list's adapter is checked for null, since it may not be set until
            // the row is bound.
            RecyclerView.Adapter<?> replies = ((RecyclerView) row(rv, pos, R.id.rv_comments)).getAdapter();
            return replies != null && replies.getItemCount() == 1;
        });
    }

    static View item(RecyclerView rv, int pos) {
        // Measures the list at exactly 480 by 4000 px and lays it out, so holders exist for every
        // position that fits. Without this, a list the window has not laid out gives a null
        // holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static View row(RecyclerView rv, int pos, int id) {
        return item(rv, pos).findViewById(id);
    }

    static void popup(int id) {
        // Clicks view id in the application's most recent popup window, which is the menu the last
        // more-click opened.
        click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id));
    }

    static void send(Activity a, String text) {
        EditText et = a.findViewById(R.id.et_input);
        et.setText(text);
        // The send action on et_input is what a keyboard's send key would deliver.
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ShadowLooper.idleMainLooper();
    }

    static <F> F fragment(AppCompatActivity a, Class<F> cls) {
        // Only the activity's own fragments are searched, not child fragments; the first instance
        // of cls wins, and none throws AssertionError.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls);
    }

    static Intent next(Activity a) {
        // Each call takes the next started intent off the shadow's queue, so two calls return two
        // successive starts.
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    /** The next screen a started is cls, with these extras (name, value, ...). */
    static Intent opens(Activity a, Class<?> cls, String... extras) {
        Intent i = next(a);
        // Compares the component's class name, then each extra as a string; with no started
        // activity the intent is null.
        Assert.assertEquals(cls.getName(), i.getComponent().getClassName());
        for (int k = 0; k < extras.length; k += 2) Assert.assertEquals(extras[k + 1], i.getStringExtra(extras[k]));
        return i;
    }

    String get(String pathAndQuery) {
        try {
            // Plain GET with no app cookies or headers. The IOException is rethrown unchecked so
            // the call can sit inside wait lambdas.
            return new OkHttpClient().newCall(new Request.Builder().url(server.url() + pathAndQuery).build()).execute().body().string();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
