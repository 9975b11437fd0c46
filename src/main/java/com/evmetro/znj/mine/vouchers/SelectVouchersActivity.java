/*
 * Loads the vouchers of one order into a VouchersListLayout. On request it asks the server for a
 * QR code covering the ticked vouchers and shows that code in a dialog. The order id arrives in
 * the intent extra "orderId", which parserIntent stores for the list request in initView.
 * onCreateQrCode reads its choices from the layout that this request filled.
 */
package com.evmetro.znj.mine.vouchers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.wallet.Wallet;
import com.evmetro.znj.mine.wallet.WalletItem;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

/** Picks unused vouchers of an order and shows the QR code the shop scans to use them. */
public class SelectVouchersActivity extends BaseActivity {
    ToolbarActionbar mToolbar;
    VouchersListLayout mFlexboxLayout;
    Button mBtnQrCode;
    int mOrderId;

    public static void start(Context context, int orderId) {
        context.startActivity(new Intent(context, SelectVouchersActivity.class).putExtra("orderId", orderId));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_vouchers);
    }

    @Override
    protected void parserIntent() {
        // A missing extra gives order id 0.
        mOrderId = getIntent().getIntExtra("orderId", 0);
    }

    @Override
    protected void initView() {
        // Filters the gdmmVoucher list by this order and by status 0.
        Wallet.service().getList(Wallet.params("gdmmVoucher", null, "orderId", mOrderId, "status", 0))
                .map(RxUtil.<List<WalletItem>>transformerJson())
                .compose(RxUtil.<List<WalletItem>>applySchedulers())
                .subscribe(new SimpleDisposableObserver<List<WalletItem>>(this) {
                    @Override
                    public void onNext(List<WalletItem> list) {
                        // The first voucher's name and end time label the whole group. An empty
                        // list leaves the layout as it was.
                        if (!list.isEmpty()) mFlexboxLayout.setVouchers(list.get(0).name, list.get(0).endTime, list);
                    }
                });
    }

    void onCreateQrCode() {
        List<WalletItem> chosen = mFlexboxLayout.getSelected();
        // If nothing is ticked, a toast asks the user to choose and no request is sent.
        if (chosen.isEmpty()) {
            ToastUtil.showShortToast(R.string.vouchers_choose);
            return;
        }
        StringBuilder ids = new StringBuilder();
        // Joins the ids with commas and no trailing separator, e.g. ids 5, 9 and 12 become
        // "5,9,12".
        for (WalletItem v : chosen) ids.append(ids.length() == 0 ? "" : ",").append(v.id);
        Wallet.service().invoke(Wallet.params("gdmmVoucher", "createQrCode", "ids", ids.toString()))
                .map(RxUtil.<WalletItem>transformerJson())
                .compose(RxUtil.<WalletItem>applySchedulers()).compose(RxUtil.<WalletItem>applyLoadingIndicator(this))
                .subscribe(new SimpleDisposableObserver<WalletItem>(this) {
                    @Override
                    public void onNext(WalletItem qr) {
                        ImageView iv = new ImageView(mContext);
                        // The returned code is drawn as a 480 by 480 pixel QR image, and the same
                        // code text is the dialog title.
                        iv.setImageBitmap(QrCode.create(qr.code, 480));
                        new AlertDialog.Builder(mContext).setTitle(qr.code).setView(iv).show();
                    }
                });
    }
}
