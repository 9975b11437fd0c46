/*
 * Drives the registration and password-recovery screens through Robolectric against the stub
 * server, using LoginTestSupport to type, click and read back the SMS codes the server printed.
 * Each flow first tries a phone the server refuses, then a wrong code, then the right one, waiting
 * each time for the toast or the finishing state that the server's answer produces. Registration
 * must leave the new user logged in, so the login screen finishes itself when it comes back.
 * Recovery ends on a server page, and the new password is set by posting that page's form
 * directly.
 */
package com.evmetro.znj.login;

import static com.evmetro.znj.login.LoginTestSupport.click;
import static com.evmetro.znj.login.LoginTestSupport.text;
import static com.evmetro.znj.login.LoginTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.login.retrieve.RetrievePasswordActivity;
import com.evmetro.znj.register.RegisterActivity;
import com.evmetro.znj.util.Constants;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterAndRetrieveTest {
    private final LoginTestSupport support = new LoginTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void registerFromTheLoginScreenLogsTheNewUserIn() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ToolbarActionbar toolbar = login.get().findViewById(R.id.toolbar);
        // The first toolbar menu item is expected to open RegisterActivity. The login activity is
        // then paused and stopped so it can be brought back later, as if the user returned to it.
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        Intent started = shadowOf(login.get()).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), started.getComponent().getClassName());
        login.pause().stop();
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, started).setup().get();

        type(a, R.id.register_phone, "13800000001");
        click(a, R.id.register_obtain_verify_code);
        // An already registered number is refused and the code button stays enabled. An
        // unregistered number disables the button, and the server's reply fills the referrer field
        // with 13800000001 and shows the referrer's name in a toast.
        TestServer.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.findViewById(R.id.register_obtain_verify_code).isEnabled());

        type(a, R.id.register_phone, "13900000009");
        click(a, R.id.register_obtain_verify_code);
        TestServer.waitFor(() -> !a.findViewById(R.id.register_obtain_verify_code).isEnabled());
        assertEquals("13800000001", text(a, R.id.register_referrer_phone));
        assertEquals("推荐人：宁小宝", ShadowToast.getTextOfLatestToast());

        type(a, R.id.register_verify_code, support.smsCode("13900000009"));
        type(a, R.id.register_password, "secret1");
        click(a, R.id.register_show_hide_pwd);
        assertTrue(a.findViewById(R.id.register_show_hide_pwd).isSelected());
        // Submitting before the agreement checkbox is ticked only shows a toast. After ticking,
        // the wrong code "1" keeps the activity open, and only the printed code lets it finish.
        click(a, R.id.register_complete);
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        click(a, R.id.register_checkbox);
        type(a, R.id.register_verify_code, "1");
        click(a, R.id.register_complete);
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        type(a, R.id.register_verify_code, support.smsCode("13900000009"));
        click(a, R.id.register_complete);
        TestServer.waitFor(a::isFinishing);
        assertEquals("13900000009", SharedPreferenceManager.instance().getPhone());
        // New accounts on the stub server get uids of 2001 or above, so this shows that the
        // freshly registered user is the one logged in.
        assertTrue(LoginManager.getUid() >= 2001);

        // Once a user is logged in, returning to the login screen makes it finish at once.
        login.restart().start().resume();
        assertTrue(login.get().isFinishing());

        // The agreement link opens Html5Activity with the user agreement URL as its extra.
        click(a, R.id.register_protocol);
        assertEquals(Constants.Agreement.USER_AGREEMENT,
                shadowOf(a).getNextStartedActivity().getStringExtra(Html5Activity.INTENT_KEY_URL));
    }

    @Test
    public void retrievePasswordChecksTheCodeThenTheServerPageSetsTheNewOne() throws Exception {
        RetrievePasswordActivity a = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        // 13600000000 is unknown to the server, so recovery refuses it and leaves the code button
        // enabled.
        type(a, R.id.retrieve_phone, "13600000000");
        click(a, R.id.retrieve_obtain_vcode);
        TestServer.waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.findViewById(R.id.retrieve_obtain_vcode).isEnabled());

        type(a, R.id.retrieve_phone, "13800000001");
        click(a, R.id.retrieve_obtain_vcode);
        TestServer.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.findViewById(R.id.retrieve_obtain_vcode).isEnabled());
        type(a, R.id.retrieve_verify_code, "1");
        click(a, R.id.retrieve_next);
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.retrieve_verify_code, support.smsCode("13800000001"));
        click(a, R.id.retrieve_next);
        TestServer.waitFor(a::isFinishing);
        // The reset page URL carries the phone number. The test then posts the form itself, as the
        // page would, and logging in with "newpass" proves that the stored password changed.
        String page = shadowOf(a).getNextStartedActivity().getStringExtra(Html5Activity.INTENT_KEY_URL);
        assertTrue(page, page.contains("gdmmUser/resetPwdPage?phone=13800000001"));

        String form = new OkHttpClient().newCall(new Request.Builder().url(support.server.url() + "/gdmmUser/resetPwd")
                .post(new FormBody.Builder().add("phone", "13800000001").add("password", "newpass").build()).build())
                .execute().body().string();
        assertTrue(form, form.contains("密码已重置"));
        assertEquals(1001, LoginManager.getUserInfo("13800000001", "newpass").blockingFirst().getUid());
    }
}
