/*
 * Drives the red-envelope picker and the refund flow end to end against the test server, with user
 * 1001 logged in by WalletTestSupport before each test and the server stopped after it. Every
 * click goes through the helper click, which idles the main looper so posted UI work and toasts
 * are in place before the next assertion. waitFor polls for results that arrive from the server
 * asynchronously. The refund screen is reached through the recharge screen's toolbar, so it is
 * built from the intent that screen actually sends.
 */
package com.evmetro.znj.mine;

import static com.evmetro.znj.TestServer.waitFor;
import static com.evmetro.znj.mine.WalletTestSupport.click;
import static com.evmetro.znj.mine.WalletTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.recharge.BalanceRechargeActivity;
import com.evmetro.znj.mine.redenvelope.RedEnvelopeActivity;
import com.evmetro.znj.mine.refund.RefundActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeAndRefundTest {
    private final WalletTestSupport support = new WalletTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start(1001);
    }

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void chooseUsableEnvelopeAndSeeExpiredOnes() throws Exception {
        RedEnvelopeActivity a = Robolectric.buildActivity(RedEnvelopeActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // Two usable envelopes load first, and pressing OK with none chosen must only toast, not
        // finish.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        click(a.findViewById(R.id.btn_ok));
        assertEquals("请选择红包", ShadowToast.getTextOfLatestToast());

        // The toggle button switches the list to expired envelopes, one here, and relabels itself
        // as the way back to usable ones. A second press restores the two usable rows.
        click(a.findViewById(R.id.red_envelope_button));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("查看可用红包", text(a.findViewById(R.id.red_envelope_button)));
        click(a.findViewById(R.id.red_envelope_button));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // RecyclerView creates no child views until it is measured and laid out, so without these
        // two calls getChildAt(1) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        click(list.getChildAt(1));
        click(a.findViewById(R.id.btn_ok));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The second row carries id 2. The default of 0 makes a missing extra fail instead of
        // pass.
        assertEquals(2, shadowOf(a).getResultIntent().getIntExtra(RedEnvelopeActivity.KEY_ID, 0));
    }

    /**
     * Opens the recharge screen and fires its first toolbar menu item through MenuBuilder, since
     * no menu view is laid out to click. It then builds the refund screen from the intent that
     * item started.
     */
    private RefundActivity host() {
        BalanceRechargeActivity balance = Robolectric.buildActivity(BalanceRechargeActivity.class).setup().get();
        Toolbar bar = balance.findViewById(R.id.toolbar);
        ((MenuBuilder) bar.getMenu()).performItemAction(bar.getMenu().getItem(0), 0);
        return Robolectric.buildActivity(RefundActivity.class, shadowOf(balance).getNextStartedActivity()).setup().get();
    }

    @Test
    public void refundChecksTheFormThenTheCodeAndTakesTheBalance() throws Exception {
        RefundActivity a = host();
        // The refund limit arrives from the server as ¥300.00 and the way defaults to free. An
        // amount of 350 exceeds 300, so next is refused with a toast.
        waitFor(() -> text(a.findViewById(R.id.refund_max_amount)).equals("¥300.00"));
        assertEquals("免费提现", text(a.findViewById(R.id.refund_way)));
        ((android.widget.EditText) a.findViewById(R.id.refund_amount)).setText("350");
        click(a.findViewById(R.id.refund_next_button));
        assertEquals("提现金额超过可提现余额", ShadowToast.getTextOfLatestToast());

        ((android.widget.EditText) a.findViewById(R.id.refund_amount)).setText("100");
        click(a.findViewById(R.id.refund_way));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.radio_button_normal));
        assertEquals("普通提现", text(a.findViewById(R.id.refund_way)));
        // With amount 100 and the normal way chosen in the dialog, the screen shows a fee of
        // ¥0.60. Next is still refused until the agreement box is ticked.
        assertEquals("¥0.60", text(a.findViewById(R.id.refund_poundage_fee)));
        click(a.findViewById(R.id.refund_next_button));
        assertEquals("请阅读并同意提现协议", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.refund_checkbox));
        click(a.findViewById(R.id.refund_next_button));
        // Lets the switch to the confirm step finish before its fields are read.
        ShadowLooper.idleMainLooper();

        assertEquals("¥100.00", text(a.findViewById(R.id.confirm_refund_amount)));
        assertEquals("13800000001", text(a.findViewById(R.id.confirm_refund_binded_phone)));
        click(a.findViewById(R.id.confirm_refund_next));
        // On the confirm step an empty code is refused locally, while a wrong code goes to the
        // server, hence the wait for its error toast.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) a.findViewById(R.id.confirm_refund_sms_verify_code)).setText("000000");
        click(a.findViewById(R.id.confirm_refund_next));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Requesting a new code makes the server print it, and lastCode reads it back from the
        // captured output.
        click(a.findViewById(R.id.confirm_refund_reobtain));
        waitFor(() -> support.lastCode() != null);
        ((android.widget.EditText) a.findViewById(R.id.confirm_refund_sms_verify_code)).setText(support.lastCode());
        click(a.findViewById(R.id.confirm_refund_next));
        waitFor(a::isFinishing);
        // After the refund, the balance read from the server must be 200.0 to within 0.001: the
        // 300 shown as the limit less the 100 taken.
        assertEquals(200.0, support.account().balance, 0.001);
    }
}
