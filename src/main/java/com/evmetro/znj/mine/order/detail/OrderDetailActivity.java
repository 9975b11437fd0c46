/*
 * Opens one order by id and picks its view once the order arrives. The static starters put the id
 * and a pay-success flag in the intent, and parserIntent reads them back. initView uses the flag
 * for the title and loads the order from the local-life service, and the result reaches show. show
 * chooses, by the flag and the goods type, between two pay-success adapters, the voucher block and
 * the goods-detail adapter. backHome is shared by the other order screens to return to the main
 * screen.
 */
package com.evmetro.znj.mine.order.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.model.OrderInfo;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.order.detail.adapter.PaySuccessAdapter;
import com.evmetro.znj.mine.order.detail.adapter.PaySuccessCouponAdapter;
import com.evmetro.znj.mine.order.detail.adapter.PhysicalOrderDetailAdapter;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

/**
 * Hosts the order lists: after payment the pay-success list (goods, or voucher codes), else the
 * order's detail (goods orders) or its voucher block (voucher orders).
 */
public class OrderDetailActivity extends BaseActivity {
    /**
     * Intent keys written by start and read back by parserIntent.
     */
    private static final String KEY_ORDER_ID = "key_order_id";
    private static final String KEY_PAY_SUCCESS = "key_pay_success";

    private int mOrderId;
    private boolean mPaySuccess;

    public static void startPaySuccess(Context context, int orderId) {
        start(context, orderId, true);
    }

    public static void startDetail(Context context, int orderId) {
        start(context, orderId, false);
    }

    private static void start(Context context, int orderId, boolean paySuccess) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_PAY_SUCCESS, paySuccess);
        context.startActivity(intent);
    }

    /** Back to the local-life tab of the main screen. */
    public static void backHome(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("intent_key_fragment_pos", Constants.TAB_INDEX_LOCALLIFE);
        // CLEAR_TOP returns to an existing MainActivity in the task and drops the screens above
        // it, instead of stacking another; the caller is then finished as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void parserIntent() {
        // A missing id reads as 0 and a missing flag as false, which opens the detail view.
        mOrderId = getIntent().getIntExtra(KEY_ORDER_ID, 0);
        mPaySuccess = getIntent().getBooleanExtra(KEY_PAY_SUCCESS, false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    protected void initView() {
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle(getString(mPaySuccess ? R.string.ll_pay_success : R.string.ll_order_detail));
        // Needs parserIntent to have run, since both the title and the order id come from it.
        RetrofitManager.getInstance().getLocalLifeService().getOrder(mOrderId)
                .map(RxUtil.<OrderInfo>transformerJson())
                .compose(RxUtil.<OrderInfo>applySchedulers())
                .subscribe(new SimpleDisposableObserver<OrderInfo>(this) {
                    @Override
                    public void onNext(OrderInfo order) {
                        show(order);
                    }
                });
    }

    private void show(OrderInfo order) {
        RecyclerView list = findViewById(R.id.order_detail_recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Goods type 2 marks a voucher order; any other value is treated as goods.
        boolean voucher = order.goodsType == 2;
        if (mPaySuccess) {
            list.setAdapter(voucher ? new PaySuccessCouponAdapter(this, order) : new PaySuccessAdapter(this, order));
        } else if (voucher) {
            OrderVoucherLayout layout = findViewById(R.id.order_detail_voucher);
            layout.setVisibility(View.VISIBLE);
            layout.setOrder(order);
        } else {
            list.setAdapter(new PhysicalOrderDetailAdapter(this, order));
        }
    }
}
