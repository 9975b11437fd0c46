/*
 * Loads the order preview and the user's balance when the screen opens, then the coupons for the
 * preview's goods amount. Every change of coupon recomputes one paid amount for the summary and
 * the submit bar. Submitting by balance first needs enough balance and an SMS code through
 * VerifyCodeLayout's callbacks; other pay types create the order at once. createOrder then hands
 * the new order to payOrder. payOrder, checkPaid and showPaid are static so they work with any
 * activity they are given, and each finishes that activity when it opens the result or waiting
 * screen.
 */
package com.evmetro.znj.locallife.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.LocalLifeService;
import com.evmetro.znj.locallife.model.CartItem;
import com.evmetro.znj.locallife.model.CouponItem;
import com.evmetro.znj.locallife.model.OrderInfo;
import com.evmetro.znj.mine.order.detail.OrderDetailActivity;
import com.evmetro.znj.mine.order.detail.PaySuccessQRCodeActivity;
import com.evmetro.znj.mine.order.detail.WaitingPaymentActivity;
import com.evmetro.znj.mine.recharge.PayCategoryLayout;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.lorverio.lib.mmpay.MMPay;

import java.util.ArrayList;
import java.util.List;

/**
 * Order confirmation and payment: recipient, goods, coupon, amounts and the way to pay. The balance
 * pays at once after an SMS code; WeChat and Alipay pay through MMPay, then the order is read again.
 */
public class PayActivity extends BaseActivity implements VerifyCodeLayout.Callback {
    private static final String KEY_ITEMS = "key_items";
    private static final String KEY_CART_IDS = "key_cart_ids";

    /**
     * Passed unchanged to both previewOrder and createOrder, so the order created has the same
     * goods as the preview.
     */
    private String mItems;
    /**
     * Cart row ids sent with createOrder; ProductDetailActivity's direct purchase passes null.
     */
    private String mCartIds;
    /**
     * Set once the preview arrives; chooseCoupon and submit return early while it is null.
     */
    private OrderInfo mPreview;
    /**
     * Starts empty so the coupon count reads 0 until getMyCoupons answers.
     */
    private List<CouponItem> mCoupons = new ArrayList<>();
    /**
     * The chosen coupon, or null for none; createOrder sends its id (0 when null) and realAmount
     * subtracts its amount.
     */
    private CouponItem mCoupon;
    /**
     * Stays 0 until getBalance answers, so until then any balance payment above 0 is refused as
     * not enough.
     */
    private double mBalance;
    private RecipientLayout mRecipientLayout;
    private PromotionLayout mPromotionLayout;
    private SummaryAmountLayout mSummaryLayout;
    private PayCategoryLayout mPayCategoryLayout;
    private SubmitLayout mSubmitLayout;
    private VerifyCodeLayout mVerifyCodeLayout;

    /** items: "goodsId:specId:num" joined by ","; cartIds: the cart rows paid, or null. */
    public static void start(Context context, String items, String cartIds) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(KEY_ITEMS, items);
        intent.putExtra(KEY_CART_IDS, cartIds);
        context.startActivity(intent);
    }

    private static LocalLifeService service() {
        return RetrofitManager.getInstance().getLocalLifeService();
    }

    @Override
    protected void parserIntent() {
        mItems = getIntent().getStringExtra(KEY_ITEMS);
        mCartIds = getIntent().getStringExtra(KEY_CART_IDS);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pay);
    }

    @Override
    protected void initView() {
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle(getString(R.string.ll_confirm_order));
        mRecipientLayout = findViewById(R.id.pay_recipient_layout);
        mPromotionLayout = findViewById(R.id.pay_promotion_layout);
        mSummaryLayout = findViewById(R.id.pay_summary_layout);
        mPayCategoryLayout = findViewById(R.id.payment_option_layout);
        mSubmitLayout = findViewById(R.id.pay_submit_layout);
        mVerifyCodeLayout = findViewById(R.id.pay_verify_code_layout);
        // chooseCoupon and submit ignore taps until the preview has arrived.
        mPromotionLayout.setOnCouponsClick(this::chooseCoupon);
        mSubmitLayout.setOnSubmit(this::submit);
        // The preview and balance requests run at once; only the preview call adds the loading
        // indicator and passes this activity to its observer.
        service().previewOrder(mItems)
                .map(RxUtil.<OrderInfo>transformerJson())
                .compose(RxUtil.<OrderInfo>applySchedulers()).compose(RxUtil.<OrderInfo>applyLoadingIndicator(this))
                .subscribe(new SimpleDisposableObserver<OrderInfo>(this) {
                    @Override
                    public void onNext(OrderInfo order) {
                        showPreview(order);
                    }
                });
        service().getBalance()
                .map(RxUtil.<Double>transformerJson())
                .compose(RxUtil.<Double>applySchedulers())
                .subscribe(new SimpleDisposableObserver<Double>() {
                    @Override
                    public void onNext(Double balance) {
                        // Kept for the balance check in submit as well as shown in the pay-type
                        // choice.
                        mBalance = balance;
                        mPayCategoryLayout.setBalance(balance);
                    }
                });
    }

    private void showPreview(OrderInfo order) {
        mPreview = order;
        // Only physical goods (goodsType 1) show the recipient, though it is filled in either way.
        mRecipientLayout.setVisibility(order.goodsType == 1 ? View.VISIBLE : View.GONE);
        mRecipientLayout.setRecipient(order.recipient, order.phone, order.address);
        LinearLayout goods = findViewById(R.id.pay_goods_container);
        for (CartItem item : order.items) {
            // One row per goods line with name, spec (empty text when null), price and quantity.
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_ll_entry, goods, false);
            tv.setText(getString(R.string.ll_order_goods, item.goodsName, item.specName == null ? "" : item.specName, item.price, item.num));
            goods.addView(tv);
        }
        // Coupons are asked for with the goods amount alone, without freight; the answer replaces
        // the list and refreshes the amounts.
        service().getMyCoupons(order.amount)
                .map(RxUtil.<List<CouponItem>>transformerJson())
                .compose(RxUtil.<List<CouponItem>>applySchedulers())
                .subscribe(new SimpleDisposableObserver<List<CouponItem>>() {
                    @Override
                    public void onNext(List<CouponItem> list) {
                        mCoupons = list;
                        refreshAmounts();
                    }
                });
        // Fills the amounts now with no coupon and an empty list, before the coupon list comes
        // back.
        refreshAmounts();
    }

    /**
     * Uses the same formula as the summary so the bar, the summary and the balance check agree;
     * e.g. 50 + 8 freight - 10 coupon gives 48, and a 20 coupon on 5 gives 0.
     */
    private double realAmount() {
        return SummaryAmountLayout.realAmount(mPreview.amount, mPreview.freight, mCoupon == null ? 0 : mCoupon.amount);
    }

    private void refreshAmounts() {
        double coupon = mCoupon == null ? 0 : mCoupon.amount;
        // The count is the size of the whole fetched list; the minimum filter is applied only when
        // the dialog opens.
        mPromotionLayout.setCoupons(mCoupons.size(), coupon);
        mSummaryLayout.setAmounts(mPreview.amount, mPreview.freight, coupon);
        mSubmitLayout.setRealAmount(realAmount());
    }

    /** Offers the coupons whose minimum the goods reach, and none. */
    private void chooseCoupon() {
        if (mPreview == null) return;
        final List<CouponItem> usable = new ArrayList<>();
        for (CouponItem c : mCoupons) {
            // Compares the goods amount alone; e.g. goods of 95 plus freight 10 don't reach a 100
            // minimum.
            if (mPreview.amount >= c.minAmount) usable.add(c);
        }
        // Slot 0 is the "none" entry, so dialog index which maps to usable.get(which - 1).
        String[] names = new String[usable.size() + 1];
        names[0] = getString(R.string.ll_coupon_none);
        for (int i = 0; i < usable.size(); i++) {
            names[i + 1] = getString(R.string.ll_coupon_rule, usable.get(i).minAmount, usable.get(i).amount);
        }
        new AlertDialog.Builder(this).setTitle(R.string.ll_choose_coupon).setItems(names, (d, which) -> {
            mCoupon = which == 0 ? null : usable.get(which - 1);
            refreshAmounts();
        }).show();
    }

    /**
     * Balance payments need enough balance and an SMS code first; other pay types create the order
     * at once with a null code.
     */
    private void submit() {
        if (mPreview == null) return;
        int payType = mPayCategoryLayout.getPayType();
        if (payType == PayCategoryLayout.PAY_BALANCE) {
            // E.g. a balance of 30 with 48 to pay shows the toast and stops.
            if (mBalance < realAmount()) {
                ToastUtil.showShortToast(R.string.ll_balance_not_enough);
                return;
            }
            // The panel calls onObtainCode and onConfirm back on this activity.
            mVerifyCodeLayout.show(realAmount(), this);
        } else {
            createOrder(payType, null);
        }
    }

    @Override
    public void onObtainCode() {
        // The countdown starts only after the server accepts the request, so on failure the obtain
        // button stays enabled.
        service().obtainPayVerifyCode("pay")
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>applySchedulers())
                .subscribe(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean ok) {
                        mVerifyCodeLayout.startCountDown();
                    }
                });
    }

    @Override
    public void onConfirm(String code) {
        // Creates the order with the entered code; the panel stays open until that call succeeds.
        createOrder(PayCategoryLayout.PAY_BALANCE, code);
    }

    private void createOrder(final int payType, String vcode) {
        // Sends the preview's items and cart ids, the coupon id or 0, the pay type and the code.
        service().createOrder(mItems, mCartIds, mCoupon == null ? 0 : mCoupon.id, payType, vcode)
                .map(RxUtil.<OrderInfo>transformerJson())
                .compose(RxUtil.<OrderInfo>applySchedulers()).compose(RxUtil.<OrderInfo>applyLoadingIndicator(this))
                .subscribe(new SimpleDisposableObserver<OrderInfo>(this) {
                    @Override
                    public void onNext(final OrderInfo order) {
                        // Hides the code panel, which for non-balance payments was never shown,
                        // before paying.
                        mVerifyCodeLayout.setVisibility(View.GONE);
                        payOrder(PayActivity.this, order, payType);
                    }
                });
    }

    /** After the pay app answers, the server's word decides: paid shows the result, else it waits. */
    static void checkPaid(final Activity activity, final int orderId) {
        // Reads the order by id, so the paid state comes from the server, not the pay app.
        RetrofitManager.getInstance().getLocalLifeService().getOrder(orderId)
                .map(RxUtil.<OrderInfo>transformerJson())
                .compose(RxUtil.<OrderInfo>applySchedulers())
                .subscribe(new SimpleDisposableObserver<OrderInfo>() {
                    @Override
                    public void onNext(OrderInfo order) {
                        // Status 1 is paid; any other status, whatever MMPay reported, opens the
                        // waiting-payment screen.
                        if (order.status == 1) {
                            showPaid(activity, order);
                        } else {
                            WaitingPaymentActivity.start(activity, orderId);
                            activity.finish();
                        }
                    }
                });
    }

    /** Recharges (goodsType 3) show the pay-success screen, goods the order's pay-success list. */
    static void showPaid(Activity activity, OrderInfo order) {
        if (order.goodsType == 3) PaySuccessQRCodeActivity.start(activity, order.id);
        else OrderDetailActivity.startPaySuccess(activity, order.id);
        // Finishes the calling screen so Back doesn't return to the payment.
        activity.finish();
    }

    /** Shows a paid order, or pays it through MMPay and then reads it again. */
    public static void payOrder(Activity activity, OrderInfo order, int payType) {
        if (order.status == 1) {
            showPaid(activity, order);
        } else {
            // The callback's errorCode and extMsg are ignored; checkPaid decides from the server's
            // order.
            MMPay.pay(activity, payType, order.orderNo, (errorCode, extMsg) -> checkPaid(activity, order.id));
        }
    }
}
