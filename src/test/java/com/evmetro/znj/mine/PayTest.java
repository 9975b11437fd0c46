/*
 * Pays from a stub wallet for uid 1001, set up by WalletTestSupport, whose starting balance reads
 * ¥300.00. The top-up flow builds an order and hands it to the pay app, whose entry activity
 * reports the payment unfinished, so the balance is untouched. Scan-to-pay runs from the local
 * life tab through CaptureActivity, fed a preset code, to ScanCodePayActivity, which charges the
 * balance after an SMS code check.
 */
package com.evmetro.znj.mine;

import static com.evmetro.znj.TestServer.waitFor;
import static com.evmetro.znj.mine.WalletTestSupport.click;
import static com.evmetro.znj.mine.WalletTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evmetro.znj.R;
import com.evmetro.znj.main.ui.fragment.LocalLifeFragment;
import com.evmetro.znj.mine.recharge.BalanceRechargeActivity;
import com.evmetro.znj.mine.scancode.CaptureActivity;
import com.evmetro.znj.mine.scancode.camera.CameraManager;
import com.evmetro.znj.mine.scancode.pay.ScanCodePayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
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
    public void topUpOrdersTheAmountAndThePayServiceLeavesItUnpaid() throws Exception {
        BalanceRechargeActivity a = Robolectric.buildActivity(BalanceRechargeActivity.class).setup().get();
        waitFor(() -> text(a.findViewById(R.id.recharge_balance_amount)).equals("¥300.00"));
        // Confirming with nothing chosen only shows a toast. Choosing option 1 sets 100.00. Typing
        // 12.345 is cut to two decimals, giving 12.34, which becomes the total and deselects the
        // option.
        click(a.findViewById(R.id.recharge_confirm_pay));
        assertEquals("请选择或输入充值金额", ShadowToast.getTextOfLatestToast());
        LinearLayout options = a.findViewById(R.id.recharge_amount_option_layout);
        click(options.getChildAt(1));
        assertEquals("¥100.00", text(a.findViewById(R.id.recharge_total_amount)));
        ((EditText) a.findViewById(R.id.recharge_money_edit_text)).setText("12.345");
        assertEquals("12.34", text(a.findViewById(R.id.recharge_money_edit_text)));
        assertEquals("¥12.34", text(a.findViewById(R.id.recharge_total_amount)));
        assertTrue(!options.getChildAt(1).isSelected());
        click(a.findViewById(R.id.recharge_confirm_pay));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent payApp = shadowOf(a).getNextStartedActivity();
        // The pay intent's extMsg carries the order number R1000. Starting WXPayEntryActivity with
        // that intent plays back an unfinished result, and the balance stays at 300.
        assertEquals("R1000", payApp.getStringExtra("extMsg"));
        Robolectric.buildActivity(com.lorverio.zainingbozhangshang.wxapi.WXPayEntryActivity.class, payApp).setup();
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(300.0, support.account().balance, 0.001);
    }

    @Test
    public void scannedShopIsPaidFromTheBalanceWithTheSmsCode() throws Exception {
        // setNextCode makes the camera report this pay-prefixed code for shop7, so CaptureActivity
        // finishes and opens ScanCodePayActivity without a real scan.
        CameraManager.setNextCode(CaptureActivity.PAY_CODE_PREFIX + "shop7");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, LocalLifeFragment.newInstance()).commitNow();
        // The host is measured and laid out at 1080 by 1920 before the scan button in the fragment
        // is clicked.
        host.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        host.getWindow().getDecorView().layout(0, 0, 1080, 1920);
        click(host.findViewById(R.id.local_life_scan));
        CaptureActivity c = Robolectric.buildActivity(CaptureActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // After one click the torch button's label switches to the close text.
        click(c.findViewById(R.id.light_btn_iv));
        assertEquals("关闭手电筒", text(c.findViewById(R.id.light_btn_iv)));
        waitFor(c::isFinishing);
        Intent next = shadowOf(c).getNextStartedActivity();
        assertEquals(ScanCodePayActivity.class.getName(), next.getComponent().getClassName());

        ScanCodePayActivity p = Robolectric.buildActivity(ScanCodePayActivity.class, next).setup().get();
        waitFor(() -> text(p.findViewById(R.id.scodepay_shop_name)).equals("金陵小吃店"));
        // The SMS code row is visible for this payment, and confirming without a code only shows a
        // toast. Once the server has issued a code (lastCode), entering it pays 50 and takes the
        // balance from 300 to 250.
        assertEquals(View.VISIBLE, p.findViewById(R.id.scan_phone_vcode_layout).getVisibility());
        ((EditText) p.findViewById(R.id.scodepay_price_edit)).setText("50");
        assertEquals("¥50.00", text(p.findViewById(R.id.scodepay_taotal_tv)));
        click(p.findViewById(R.id.scodepay_confirm_tv));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(p.findViewById(R.id.get_verification_code));
        waitFor(() -> support.lastCode() != null);
        ((EditText) p.findViewById(R.id.input_phone_verification_code)).setText(support.lastCode());
        click(p.findViewById(R.id.scodepay_confirm_tv));
        waitFor(p::isFinishing);
        assertEquals(250.0, support.account().balance, 0.001);
    }
}
