package com.evmetro.znj.mine;

import static com.evmetro.znj.TestServer.waitFor;
import static com.evmetro.znj.mine.WalletTestSupport.click;
import static com.evmetro.znj.mine.WalletTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.TestServer;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.mine.coupons.ui.CouponsItemLayout;
import com.evmetro.znj.mine.help.HelpCenterActivity;
import com.evmetro.znj.mine.wallet.WalletItem;
import com.evmetro.znj.mine.invite.ui.CopyLinkActivity;
import com.evmetro.znj.mine.invite.ui.InviteDetailActivity;
import com.evmetro.znj.mine.returngoods.widget.RegoodsAddnumLayout;
import com.evmetro.znj.mine.settings.lockpattern.LockPatternStatusFragment;
import com.evmetro.znj.util.RetrofitManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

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

    @Test
    public void lockPatternIsClosedOrForgottenForAPasswordLogin() {
        ZNJApplication.getInstance().getSharedPreferences("znj", Context.MODE_PRIVATE).edit()
                .putString("patternSha1", "abc").commit();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout box = new FrameLayout(host);
        box.setId(R.id.red_envelope_container);
        host.setContentView(box);
        host.getSupportFragmentManager().beginTransaction().add(box.getId(), new LockPatternStatusFragment()).commitNow();
        ImageView toggle = host.findViewById(R.id.toggle_pattern);
        assertTrue(toggle.isSelected());
        click(host.findViewById(R.id.modify_pattern));
        ShadowLooper.idleMainLooper();
        click(host.findViewById(R.id.modify_pattern_forget_password));
        assertEquals("", SharedPreferenceManager.instance().getPatternSha1());
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra(LoginActivity.EXTRA_SMS, false));
        host.getSupportFragmentManager().popBackStackImmediate();
        assertFalse(host.findViewById(R.id.toggle_pattern).isSelected());
    }

    @Test
    public void helpTopicsOpenTheirPages() throws Exception {
        HelpCenterActivity a = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        RecyclerView list = ((PullToRefreshRecyclerView) a.findViewById(R.id.refresh_view)).getRefreshableView();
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
    public void invitedUsersAreCountedAndTheLinkIsAQrCode() throws Exception {
        InviteDetailActivity a = Robolectric.buildActivity(InviteDetailActivity.class).setup().get();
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
        l.setMax(2);
        click(l.findViewById(R.id.subtract_btn_tv));
        assertEquals(1, l.getNum());
        click(l.findViewById(R.id.add_btn_tv));
        click(l.findViewById(R.id.add_btn_tv));
        assertEquals(2, l.getNum());
        assertEquals("2", text(l.findViewById(R.id.regoods_nums_edittext)));
        assertFalse(l.findViewById(R.id.add_btn_tv).isEnabled());
    }

    @Test
    public void couponIsObtainedOnceWhileAnyAreLeft() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CouponsItemLayout card = new CouponsItemLayout(host, null);
        host.setContentView(card);
        WalletItem coupon = new WalletItem();
        coupon.id = 1;
        coupon.amount = 10;
        coupon.title = "100";
        coupon.endTime = "2099-12-31";
        card.setCoupon(coupon);
        assertEquals("满100可用", text(card.findViewById(R.id.item_coupons_use_condition)));
        click(card.findViewById(R.id.item_coupons_obtain));
        waitFor(() -> "已领取".equals(text(card.findViewById(R.id.item_coupons_obtain))));
        assertFalse(card.findViewById(R.id.item_coupons_obtain).isEnabled());
        coupon.status = 0;
        card.setCoupon(coupon);
        click(card.findViewById(R.id.item_coupons_obtain));
        waitFor(() -> "已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
    }
}
