/*
 * Robolectric tests of LoginActivity: password login, input checks and a wrong password, the
 * screen's toggles, an SMS check for a phone with several accounts, SMS registration of a new
 * phone, unlock pattern and fingerprint. Each test opens the screen through NavigationUtil with an
 * ICallBack that records "done" or "cancelled" in callbacks, then builds the activity from the
 * intent the app started. The pattern and fingerprint tests first write settings into the "znj"
 * preferences. Where they need a server session, they call loggedInOnServer, which logs in, clears
 * local login state and drops the RetrofitManager singleton.
 */
package com.evmetro.znj.login;

import static com.evmetro.znj.login.LoginTestSupport.click;
import static com.evmetro.znj.login.LoginTestSupport.text;
import static com.evmetro.znj.login.LoginTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.interfaces.ICallBack;
import com.evmetro.znj.login.retrieve.RetrievePasswordActivity;
import com.evmetro.znj.login.widget.UnLockView;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final LoginTestSupport support = new LoginTestSupport();
    /**
     * Records callback events in order; tests check the first entry.
     */
    private final List<String> callbacks = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        support.start();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /** NavigationUtil.gotoLogin / toPhoneSmsPwdLogin open the login screen; the callback hears the end. */
    private LoginActivity open(boolean sms) {
        ICallBack callBack = new ICallBack() {
            @Override
            public void onPostExecute() {
                callbacks.add("done");
            }

            @Override
            public void onCancelled() {
                callbacks.add("cancelled");
            }
        };
        // toPhoneSmsPwdLogin gets a null argument, so the callback is registered on LoginManager
        // beforehand.
        if (sms) {
            LoginManager.setCallBack(callBack);
            NavigationUtil.toPhoneSmsPwdLogin(null);
        } else {
            NavigationUtil.gotoLogin(callBack);
        }
        // NavigationUtil starts from the application context, so the intent is read from the
        // application's shadow.
        Intent started = shadowOf(ZNJApplication.getInstance()).getNextStartedActivity();
        return Robolectric.buildActivity(LoginActivity.class, started).setup().get();
    }

    /** Logged in, then the app restarted: a new process makes a new RetrofitManager. */
    private void loggedInOnServer(String phone) throws Exception {
        // blockingFirst waits for the login reply; LoginManager.clear then drops local login
        // state, and nulling RetrofitManager.instance makes the next getInstance build a new
        // manager.
        LoginManager.getUserInfo(phone, "123456").blockingFirst();
        LoginManager.clear();
        Field manager = RetrofitManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    @Test
    public void passwordLoginSavesTheSessionAndTellsEveryone() throws Exception {
        LoginActivity a = open(false);
        // Password login is the default fragment when no pattern or fingerprint is set up.
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.login_fragment_container) instanceof PhonePwdLoginFragment);
        type(a, R.id.tv_phone, "13800000001");
        type(a, R.id.tv_password_sms, "123456");
        click(a, R.id.bt_submit);
        // The activity finishes itself on success, which is the signal to check the saved session.
        TestServer.waitFor(a::isFinishing);
        assertEquals(1001, LoginManager.getUid());
        assertEquals("13800000001", SharedPreferenceManager.instance().getPhone());
        // The uid, phone, pay-password flag, stored nickname, callback, toast and LOGIN_ACTION
        // broadcast are all checked after one login.
        assertTrue(LoginManager.hasSetPayPassword());
        assertEquals("宁小宝", RealmHelper.getUserInfo().getNickName());
        assertEquals("done", callbacks.get(0));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Constants.Action.LOGIN_ACTION, shadowOf(ZNJApplication.getInstance()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void wrongPasswordAndEmptyPhoneKeepTheScreen() throws Exception {
        LoginActivity a = open(false);
        // An empty phone is rejected before any request, so the server log stays empty.
        type(a, R.id.tv_phone, "");
        type(a, R.id.tv_password_sms, "123456");
        click(a, R.id.bt_submit);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(support.server.log.isEmpty());

        type(a, R.id.tv_phone, "13800000001");
        type(a, R.id.tv_password_sms, "654321");
        click(a, R.id.bt_submit);
        TestServer.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password keeps the screen open and leaves the user logged out.
        assertFalse(a.isFinishing());
        assertFalse(LoginManager.checkLoginState());

        // Backing out finishes the screen and reports "cancelled" to the callback.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals("cancelled", callbacks.get(0));
    }

    @Test
    public void showOrHidePasswordSwitchToSmsAndForgotPassword() {
        LoginActivity a = open(false);
        // The eye toggle marks itself selected, forgot-password starts RetrievePasswordActivity,
        // and the mode toggle shows the SMS login with its code button enabled.
        click(a, R.id.iv_show_hide_pwd);
        assertTrue(a.findViewById(R.id.iv_show_hide_pwd).isSelected());
        click(a, R.id.tv_forget_pwd);
        assertEquals(RetrievePasswordActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a, R.id.tv_toggle_login_mode);
        assertTrue(a.findViewById(R.id.tv_obtain_verify_code).isEnabled());
    }

    @Test
    public void severalAccountsAskForAnSmsCheckFirst() throws Exception {
        LoginActivity a = open(false);
        type(a, R.id.tv_phone, "13800000002");
        type(a, R.id.tv_password_sms, "123456");
        click(a, R.id.bt_submit);
        // The confirm view exists only once the server asks for an SMS check, so the test waits
        // until findViewById finds it.
        TestServer.waitFor(() -> a.findViewById(R.id.confirm_login_button) != null);
        assertTrue(text(a, R.id.confirm_login_tips_phone).contains("13800000002"));
        click(a, R.id.confirm_login_obtain_vcode);
        TestServer.waitFor(() -> !a.findViewById(R.id.confirm_login_obtain_vcode).isEnabled());
        // To be sure the code is wrong, this types 111111 when the real code happens to be 000000,
        // and 000000 otherwise.
        type(a, R.id.confirm_login_edit_text, "000000".equals(support.smsCode("13800000002")) ? "111111" : "000000");
        click(a, R.id.confirm_login_button);
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.confirm_login_edit_text, support.smsCode("13800000002"));
        click(a, R.id.confirm_login_button);
        TestServer.waitFor(a::isFinishing);
        // The confirmed login picks the second account, uid 1002.
        assertEquals(1002, LoginManager.getUid());
    }

    @Test
    public void smsLoginRegistersANewPhone() throws Exception {
        LoginActivity a = open(true);
        type(a, R.id.tv_phone, "13700000007");
        click(a, R.id.tv_obtain_verify_code);
        TestServer.waitFor(() -> a.findViewById(R.id.tv_phone_sms_login_tips).getVisibility() == View.VISIBLE);
        // An unregistered phone shows a tip, and the code button stays disabled while its
        // countdown runs.
        assertTrue(text(a, R.id.tv_phone_sms_login_tips).contains("尚未注册"));
        assertFalse(a.findViewById(R.id.tv_obtain_verify_code).isEnabled());
        type(a, R.id.tv_password_sms, support.smsCode("13700000007"));
        click(a, R.id.bt_submit);
        TestServer.waitFor(a::isFinishing);
        // New registrations get uids of 2001 or more.
        assertTrue(LoginManager.getUid() >= 2001);
        assertEquals("13700000007", SharedPreferenceManager.instance().getPhone());
    }

    /**
     * Each digit is a cell 0 to 8 of a 3 by 3 grid in row order, touched at its centre; with width
     * 900 a cell is 300, so '5' is at x 750, y 450. The first digit is a down event and the rest
     * are moves, all at time t. The view is laid out at 900 by 900 when it has no size yet.
     */
    public static void draw(UnLockView v, String pattern) {
        if (v.getWidth() == 0) {
            v.layout(0, 0, 900, 900);
        }
        float cell = v.getWidth() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int k = 0; k < pattern.length(); k++) {
            int i = pattern.charAt(k) - '0';
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    cell * (i % 3 + 0.5f), cell * (i / 3 + 0.5f), 0));
        }
        // The up position is not used to pick a cell; idling then runs any work the pattern check
        // posted.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void unlockPatternReadsTheUserInfoAgain() throws Exception {
        loggedInOnServer("13800000001");
        // Stores the SHA-1 of pattern 0125 with two attempts left, which makes the screen open on
        // the pattern view.
        ZNJApplication.getInstance().getSharedPreferences("znj", Context.MODE_PRIVATE).edit()
                .putString("patternSha1", UnLockView.toSha1("0125")).putInt("remainUnlockCount", 2).commit();
        LoginActivity a = open(false);
        UnLockView v = a.findViewById(R.id.unlock_login_pattern_view);
        draw(v, "0124");
        // A wrong draw lowers the remaining count to 1, which appears in the tip.
        assertEquals("图案错误，还可以再尝试1次", text(a, R.id.unlock_login_error_tips));
        draw(v, "0125");
        TestServer.waitFor(a::isFinishing);
        // The correct pattern finishes the screen and restores uid 1001 from the server session
        // made by loggedInOnServer.
        assertEquals(1001, LoginManager.getUid());
    }

    @Test
    public void tooManyWrongPatternsFallBackToPassword() {
        // With one attempt left, a single wrong three-dot pattern uses it up and the screen
        // switches to password login.
        ZNJApplication.getInstance().getSharedPreferences("znj", Context.MODE_PRIVATE).edit()
                .putString("patternSha1", UnLockView.toSha1("0125")).putInt("remainUnlockCount", 1).commit();
        LoginActivity a = open(false);
        draw(a.findViewById(R.id.unlock_login_pattern_view), "876");
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.login_fragment_container) instanceof PhonePwdLoginFragment);
    }

    @Test
    public void fingerprintLogin() throws Exception {
        loggedInOnServer("13800000001");
        // Shadow.extract gives the Robolectric shadow behind the fingerprint service, so the test
        // can fake enrolled hardware and its results.
        ShadowFingerprintManager fm = Shadow.extract(ZNJApplication.getInstance().getSystemService(Context.FINGERPRINT_SERVICE));
        fm.setIsHardwareDetected(true);
        fm.setHasEnrolledFingerprints(true);
        ZNJApplication.getInstance().getSharedPreferences("znj", Context.MODE_PRIVATE).edit()
                .putBoolean("fingerprintEnabled", true).commit();
        LoginActivity a = open(false);
        // A failed match shows a tip and keeps the screen; a later success finishes it and logs in
        // as 1001.
        fm.authenticationFails();
        assertEquals("指纹不匹配，请重试", text(a, R.id.unlock_login_error_tips));
        fm.authenticationSucceeds();
        TestServer.waitFor(a::isFinishing);
        assertEquals(1001, LoginManager.getUid());
    }
}
