/*
 * Drives the auction screens against the stub server and checks both what they show and what the
 * server holds afterwards. Each test opens a screen with a lot id, polls the main looper until the
 * network result is on screen, acts through clicks or typed prices, and then reads the lot or the
 * account back from the service to confirm the effect. Fixed-price lots go through the detail and
 * order screens, rising lots through the rise detail and rise order screens, and won lots through
 * the pay screen. The stub's data for lots 1 to 4 and the account balance set the expected
 * numbers.
 */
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
import com.evmetro.znj.auction.riseauction.AuctionRiseDetailActivity;
import com.evmetro.znj.auction.riseauction.AuctionRiseOrderActivity;
import com.evmetro.znj.auction.riseauction.AuctionRiseProviderActivity;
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

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AuctionTest {
    /**
     * Holds the stub server (reached below as support.server) and the account helper; it is
     * started before and stopped after every test, so each test gets its own server.
     */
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
     * Fetches the lot straight from the service and blocks for the answer, so assertions see what
     * the server stored rather than what a screen shows.
     */
    private AuctionLot lot(int id) {
        return Auctions.service().invoke(Auctions.params("gdmmAuction", "get", "id", id)).blockingFirst().getData();
    }

    @Test
    public void offerFromTheDetailRaisesThePriceAndCanBeCancelled() throws Exception {
        ActivityController<AuctionDetailActivity> c = Robolectric.buildActivity(AuctionDetailActivity.class,
                new Intent().putExtra("id", 1)).setup();
        AuctionDetailActivity a = c.get();
        // The name only appears once the detail request has returned, so waiting on it means the
        // other fields are filled too.
        waitFor(() -> text(a.findViewById(R.id.tv_auction_name)).equals("紫砂茶壶（明代风格）"));
        assertEquals("出价1次", text(a.findViewById(R.id.tv_offer_num)));
        // Only the prefix is checked because the seconds keep moving; lot 1 ends just under a day
        // from now.
        assertTrue(text(a.findViewById(R.id.tv_auction_end_time)).startsWith("剩余0天23:59"));
        click(a.findViewById(R.id.btn_offer));
        Intent next = shadowOf(a).getNextStartedActivity();
        // The order screen is started with a minimum of 130, one step of 10 above the 120 the lot
        // returns to once the offer is cancelled.
        assertEquals(130.0, next.getDoubleExtra("min", 0), 0.001);

        AuctionOrderActivity o = Robolectric.buildActivity(AuctionOrderActivity.class, next).setup().get();
        // With no price typed, the order screen refuses with a toast before sending anything.
        click(o.findViewById(R.id.btn_next));
        assertEquals("请输入出价", ShadowToast.getTextOfLatestToast());
        ((EditText) o.findViewById(R.id.et_offer_price)).setText("125");
        click(o.findViewById(R.id.btn_next));
        // 125 is under the minimum of 130, so it is refused with the minimum shown to two
        // decimals.
        assertEquals("出价不能低于¥130.00", ShadowToast.getTextOfLatestToast());
        ((EditText) o.findViewById(R.id.et_offer_price)).setText("130");
        // A plain performClick lets the next line check that the screen is still open; it should
        // only finish once the offer request has returned.
        o.findViewById(R.id.btn_next).performClick();
        assertFalse(o.isFinishing());
        waitFor(o::isFinishing);
        assertEquals(130.0, lot(1).currentPrice, 0.001);

        // Pausing and resuming the detail makes it show the user's own offer, so the cancel row
        // appears and the offer button hides.
        c.pause().resume();
        waitFor(() -> a.findViewById(R.id.rel_cancel).getVisibility() == View.VISIBLE);
        assertEquals("¥130.00", text(a.findViewById(R.id.tv_my_offer)));
        assertEquals(View.GONE, a.findViewById(R.id.btn_offer).getVisibility());
        // The normal cancelOffer handler is kept so it can be put back after the failure case.
        StubServer.Handler cancelOffer = support.server.route("/gdmm/invoke#gdmmAuction#cancelOffer");
        // A failure reply with code 3101 makes the cancel show the server's message as a toast and
        // leave the offer in place.
        support.server.on("/gdmm/invoke", "gdmmAuction", "cancelOffer", r -> StubServer.Reply.fail(3101, "拍卖已结束"));
        click(a.findViewById(R.id.btn_cancel));
        waitFor(() -> "拍卖已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowToast.showedToast("已取消出价"));
        support.server.on("/gdmm/invoke", "gdmmAuction", "cancelOffer", cancelOffer);
        click(a.findViewById(R.id.btn_cancel));
        waitFor(() -> a.findViewById(R.id.btn_offer).getVisibility() == View.VISIBLE);
        assertEquals("已取消出价", ShadowToast.getTextOfLatestToast());
        // Cancelling brings the price back to the 120 it had before the offer.
        assertEquals(120.0, lot(1).currentPrice, 0.001);
    }

    @Test
    public void countdownEndsOnceAndShowsTheEnd() throws Exception {
        AuctionDetailActivity a = Robolectric.buildActivity(AuctionDetailActivity.class,
                new Intent().putExtra("id", 2)).setup().get();
        AuctionTimerTextView timer = a.findViewById(R.id.tv_auction_end_time);
        waitFor(() -> !text(a.findViewById(R.id.tv_auction_name)).isEmpty());
        int[] ends = {0};
        // Restarts the timer to end 1.5 s from now, with a callback that counts how often the end
        // fires.
        timer.start(System.currentTimeMillis() + 1500, () -> ends[0]++);
        assertTrue(text(timer).startsWith("剩余0天00:00:0"));
        // The end is a wall-clock time, so real time must pass; 1.6 s puts it past the end, then 3
        // s of posted ticks are run.
        Thread.sleep(1600);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("已结束", text(timer));
        // Another 3 s of ticks after the end must not fire the callback again, so the count stays
        // at 1.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, ends[0]);
    }

    @Test
    public void wonLotShowsTheEndAndLeadsToPay() throws Exception {
        AuctionDetailActivity a = Robolectric.buildActivity(AuctionDetailActivity.class,
                new Intent().putExtra("id", 3)).setup().get();
        // Lot 3 is already won, so the end panel shows its final price and a pay button instead of
        // the offer button.
        waitFor(() -> a.findViewById(R.id.linear_end).getVisibility() == View.VISIBLE);
        assertEquals("¥150.00", text(a.findViewById(R.id.tv_end_price)));
        assertEquals("去付款", text(a.findViewById(R.id.btn_end)));
        assertFalse(a.findViewById(R.id.btn_offer).getVisibility() == View.VISIBLE);
    }

    @Test
    public void wonLotsArePaidFromTheBalanceWhileItLasts() throws Exception {
        AuctionPayActivity p = Robolectric.buildActivity(AuctionPayActivity.class, new Intent().putExtra("id", 3)).setup().get();
        waitFor(() -> text(p.findViewById(R.id.tv_auction_name)).equals("云锦围巾"));
        // Lot 3 is charged ¥160.00, and the ¥300.00 balance drops to ¥140.00 once paid.
        assertEquals("¥160.00", text(p.findViewById(R.id.auction_pay_money)));
        assertEquals("收货人：宁小宝 13800000001", text(p.findViewById(R.id.recipient_name_phone)));
        assertEquals("南京市鼓楼区中山路100号", text(p.findViewById(R.id.recipient_address_tv)));
        assertEquals("可用余额：¥300.00", text(p.findViewById(R.id.tv_available_money)));
        // As with offers, the pay screen must stay open until the server answers the payment.
        p.findViewById(R.id.btn_pay).performClick();
        assertFalse(p.isFinishing());
        waitFor(p::isFinishing);
        assertEquals(140.0, support.account().balance, 0.001);
        assertTrue(lot(3).paid);

        // Lot 4 shows no fee row and its payment is refused for lack of balance, leaving the
        // screen open.
        AuctionPayActivity q = Robolectric.buildActivity(AuctionPayActivity.class, new Intent().putExtra("id", 4)).setup().get();
        waitFor(() -> text(q.findViewById(R.id.tv_auction_name)).equals("紫檀手串"));
        assertEquals(View.GONE, q.findViewById(R.id.rel_fee).getVisibility());
        click(q.findViewById(R.id.btn_pay));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(q.isFinishing());
    }

    @Test
    public void risingLotTakesQuickAndTypedOffers() throws Exception {
        AuctionRiseDetailActivity a = Robolectric.buildActivity(AuctionRiseDetailActivity.class,
                new Intent().putExtra("id", 1)).setup().get();
        // From 120, the two quick offers read 130 and 140, steps of 10.
        waitFor(() -> "¥130.00".equals(text(a.findViewById(R.id.tv_offer_price))));
        assertEquals("¥140.00", text(a.findViewById(R.id.tv_offer_price2)));
        assertEquals(View.GONE, a.findViewById(R.id.tv_no_price).getVisibility());
        // Taking the 140 quick offer sets the price to 140 and moves the first quick offer up to
        // 150.
        click(a.findViewById(R.id.tv_offer_price2));
        waitFor(() -> "¥150.00".equals(text(a.findViewById(R.id.tv_offer_price))));
        assertEquals(140.0, lot(1).currentPrice, 0.001);
        // Two offers are now listed, the first row being the new 140 offer.
        assertEquals(2, ((android.view.ViewGroup) a.findViewById(R.id.ll_all_offer_price)).getChildCount());
        assertTrue(text(((android.view.ViewGroup) a.findViewById(R.id.ll_all_offer_price)).getChildAt(0)).startsWith("宁小宝  ¥140.00"));
        click(a.findViewById(R.id.rela_product_institution));
        assertEquals(AuctionRiseProviderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        click(a.findViewById(R.id.auction_rise_offer));
        Intent next = shadowOf(a).getNextStartedActivity();
        AuctionRiseOrderActivity o = Robolectric.buildActivity(AuctionRiseOrderActivity.class, next).setup().get();
        waitFor(() -> "¥140.00".equals(text(o.findViewById(R.id.tv_current_price))));
        ((EditText) o.findViewById(R.id.et_user_price)).setText("145");
        click(o.findViewById(R.id.tv_submit_price));
        // 145 is below the next step of 150 and is refused with a toast.
        assertEquals("出价不能低于¥150.00", ShadowToast.getTextOfLatestToast());
        // The second preset button fills 160.00 into the price field.
        click(((android.view.ViewGroup) o.findViewById(R.id.auction_rise_order_item)).getChildAt(1));
        assertEquals("160.00", text(o.findViewById(R.id.et_user_price)));
        // Plain click again: the screen stays open until the server confirms, after which the lot
        // stands at 160.
        o.findViewById(R.id.tv_submit_price).performClick();
        assertFalse(o.isFinishing());
        waitFor(o::isFinishing);
        assertEquals(160.0, lot(1).currentPrice, 0.001);
    }
}
