/*
 * Runs checkout from the cart or a direct pay screen through to the order result, against the
 * local-life stub. Each test starts the support with a login, seeds the cart or a coupon through
 * the app's own service, then drives the cart, pay and order screens, following each started
 * intent into the next screen with startNext. Results are checked on screen and in the stub's
 * records through api(): balance, cart, orders and coupons of user 1001.
 */
package com.evmetro.znj.locallife;

import static com.evmetro.znj.locallife.LocalLifeTestSupport.api;
import static com.evmetro.znj.locallife.LocalLifeTestSupport.click;
import static com.evmetro.znj.locallife.LocalLifeTestSupport.startNext;
import static com.evmetro.znj.locallife.LocalLifeTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.locallife.pay.PayActivity;
import com.evmetro.znj.locallife.shoppingcart.ShoppingCartActivity;
import com.evmetro.znj.mine.order.detail.OrderDetailActivity;
import com.evmetro.znj.mine.order.detail.WaitingPaymentActivity;
import com.evmetro.znj.mine.recharge.PayCategoryLayout;
import com.evmetro.znj.util.RetrofitManager;
import com.google.gson.JsonObject;
import com.lorverio.zainingbozhangshang.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CartPayTest {
    private final LocalLifeTestSupport support = new LocalLifeTestSupport();

    /**
     * Only stopping is shared; each test starts the support itself with the login it needs.
     */
    @After
    public void tearDown() {
        support.stop();
    }

    /**
     * Items are given as goods:spec:count, the same order as the addCart arguments, with 0 as the
     * spec for goods that have none.
     */
    private static android.content.Intent payIntent(String items) {
        return new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("key_items", items);
    }

    /**
     * Adds through the app's service and waits until the reply reports success; a failed reply
     * leaves the flag false, so waitFor fails after 15 s.
     */
    private void addCart(int goodsId, int specId, int num) throws Exception {
        boolean[] done = {false};
        RetrofitManager.getInstance().getLocalLifeService().addCart(goodsId, specId, num).subscribe(r -> done[0] = r.isSuccess());
        TestServer.waitFor(() -> done[0]);
    }

    /**
     * Waits for the expected number of rows, then lays out the window so the row views exist.
     */
    private ShoppingCartActivity openCart(int rows) throws Exception {
        ShoppingCartActivity a = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        RecyclerView list = ((com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView) a.findViewById(R.id.shopping_cart_recycler)).getRefreshableView();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == rows);
        LocalLifeTestSupport.layout(a.getWindow().getDecorView());
        return a;
    }

    @Test
    public void cartSelectionTotalsAndPaysFromBalanceWithSmsCode() throws Exception {
        support.start("13800000001");
        addCart(101, 1011, 4);
        addCart(103, 0, 1);
        ShoppingCartActivity cart = openCart(2);
        // With nothing selected, pay is refused with a toast and no screen is started.
        click(cart, R.id.shopping_cart_pay_it);
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Shadows.shadowOf(cart).getNextStartedActivity());
        click(cart, R.id.shopping_cart_select_all_tv);
        // With both entries selected, 4 of goods 101 (spec 1011) and 1 of goods 103 come to
        // 131.90.
        assertEquals("131.90", text(cart, R.id.shopping_cart_sum));
        RecyclerView list = ((com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView) cart.findViewById(R.id.shopping_cart_recycler)).getRefreshableView();
        // Unchecking the second row lowers the total by 19.90 to 112.00.
        click(list.getChildAt(1).findViewById(R.id.item_cart_check));
        assertEquals("112.00", text(cart, R.id.shopping_cart_sum));
        click(cart, R.id.shopping_cart_pay_it);

        PayActivity pay = startNext(cart, PayActivity.class);
        // The 112.00 of goods plus ¥8.00 freight gives ¥120.00 to pay.
        TestServer.waitFor(() -> text(pay, R.id.pay_real_amount).equals("¥120.00"));
        assertTrue(text(pay, R.id.summary_amount_text).contains("运费 ¥8.00"));
        assertEquals("南京市鼓楼区中山路100号", text(pay, R.id.recipient_address_tv));
        click(pay, R.id.pay_submit);
        // Paying from the balance asks for an SMS code before anything is charged.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_verify_code_layout).getVisibility());
        click(pay, R.id.dialog_reobtain_verify_code);
        TestServer.waitFor(() -> support.payCode() != null);
        ((EditText) pay.findViewById(R.id.dialog_input_verify_code)).setText("000000".equals(support.payCode()) ? "111111" : "000000");
        click(pay, R.id.dialog_confirm_button);
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) pay.findViewById(R.id.dialog_input_verify_code)).setText(support.payCode());
        click(pay, R.id.dialog_confirm_button);
        // peekNextStartedActivity waits without taking the intent, leaving it for startNext on the
        // next line.
        TestServer.waitFor(() -> Shadows.shadowOf(pay).peekNextStartedActivity() != null);

        OrderDetailActivity done = startNext(pay, OrderDetailActivity.class);
        TestServer.waitFor(() -> done.findViewById(R.id.pay_success_buyer_pay_amount) != null);
        assertTrue(text(done, R.id.pay_success_buyer_pay_amount).contains("¥120.00"));
        // A balance of 200 less 120 leaves 80, the unchecked goods stay as the cart's one entry,
        // and the order is stored with status 1, shown as paid.
        assertEquals(80.0, api().balanceOf(1001), 0.001);
        assertEquals(1, api().cartOf(1001).size());
        List<JsonObject> orders = api().ordersOf(1001);
        assertEquals(1, orders.get(0).get("status").getAsInt());
        click(done, R.id.query_order);
        OrderDetailActivity detail = startNext(done, OrderDetailActivity.class);
        TestServer.waitFor(() -> detail.findViewById(R.id.order_detail_no) != null);
        assertEquals(orders.get(0).get("orderNo").getAsString(), text(detail, R.id.order_detail_no));
        assertEquals("已支付", text(detail, R.id.order_status_label));
    }

    @Test
    public void couponLowersTheTotalAndWeChatUnpaidOrderWaits() throws Exception {
        support.start("13800000001");
        boolean[] got = {false};
        RetrofitManager.getInstance().getLocalLifeService().receiveCoupon(2).subscribe(r -> got[0] = r.isSuccess());
        TestServer.waitFor(() -> got[0]);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent("101:1011:4")).setup().get();
        TestServer.waitFor(() -> text(pay, R.id.pay_coupons_count).equals("1张可用"));
        click(pay, R.id.pay_coupons_container);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Choosing the coupon at list position 1 lowers the amount to ¥90.00.
        dialog.getListView().performItemClick(null, 1, 1);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("¥90.00", text(pay, R.id.pay_real_amount));
        ((PayCategoryLayout) pay.findViewById(R.id.payment_option_layout)).check(R.id.pay_category_wechat);
        click(pay, R.id.pay_submit);
        TestServer.waitFor(() -> Shadows.shadowOf(pay).peekNextStartedActivity() != null);
        // Only creating the WeChat result screen is enough for it to start the next screen, the
        // waiting-payment one.
        Robolectric.buildActivity(WXPayEntryActivity.class, Shadows.shadowOf(pay).getNextStartedActivity()).create();
        TestServer.waitFor(() -> Shadows.shadowOf(pay).peekNextStartedActivity() != null);
        WaitingPaymentActivity waiting = startNext(pay, WaitingPaymentActivity.class);
        JsonObject order = api().ordersOf(1001).get(0);
        // The unpaid order keeps status 0 and the coupon price of 90, the balance stays at 200 and
        // coupon 2 is still owned.
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(90.0, order.get("realAmount").getAsDouble(), 0.001);
        assertEquals(200.0, api().balanceOf(1001), 0.001);
        assertTrue(api().ownsCoupon(1001, 2));
    }

    @Test
    public void balanceNotEnoughIsRefused() throws Exception {
        support.start("13800000001");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent("110:0:3")).setup().get();
        // Three of goods 110 come to ¥244.00, more than the 200 balance.
        TestServer.waitFor(() -> text(pay, R.id.pay_real_amount).equals("¥244.00"));
        // Waiting until the balance is shown makes the refusal below rest on the loaded balance.
        TestServer.waitFor(() -> text(pay, R.id.pay_category_balance).contains("200.00"));
        click(pay, R.id.pay_submit);
        assertEquals("余额不足，请选择其他支付方式", ShadowToast.getTextOfLatestToast());
        // Refused before any verify code is asked for.
        assertEquals(View.GONE, pay.findViewById(R.id.pay_verify_code_layout).getVisibility());
    }
}
