/*
 * Loads the water bill for one account id, passed in through the launching intent, and shows
 * exactly one of four panels: no account, out of service, nothing due, or ready to pay. showState
 * is the only place that switches panels, and it runs once with null before the request and again
 * with the result or with null on failure. When a bill is payable, waterRechargePayNow places an
 * order with the chosen pay type and hands the order to PayActivity.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.model.OrderInfo;
import com.evmetro.znj.locallife.model.WaterAccount;
import com.evmetro.znj.locallife.pay.PayActivity;
import com.evmetro.znj.mine.recharge.PayCategoryLayout;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

/** An account's water bill: pay it, or see that nothing is due, the service is out, or no account. */
public class WaterRechargePayActivity extends BaseActivity {
    /**
     * Intent extra carrying the account id from start to parserIntent.
     */
    private static final String KEY_ACCOUNT_ID = "key_account_id";

    ToolbarActionbar mToolbar;
    View mReadyToPay;
    View mNoPay;
    View mNoService;
    View mNoAccount;
    TextView mNoPayAccountTextView;
    ImageView mTypeImage;
    TextView mTypeText;
    TextView mTypeKind;
    TextView mNoneTypeText;
    TextView mNoneTypeKind;
    TextView mPayNum;
    TextView mAccount;
    ImageView mErrorImage;
    TextView mErrorMsg;
    PayCategoryLayout mPayOptions;

    private int mAccountId;

    public static void start(Context context, int accountId) {
        Intent intent = new Intent(context, WaterRechargePayActivity.class);
        intent.putExtra(KEY_ACCOUNT_ID, accountId);
        context.startActivity(intent);
    }

    @Override
    protected void parserIntent() {
        // Falls back to 0 when the extra is missing, and that 0 is then sent as the account id.
        mAccountId = getIntent().getIntExtra(KEY_ACCOUNT_ID, 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_water_recharge_pay);
    }

    @Override
    protected void initView() {
        mToolbar.setTitle(getString(R.string.ll_water_recharge));
        // Shows the no-account panel while the bill is loading, so no payment controls are visible
        // until a bill says there is something to pay.
        showState(null);
        // A failed request also lands on the no-account panel, because onError passes null to
        // showState.
        RetrofitManager.getInstance().getLocalLifeService().getWaterBill(mAccountId)
                .map(RxUtil.<WaterAccount>transformerJson())
                .compose(RxUtil.<WaterAccount>applySchedulers())
                .subscribe(new SimpleDisposableObserver<WaterAccount>() {
                    @Override
                    public void onNext(WaterAccount bill) {
                        showState(bill);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showState(null);
                    }
                });
    }

    /**
     * The four panels are mutually exclusive: null bill means no account; status 1 means out of
     * service; otherwise an amount above zero means ready, and anything else means nothing due.
     * For example, status 0 with amount 35.5 shows the ready panel with ¥35.50, while status 0
     * with amount 0 shows the nothing-due panel.
     */
    private void showState(WaterAccount bill) {
        boolean out = bill != null && bill.status == 1;
        boolean ready = bill != null && !out && bill.amount > 0;
        mNoAccount.setVisibility(bill == null ? View.VISIBLE : View.GONE);
        mNoService.setVisibility(out ? View.VISIBLE : View.GONE);
        mReadyToPay.setVisibility(ready ? View.VISIBLE : View.GONE);
        mNoPay.setVisibility(bill != null && !out && !ready ? View.VISIBLE : View.GONE);
        // The pay-type options and the pay-now button are visible only in the ready state.
        mPayOptions.setVisibility(ready ? View.VISIBLE : View.GONE);
        findViewById(R.id.water_recharge_pay_now).setVisibility(ready ? View.VISIBLE : View.GONE);
        // With no bill there is nothing to fill in, and the texts keep their previous values.
        if (bill == null) return;
        mTypeText.setText(bill.company);
        mTypeKind.setText(bill.groupName);
        // Company and group are copied into both the ready panel and the nothing-due panel, so
        // whichever panel is visible shows them.
        mNoneTypeText.setText(bill.company);
        mNoneTypeKind.setText(bill.groupName);
        mNoPayAccountTextView.setText(bill.account);
        mPayNum.setText(String.format("¥%.2f", bill.amount));
        mAccount.setText(bill.account);
        mErrorMsg.setText(R.string.ll_water_out_of_service);
    }

    void waterRechargePayNow() {
        // The pay type is read once and kept final, so the order and the payment screen both use
        // the same type even if the selection changes while the request runs.
        final int payType = mPayOptions.getPayType();
        RetrofitManager.getInstance().getLocalLifeService().payWater(mAccountId, payType)
                .map(RxUtil.<OrderInfo>transformerJson())
                .compose(RxUtil.<OrderInfo>applySchedulers()).compose(RxUtil.<OrderInfo>applyLoadingIndicator(this))
                .subscribe(new SimpleDisposableObserver<OrderInfo>(this) {
                    @Override
                    public void onNext(OrderInfo order) {
                        // The order returned by the server is passed on together with the pay type
                        // it was created for.
                        PayActivity.payOrder(WaterRechargePayActivity.this, order, payType);
                    }
                });
    }
}
