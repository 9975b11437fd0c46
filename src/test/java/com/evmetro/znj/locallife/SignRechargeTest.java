/*
 * Robolectric tests of the sign-in reward and bill payments, with phone 13800000001 logged in at a
 * balance of 200. The sign test runs the ad countdown by advancing the main looper clock, signs
 * once, then checks that a second sign-in the same day is refused and leaves the balance
 * unchanged. The recharge test pays a 20 mobile top-up from the balance, then looks up a water
 * account and pays its 86.50 bill. After each payment it reads the server's balance through api().
 */
package com.evmetro.znj.locallife;

import static com.evmetro.znj.locallife.LocalLifeTestSupport.api;
import static com.evmetro.znj.locallife.LocalLifeTestSupport.click;
import static com.evmetro.znj.locallife.LocalLifeTestSupport.startNext;
import static com.evmetro.znj.locallife.LocalLifeTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.locallife.bianmin.recharge.ui.MobileRechargeActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargeActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargePayActivity;
import com.evmetro.znj.locallife.sign.SignAdActivity;
import com.evmetro.znj.locallife.sign.SignHomeActivity;
import com.evmetro.znj.mine.order.detail.PaySuccessQRCodeActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignRechargeTest {
    private final LocalLifeTestSupport support = new LocalLifeTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start("13800000001");
    }

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void signByAdOncePerDay() throws Exception {
        SignHomeActivity home = Robolectric.buildActivity(SignHomeActivity.class).setup().get();
        // The screen shows the server's balance of 200 with two decimals.
        TestServer.waitFor(() -> text(home, R.id.user_balance_tv).equals("200.00"));
        click(home, R.id.sign_reward_sign_button);
        SignAdActivity ad = startNext(home, SignAdActivity.class);
        // The ad countdown starts at 5 once the ad has loaded.
        TestServer.waitFor(() -> text(ad, R.id.sign_ad_countdown_tv).equals("5"));
        ((CheckBox) ad.findViewById(R.id.sign_in_protocol_checkbox)).setChecked(true);
        click(ad, R.id.sign_in_sign_view);
        // Signing before the countdown ends only shows a toast.
        assertEquals("请看完广告再签到", ShadowToast.getTextOfLatestToast());
        // Six one-second clock steps run past the five-second countdown, after which its layout is
        // hidden.
        for (int i = 0; i < 6; i++) ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, ad.findViewById(R.id.sign_ad_count_down_layout).getVisibility());
        click(ad, R.id.sign_in_sign_view);
        TestServer.waitFor(() -> ad.findViewById(R.id.sign_in_has_done_layout).getVisibility() == View.VISIBLE);
        assertEquals("签到成功，获得1.20元", text(ad, R.id.tv_sign_ad_done));
        // A reward of 1.20 on 200 gives 201.2; the 0.001 delta absorbs floating-point error.
        assertEquals(201.2, api().balanceOf(1001), 0.001);

        // A new screen on the same day must still run the countdown, but the server refuses the
        // sign.
        SignAdActivity again = Robolectric.buildActivity(SignAdActivity.class).setup().get();
        TestServer.waitFor(() -> text(again, R.id.sign_ad_countdown_tv).equals("5"));
        ((CheckBox) again.findViewById(R.id.sign_in_protocol_checkbox)).setChecked(true);
        for (int i = 0; i < 6; i++) ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        click(again, R.id.sign_in_sign_view);
        // The refusal toast comes after the server replies, so it is polled rather than checked at
        // once.
        TestServer.waitFor(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(201.2, api().balanceOf(1001), 0.001);
    }

    @Test
    public void mobileRechargeFromBalanceAndWaterBillFound() throws Exception {
        MobileRechargeActivity m = Robolectric.buildActivity(MobileRechargeActivity.class).setup().get();
        ViewGroup amounts = m.findViewById(R.id.huafei_choose_container);
        // The amount choices come from the server, four of them.
        TestServer.waitFor(() -> amounts.getChildCount() == 4);
        // The number field is prefilled with the logged-in phone.
        assertEquals("13800000001", text(m, R.id.huafei_phone_number));
        click(m, R.id.chongzhi_huafei_pay);
        // Paying with no amount chosen is refused locally.
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        // The second option is the 20 top-up, as the ¥20.00 shown and the drop from 200 to 180
        // confirm.
        click(amounts.getChildAt(1));
        click(m, R.id.chongzhi_huafei_pay);
        // peek leaves the intent queued, so startNext can still consume it.
        TestServer.waitFor(() -> org.robolectric.Shadows.shadowOf(m).peekNextStartedActivity() != null);
        PaySuccessQRCodeActivity ok = startNext(m, PaySuccessQRCodeActivity.class);
        TestServer.waitFor(() -> text(ok, R.id.pay_amount).equals("¥20.00"));
        assertEquals(180.0, api().balanceOf(1001), 0.001);

        WaterRechargeActivity w = Robolectric.buildActivity(WaterRechargeActivity.class).setup().get();
        // With no saved account, the entry form for a new account number is shown.
        TestServer.waitFor(() -> w.findViewById(R.id.recharge_no_account_container).getVisibility() == View.VISIBLE);
        ((EditText) w.findViewById(R.id.editText_no_account)).setText("1234");
        click(w, R.id.bianmin_water_recharge_next_button);
        // An unknown account number only gives a toast.
        TestServer.waitFor(() -> "未查询到该户号".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) w.findViewById(R.id.editText_no_account)).setText("3302001");
        click(w, R.id.bianmin_water_recharge_next_button);
        TestServer.waitFor(() -> org.robolectric.Shadows.shadowOf(w).peekNextStartedActivity() != null);
        WaterRechargePayActivity pay = startNext(w, WaterRechargePayActivity.class);
        // The found account's bill is 86.50, shown with two decimals.
        TestServer.waitFor(() -> text(pay, R.id.water_recharge_pay_num).equals("¥86.50"));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.water_recharge_ready_to_pay_box).getVisibility());
        click(pay, R.id.water_recharge_pay_now);
        // Payment is asynchronous, so the test waits for the balance to drop; 180 - 86.5 = 93.5.
        TestServer.waitFor(() -> api().balanceOf(1001) < 100);
        assertEquals(93.5, api().balanceOf(1001), 0.001);
        // The original water screen w switches to its list container after the payment.
        assertTrue(w.findViewById(R.id.recharge_ptr_container).getVisibility() == View.VISIBLE);
    }
}
