/*
 * Shows a finished payment for one order id passed in the intent. parserIntent reads the id, and
 * initView sets the title and loads the order from the local-life service. onNext then copies the
 * shop logo, shop name, amount, phone, pay type and pay time into the views. The two actions lead
 * either to the main screen or to the same order's detail view.
 */
package com.evmetro.znj.mine.order.detail;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.model.OrderInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/** A payment to a shop or a service went through: who was paid, how much, how and when. */
public class PaySuccessQRCodeActivity extends BaseActivity {
    private static final String KEY_ORDER_ID = "key_order_id";

    ToolbarActionbar mToolbar;
    LinearLayout topQrcode;
    SimpleDraweeView shopLogo;
    TextView shopName;
    MoneyTextView payAmount;
    LinearLayout qrPayLayout;
    TextView phone;
    TextView payCate;
    TextView payTime;
    AwesomeTextView goon;
    private int mOrderId;

    public static void start(Activity activity, int orderId) {
        Intent intent = new Intent(activity, PaySuccessQRCodeActivity.class);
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
        setContentView(R.layout.activity_pay_success_qrcode);
    }

    @Override
    protected void initView() {
        mToolbar.setTitle(getString(R.string.ll_pay_success));
        // Uses mOrderId, so parserIntent must have run first.
        RetrofitManager.getInstance().getLocalLifeService().getOrder(mOrderId)
                .map(RxUtil.<OrderInfo>transformerJson())
                .compose(RxUtil.<OrderInfo>applySchedulers())
                .subscribe(new SimpleDisposableObserver<OrderInfo>(this) {
                    @Override
                    public void onNext(OrderInfo order) {
                        shopLogo.setImageURI(order.shopLogo);
                        shopName.setText(order.shopName);
                        payAmount.setMoney(order.realAmount);
                        phone.setText(order.phone);
                        // payType is an index into the pay-type array, so it must lie within that
                        // array's range.
                        payCate.setText(getResources().getStringArray(R.array.ll_pay_types)[order.payType]);
                        payTime.setText(order.payTime);
                    }
                });
    }

    void backHome() {
        // Also finishes this screen.
        OrderDetailActivity.backHome(this);
    }

    void queryOrder() {
        // Opens the detail view, not the pay-success one, for the same id; this screen stays open.
        OrderDetailActivity.startDetail(this, mOrderId);
    }
}
