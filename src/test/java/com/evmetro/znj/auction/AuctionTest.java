package com.evmetro.znj.auction;

import static com.evmetro.znj.TestServer.waitFor;
import static com.evmetro.znj.mine.WalletTestSupport.click;
import static com.evmetro.znj.mine.WalletTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.auction.auction.AuctionDetailActivity;
import com.evmetro.znj.auction.auction.AuctionOrderActivity;
import com.evmetro.znj.mine.WalletTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AuctionTest {
    private final WalletTestSupport support = new WalletTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start(1);
    }

    @After
    public void tearDown() {
        support.stop();
    }

    private AuctionLot lot(int id) {
        return Auctions.service().invoke(Auctions.params("gdmmAuction", "get", "id", id)).blockingFirst().getData();
    }

    @Test
    public void offerFromTheDetailRaisesThePriceAndCanBeCancelled() throws Exception {
        ActivityController<AuctionDetailActivity> c = Robolectric.buildActivity(AuctionDetailActivity.class,
                new Intent().putExtra("id", 1)).setup();
        AuctionDetailActivity a = c.get();
        waitFor(() -> text(a.findViewById(R.id.tv_auction_name)).equals("紫砂茶壶（明代风格）"));
        assertEquals("出价1次", text(a.findViewById(R.id.tv_offer_num)));
        assertTrue(text(a.findViewById(R.id.tv_auction_end_time)).startsWith("剩余0天23:59"));
        click(a.findViewById(R.id.btn_offer));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(130.0, next.getDoubleExtra("min", 0), 0.001);

        AuctionOrderActivity o = Robolectric.buildActivity(AuctionOrderActivity.class, next).setup().get();
        click(o.findViewById(R.id.btn_next));
        assertEquals("请输入出价", ShadowToast.getTextOfLatestToast());
        ((EditText) o.findViewById(R.id.et_offer_price)).setText("125");
        click(o.findViewById(R.id.btn_next));
        assertEquals("出价不能低于¥130.00", ShadowToast.getTextOfLatestToast());
        ((EditText) o.findViewById(R.id.et_offer_price)).setText("130");
        click(o.findViewById(R.id.btn_next));
        waitFor(o::isFinishing);
        assertEquals(130.0, lot(1).currentPrice, 0.001);

        c.pause().resume();
        waitFor(() -> a.findViewById(R.id.rel_cancel).getVisibility() == View.VISIBLE);
        assertEquals("¥130.00", text(a.findViewById(R.id.tv_my_offer)));
        assertEquals(View.GONE, a.findViewById(R.id.btn_offer).getVisibility());
        click(a.findViewById(R.id.btn_cancel));
        waitFor(() -> a.findViewById(R.id.btn_offer).getVisibility() == View.VISIBLE);
        assertEquals(120.0, lot(1).currentPrice, 0.001);
    }

    @Test
    public void countdownEndsOnceAndShowsTheEnd() throws Exception {
        AuctionDetailActivity a = Robolectric.buildActivity(AuctionDetailActivity.class,
                new Intent().putExtra("id", 2)).setup().get();
        AuctionTimerTextView timer = a.findViewById(R.id.tv_auction_end_time);
        int[] ends = {0};
        timer.start(System.currentTimeMillis() + 1500, () -> ends[0]++);
        assertTrue(text(timer).startsWith("剩余0天00:00:0"));
        Thread.sleep(1600);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("已结束", text(timer));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, ends[0]);
    }

    @Test
    public void wonLotShowsTheEndAndLeadsToPay() throws Exception {
        AuctionDetailActivity a = Robolectric.buildActivity(AuctionDetailActivity.class,
                new Intent().putExtra("id", 3)).setup().get();
        waitFor(() -> a.findViewById(R.id.linear_end).getVisibility() == View.VISIBLE);
        assertEquals("¥150.00", text(a.findViewById(R.id.tv_end_price)));
        assertEquals("去付款", text(a.findViewById(R.id.btn_end)));
        assertFalse(a.findViewById(R.id.btn_offer).getVisibility() == View.VISIBLE);
    }
}
