/*
 * Waiting screen for one order id from the intent. initView loads that order and adds a line with
 * its number and amount to the container. The two actions reuse OrderDetailActivity: one opens the
 * order's detail and the other returns to the main screen.
 */
package com.evmetro.znj.mine.order.detail;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.model.OrderInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

/** The pay app gave no payment: the order waits; query it again or go on shopping. */
public class WaitingPaymentActivity extends BaseActivity {
    private static final String KEY_ORDER_ID = "key_order_id";

    ToolbarActionbar mToolbar;
    LinearLayout mContainer;
    private int mOrderId;

    public static void start(Activity activity, int orderId) {
        Intent intent = new Intent(activity, WaitingPaymentActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        activity.startActivity(intent);
    }

    @Override
    protected void parserIntent() {
        // A missing id reads as 0.
        mOrderId = getIntent().getIntExtra(KEY_ORDER_ID, 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_waiting_payment);
    }

    @Override
    protected void initView() {
        mToolbar.setTitle(getString(R.string.ll_order_waiting_pay));
        // Needs mOrderId from parserIntent.
        RetrofitManager.getInstance().getLocalLifeService().getOrder(mOrderId)
                .map(RxUtil.<OrderInfo>transformerJson())
                .compose(RxUtil.<OrderInfo>applySchedulers())
                .subscribe(new SimpleDisposableObserver<OrderInfo>(this) {
                    @Override
                    public void onNext(OrderInfo order) {
                        // Each delivered order adds one more line; the container is not cleared
                        // first.
                        TextView tv = new TextView(WaitingPaymentActivity.this);
                        tv.setText(getString(R.string.ll_waiting_order, order.orderNo, order.realAmount));
                        mContainer.addView(tv);
                    }
                });
    }

    void onQueryOrder() {
        OrderDetailActivity.startDetail(this, mOrderId);
    }

    void onContinueBuy() {
        // Unlike onQueryOrder, this finishes the screen as well.
        OrderDetailActivity.backHome(this);
    }
}
