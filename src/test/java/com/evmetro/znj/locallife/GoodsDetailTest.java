/*
 * Tests the product detail screen on stub goods 101, 102, 104 and 105 with a logged-in user. open
 * goes through NavigationUtil, builds the screen from the started intent and waits until its goods
 * have loaded; each test then works the spec panel, the coupon dialog or the snap-up state and
 * checks the stub's cart and coupon records. The snap-up test also calls SnapUpLayout.stateAt
 * directly to pin where each state begins.
 */
package com.evmetro.znj.locallife;

import static com.evmetro.znj.locallife.LocalLifeTestSupport.api;
import static com.evmetro.znj.locallife.LocalLifeTestSupport.click;
import static com.evmetro.znj.locallife.LocalLifeTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.locallife.model.GoodsItem;
import com.evmetro.znj.locallife.pay.PayActivity;
import com.evmetro.znj.locallife.productdetail.ProductDetailActivity;
import com.evmetro.znj.locallife.productdetail.above.widget.SnapUpLayout;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    private final LocalLifeTestSupport support = new LocalLifeTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start("13800000001");
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /**
     * Starting from the application context puts the intent on the application's shadow, where the
     * next line reads it.
     */
    private ProductDetailActivity open(String goodsId) throws Exception {
        NavigationUtil.toGoodsDetail(ZNJApplication.getInstance(), Integer.parseInt(goodsId));
        Intent i = Shadows.shadowOf(ZNJApplication.getInstance()).getNextStartedActivity();
        ProductDetailActivity a = Robolectric.buildActivity(ProductDetailActivity.class, i).setup().get();
        TestServer.waitFor(() -> a.getGoods() != null);
        return a;
    }

    @Test
    public void specPanelHoldsQuantityToStockAndAddsToCart() throws Exception {
        ProductDetailActivity a = open("101");
        assertTrue(text(a, R.id.product_detail_name).contains("猪油汤圆"));
        click(a, R.id.product_detail_selected_count);
        // Three spec chips are shown; the second is disabled and the third is picked.
        ViewGroup chips = a.findViewById(R.id.product_standard_flexbox);
        assertEquals(3, chips.getChildCount());
        assertFalse(chips.getChildAt(1).isEnabled());
        click(chips.getChildAt(2));
        // Three presses leave the count at 2, the limit for that spec, so the total is 2 × ¥27.00
        // = ¥54.00.
        click(a, R.id.plus_minus_plus);
        click(a, R.id.plus_minus_plus);
        click(a, R.id.plus_minus_plus);
        assertEquals("2", text(a, R.id.plus_minus_number));
        assertEquals("¥54.00", text(a, R.id.product_total_fee));
        // Adding stores spec 1013 with count 2 in the stub cart, after which the panel closes.
        click(a.findViewById(R.id.product_detail_panel).findViewById(R.id.btn_add_cart));
        TestServer.waitFor(() -> !api().cartOf(LocalLifeTestSupport.UID).isEmpty());
        assertEquals(1013, api().cartOf(LocalLifeTestSupport.UID).get(0).get("specId").getAsInt());
        assertEquals(2, api().cartOf(LocalLifeTestSupport.UID).get(0).get("num").getAsInt());
        TestServer.waitFor(() -> a.findViewById(R.id.product_detail_panel).getVisibility() == View.GONE);
        click(a, R.id.product_detail_share);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        String wx = LocalLifeTestSupport.nextStarted().getStringExtra("extMsg");
        assertEquals("1|" + RetrofitManager.BASE_URL + "gdmmGoods/shareJspGoods?id=101", wx);
        // substring(2) drops the "1|" prefix, and the stub serves that URL as a page naming the
        // goods.
        assertTrue(LocalLifeTestSupport.fetch(wx.substring(2)).contains("猪油汤圆"));
    }

    @Test
    public void couponClaimedOnceAndVoucherGoodsHaveNoCart() throws Exception {
        ProductDetailActivity a = open("102");
        // Goods 102 has neither a freight row nor an add-to-cart button.
        assertEquals(View.GONE, a.findViewById(R.id.product_detail_freight_fee_container).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_add_cart).getVisibility());
        click(a, R.id.product_detail_coupons_layout);
        RecyclerView list = a.findViewById(R.id.dialog_coupon_recyclerview);
        // The coupon dialog lists two coupons; the window is laid out so their rows exist.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        LocalLifeTestSupport.layout(a.getWindow().getDecorView());
        assertEquals("满50可用", text(a, R.id.item_coupons_use_condition));
        // Claiming the first coupon stores it for the user and disables its claim button.
        click(list.getChildAt(0).findViewById(R.id.item_coupons_obtain));
        TestServer.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(api().ownsCoupon(LocalLifeTestSupport.UID, 1));
        assertFalse(list.getChildAt(0).findViewById(R.id.item_coupons_obtain).isEnabled());
        click(a, R.id.btn_ok);
        assertEquals(View.GONE, a.findViewById(R.id.product_detail_panel).getVisibility());
    }

    @Test
    public void snapUpCountsDownToStartTakesReminderAndRefusesBuying() throws Exception {
        ProductDetailActivity a = open("104");
        assertEquals("距开抢", text(a, R.id.snap_up_start_label));
        assertEquals(View.VISIBLE, a.findViewById(R.id.snap_up_count_down_container).getVisibility());
        String minute = text(a, R.id.snap_up_minute);
        // Both 59 and 00 are accepted because the value depends on timing at the moment of
        // reading.
        assertTrue(minute, minute.equals("59") || minute.equals("00"));
        click(a, R.id.snap_up_setting);
        TestServer.waitFor(() -> text(a, R.id.snap_up_setting).equals("已设置提醒"));
        click(a, R.id.product_detail_selected_count);
        // Buying before the start is refused with a toast and starts no screen.
        click(a.findViewById(R.id.product_detail_panel).findViewById(R.id.btn_buy));
        assertEquals("抢购尚未开始", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Shadows.shadowOf(a).getNextStartedActivity());

        GoodsItem g = a.getGoods();
        // stateAt counts the start moment itself as on sale, the end moment as ended, and one unit
        // before the start as not started.
        assertEquals(SnapUpLayout.ON_SALE, SnapUpLayout.stateAt(g, g.snapUpStart));
        assertEquals(SnapUpLayout.ENDED, SnapUpLayout.stateAt(g, g.snapUpEnd));
        assertEquals(SnapUpLayout.NOT_STARTED, SnapUpLayout.stateAt(g, g.snapUpStart - 1));
    }

    @Test
    public void snapUpOnSaleSellsAtItsPrice() throws Exception {
        ProductDetailActivity a = open("105");
        assertEquals("距结束", text(a, R.id.snap_up_start_label));
        assertEquals(View.GONE, a.findViewById(R.id.snap_up_setting).getVisibility());
        // Goods 105 is on sale, so the unit price is its snap-up price of 59.
        assertEquals(59.0, a.unitPrice(), 0.001);
        click(a, R.id.product_detail_selected_count);
        click(a.findViewById(R.id.product_detail_panel).findViewById(R.id.btn_buy));
        Intent pay = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // Buying passes goods 105 with no spec and a count of 1 to the pay screen.
        assertEquals("105:0:1", pay.getStringExtra("key_items"));
    }
}
