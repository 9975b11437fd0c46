package com.evmetro.znj.locallife;

import static com.evmetro.znj.locallife.LocalLifeTestSupport.api;
import static com.evmetro.znj.locallife.LocalLifeTestSupport.click;
import static com.evmetro.znj.locallife.LocalLifeTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.locallife.productdetail.ProductDetailActivity;
import com.evmetro.znj.util.NavigationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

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
        ViewGroup chips = a.findViewById(R.id.product_standard_flexbox);
        assertEquals(3, chips.getChildCount());
        assertFalse(chips.getChildAt(1).isEnabled());
        click(chips.getChildAt(2));
        click(a, R.id.plus_minus_plus);
        click(a, R.id.plus_minus_plus);
        click(a, R.id.plus_minus_plus);
        assertEquals("2", text(a, R.id.plus_minus_number));
        assertEquals("¥54.00", text(a, R.id.product_total_fee));
        click(a.findViewById(R.id.product_detail_panel).findViewById(R.id.btn_add_cart));
        TestServer.waitFor(() -> !api().cartOf(LocalLifeTestSupport.UID).isEmpty());
        assertEquals(1013, api().cartOf(LocalLifeTestSupport.UID).get(0).get("specId").getAsInt());
        assertEquals(2, api().cartOf(LocalLifeTestSupport.UID).get(0).get("num").getAsInt());
        assertEquals(View.GONE, a.findViewById(R.id.product_detail_panel).getVisibility());
    }
}
