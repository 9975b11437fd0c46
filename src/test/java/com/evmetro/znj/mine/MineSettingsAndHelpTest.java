/*
 * Runs the "mine" screens against a stub account that WalletTestSupport prepares for uid 1001.
 * They cover gesture-pattern settings, the help center, the invite details reached from the user
 * tab, and the return-quantity stepper. The pattern test ties together SettingsActivity, its
 * dialogs, LoginActivity and EventBus. Turning the pattern on or changing it needs the same
 * pattern drawn twice, and changing it first needs a login. Forgetting it posts an event and opens
 * SMS login. Patterns are drawn with LoginActivityTest.draw and stored in preferences as their
 * UnLockView.toSha1 value.
 */
package com.evmetro.znj.mine;

import static com.evmetro.znj.TestServer.waitFor;
import static com.evmetro.znj.mine.WalletTestSupport.click;
import static com.evmetro.znj.mine.WalletTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.login.LoginActivityTest;
import com.evmetro.znj.login.widget.UnLockView;
import com.evmetro.znj.main.ui.fragment.UserInfoFragment;
import com.evmetro.znj.mine.help.HelpCenterActivity;
import com.evmetro.znj.mine.invite.ui.CopyLinkActivity;
import com.evmetro.znj.mine.invite.ui.InviteDetailActivity;
import com.evmetro.znj.mine.returngoods.widget.RegoodsAddnumLayout;
import com.evmetro.znj.mine.settings.SettingsActivity;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.zjfm.RadioCommentsTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MineSettingsAndHelpTest {
    private final WalletTestSupport support = new WalletTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start(1001);
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /**
     * The UnLockView is the first child of the newest dialog's custom content container, so this
     * finds the view to draw on in whichever pattern dialog is open.
     */
    private static UnLockView patternDialog() {
        return (UnLockView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0);
    }

    @Test
    public void patternIsDrawnTwiceToTurnOnOrModifyLogsInAndIsForgotten() throws Exception {
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(s.findViewById(R.id.toggle_pattern));
        // A mismatched pair, 0125 then 0124, stores nothing, and the third drawing starts over.
        // Only the matching fourth drawing turns the toggle on and stores the hash of 0125.
        LoginActivityTest.draw(patternDialog(), "0125");
        LoginActivityTest.draw(patternDialog(), "0124");
        LoginActivityTest.draw(patternDialog(), "0125");
        assertEquals("", SharedPreferenceManager.instance().getPatternSha1());
        LoginActivityTest.draw(patternDialog(), "0125");
        assertTrue(s.findViewById(R.id.toggle_pattern).isSelected());
        assertEquals(UnLockView.toSha1("0125"), SharedPreferenceManager.instance().getPatternSha1());

        // Modifying the pattern asks for a login first. Choosing remember-password starts
        // LoginActivity from the application context, and drawing the stored 0125 there finishes
        // it. The new pattern 678 must then be drawn twice before it replaces the old hash.
        click(s.findViewById(R.id.modify_pattern));
        click(s.findViewById(R.id.modify_pattern_remember_password));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(ZNJApplication.getInstance()).getNextStartedActivity()).setup().get();
        LoginActivityTest.draw(login.findViewById(R.id.unlock_login_pattern_view), "0125");
        waitFor(login::isFinishing);
        LoginActivityTest.draw(patternDialog(), "678");
        LoginActivityTest.draw(patternDialog(), "678");
        ShadowLooper.idleMainLooper();
        assertEquals(UnLockView.toSha1("678"), SharedPreferenceManager.instance().getPatternSha1());
        assertTrue(s.findViewById(R.id.toggle_pattern).isSelected());

        click(s.findViewById(R.id.modify_pattern));
        // Choosing forget posts exactly one EventBus event, with code 6, and clears the stored
        // hash. It then starts an activity with EXTRA_SMS set to true.
        RadioCommentsTest.Events events = new RadioCommentsTest.Events();
        EventBus.getDefault().register(events);
        click(s.findViewById(R.id.modify_pattern_forget_password));
        EventBus.getDefault().unregister(events);
        assertEquals(java.util.Collections.singletonList(6), events.codes);
        assertEquals("", SharedPreferenceManager.instance().getPatternSha1());
        Intent sms = shadowOf(s).getNextStartedActivity();
        assertTrue(sms.getBooleanExtra(LoginActivity.EXTRA_SMS, false));
    }

    @Test
    public void helpTopicsOpenTheirPages() throws Exception {
        HelpCenterActivity a = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        RecyclerView list = ((PullToRefreshRecyclerView) a.findViewById(R.id.refresh_view)).getRefreshableView();
        // The list is measured and laid out by hand so the RecyclerView creates child views that
        // can be clicked. The second topic opens the help page for id 2 under BASE_URL.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        click(list.getChildAt(1));
        Intent topic = shadowOf(a).getNextStartedActivity();
        assertEquals(RetrofitManager.BASE_URL + "gdmmHelp/page?id=2", topic.getStringExtra("intent_key_url"));
        assertTrue(TestServer.page(topic).contains("<h3>提现到账时间</h3>"));
        click(a.findViewById(R.id.btn_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void mineTabInviteCountsTheInvitedAndTheLinkIsAQrCode() throws Exception {
        // The uid is set before UserInfoFragment is added to a plain host activity. The invite
        // screen it opens waits until the server's count reads two invited, and the copy-link
        // screen must render its QR code as a bitmap.
        SharedPreferenceManager.instance().setUid(1001);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, UserInfoFragment.newInstance()).commitNow();
        click(host.findViewById(R.id.user_info_invite));
        InviteDetailActivity a = Robolectric.buildActivity(InviteDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> text(a.findViewById(R.id.invite_detail_total_tv)).equals("已邀请2人"));
        click(a.findViewById(R.id.invite_detail_link));
        Intent next = shadowOf(a).getNextStartedActivity();
        CopyLinkActivity c = Robolectric.buildActivity(CopyLinkActivity.class, next).setup().get();
        assertNotNull(((BitmapDrawable) ((ImageView) c.findViewById(R.id.invite_qrcode_iv)).getDrawable()).getBitmap());
    }

    @Test
    public void returnQuantityStaysWithinOneAndTheBought() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RegoodsAddnumLayout l = new RegoodsAddnumLayout(host, null);
        host.setContentView(l);
        // With a maximum of 2, subtracting at 1 stays at 1. Two adds stop at 2, where the add
        // button is disabled and the text field shows the same number.
        l.setMax(2);
        click(l.findViewById(R.id.subtract_btn_tv));
        assertEquals(1, l.getNum());
        click(l.findViewById(R.id.add_btn_tv));
        click(l.findViewById(R.id.add_btn_tv));
        assertEquals(2, l.getNum());
        assertEquals("2", text(l.findViewById(R.id.regoods_nums_edittext)));
        assertFalse(l.findViewById(R.id.add_btn_tv).isEnabled());
    }
}
