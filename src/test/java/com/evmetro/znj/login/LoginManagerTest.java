/*
 * Exercises LoginManager's session handling against the stub server that LoginTestSupport starts
 * fresh before each test and stops after it. The tests log in by password, by SMS code or by
 * carrier token. They then check where the session ends up: the preference store, the Realm copy,
 * the JPushMangaer alias and the uid that LoginManager reports. The first test also checks which
 * data survives clear() and which only clearAll() removes. It also checks that requests made after
 * clear() carry no session cookie until setNeedAttachCookie(true) is called.
 */
package com.evmetro.znj.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.evmetro.znj.TestServer;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.jpush.JPushMangaer;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.lorverio.lib.shanyan.CMCCSdk;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
    private final LoginTestSupport support = new LoginTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /**
     * Subscribes with one list as the sink for both the value and the error, then polls until
     * either arrives. An error is rethrown as an AssertionError so the test fails with its cause.
     * Only the first emission is looked at, so any later values are ignored.
     */
    private static <T> T await(Observable<T> o) throws Exception {
        List<Object> out = new ArrayList<>();
        o.subscribe(out::add, out::add);
        TestServer.waitFor(() -> !out.isEmpty());
        if (out.get(0) instanceof Throwable) {
            throw new AssertionError((Throwable) out.get(0));
        }
        @SuppressWarnings("unchecked") T t = (T) out.get(0);
        return t;
    }

    @Test
    public void savesTheSessionAndClearsItOnLogout() throws Exception {
        LoginManager.getUserInfo("13800000001", "123456").blockingFirst();
        SharedPreferenceManager prefs = SharedPreferenceManager.instance();
        assertEquals(1001, prefs.getUid());
        assertEquals("宁小宝", prefs.getNickname());
        assertTrue(LoginManager.hasSetPayPassword());
        assertEquals(1001, RealmHelper.getUserInfo().getUid());
        assertEquals("1001", JPushMangaer.getAlias());

        // Setting the static userInfo field to null by reflection drops the in-memory copy, so the
        // next getUserInfo() has to be served from the Realm copy saved at login. The phone and
        // the two forum ids show that this copy is complete.
        Field f = LoginManager.class.getDeclaredField("userInfo");
        f.setAccessible(true);
        f.set(null, null);
        UserInfo fromRealm = await(LoginManager.getUserInfo());
        assertEquals("13800000001", fromRealm.getPhone());
        assertEquals(2, fromRealm.getSqForumIdList().size());

        // A pattern hash is written straight into the "znj" preferences so the test can show that
        // clear() keeps it, along with the phone, while clearAll() below empties both.
        ZNJApplication.getInstance().getSharedPreferences("znj", Context.MODE_PRIVATE).edit().putString("patternSha1", "x").commit();
        LoginManager.clear();
        assertFalse(LoginManager.checkLoginState());
        assertNull(RealmHelper.getUserInfo());
        assertNull(JPushMangaer.getAlias());
        assertEquals("13800000001", prefs.getPhone());
        assertEquals("x", prefs.getPatternSha1());
        // After clear() the server must reject the user-info request, which shows that the cookie
        // is no longer attached. A RuntimeException out of blockingFirst() is the expected
        // outcome.
        try {
            LoginManager.getUserInfoFromServer().blockingFirst();
            fail("the session cookie went with the logged-out request");
        } catch (RuntimeException expected) {
        }
        LoginManager.setNeedAttachCookie(true);
        assertEquals(1001, LoginManager.getUserInfoFromServer().blockingFirst().getUid());
        assertEquals(1001, LoginManager.getUid());

        LoginManager.clearAll();
        assertEquals("", prefs.getPhone());
        assertEquals("", prefs.getPatternSha1());
    }

    @Test
    public void anotherAccountReplacesTheUid() {
        LoginManager.getUserInfo("13800000001", "123456").blockingFirst();
        assertEquals(1001, LoginManager.getUid());
        // The code must be requested first so the stub server prints one for 13700000001, which
        // smsCode then reads back from the captured output.
        RetrofitManager.getInstance().getApiService().obtainVerifyCode(Constants.Url.OBTAIN_VERIFY_CODE, "13700000001", "login", 520).blockingFirst();
        int uid = LoginManager.getUserInfo("13700000001", support.smsCode("13700000001"), null).blockingFirst().getUid();
        assertEquals(uid, LoginManager.getUid());
        assertTrue(uid != 1001);
    }

    @Test
    public void permissionsFollowTheUsersLists() throws Exception {
        LoginManager.getUserInfo("13800000001", "123456").blockingFirst();
        // Each check returns the requested id when it is in the user's list and 0 otherwise. Forum
        // 2 is held and 5 is not; radio 11 is held and 12 is not.
        assertEquals(2, (int) await(LoginManager.checkSqPermission(2)));
        assertEquals(0, (int) await(LoginManager.checkSqPermission(5)));
        assertEquals(11, (int) await(LoginManager.checkFmPermission(11)));
        assertEquals(0, (int) await(LoginManager.checkFmPermission(12)));
    }

    @Test
    public void oneTapCarrierLogin() throws Exception {
        TelephonyManager tm = (TelephonyManager) ZNJApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        // The carrier flow takes its number from the shadowed telephony line. A known number maps
        // to uid 1001, while an unknown one gets a new account whose uid the test expects to be
        // 2001 or above.
        shadowOf(tm).setLine1Number("13800000001");
        assertEquals(1001, await(LoginManager.getUserInfoByToken(new CMCCSdk())).getUid());
        shadowOf(tm).setLine1Number("13500000005");
        assertEquals("13500000005", await(LoginManager.getUserInfoByToken(new CMCCSdk())).getPhone());
        assertTrue(LoginManager.getUid() >= 2001);
    }
}
