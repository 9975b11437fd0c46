/*
 * Pays for a won auction lot. initView fetches the order with gdmmAuctionOrder.getOrder, keeps it
 * in mOrder and fills in the recipient, name, price, fee, quantity, balance and total. pay works
 * only after that answer arrives: it checks paid status and balance locally, then sends
 * gdmmAuctionOrder.pay with the remark and closes the screen on success.
 */
package com.evmetro.znj.auction;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.pay.RecipientLayout;
import com.evmetro.znj.login.widget.ClearEditText;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

/** Pays for a won lot from the balance: price times quantity plus the fee, with a remark. */
public class AuctionPayActivity extends BaseActivity {
    ToolbarActionbar mTool;
    RecipientLayout mRecipientLayout;
    TextView tvName;
    MoneyTextView offerPrice;
    RelativeLayout relFee;
    MoneyTextView freePrice;
    View remarkContainer;
    RelativeLayout relNum;
    TextView tvNum;
    TextView availableMoney;
    MoneyTextView payMoney;
    ClearEditText etRemark;
    int mId;
    AuctionLot mOrder;

    public static void start(Context context, int id) {
        context.startActivity(new Intent(context, AuctionPayActivity.class).putExtra("id", id));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_pay);
    }

    @Override
    protected void initView() {
        // An intent with no "id" gives 0, which is still sent to the server.
        mId = getIntent().getIntExtra("id", 0);
        Auctions.service().invoke(Auctions.params("gdmmAuctionOrder", "getOrder", "id", mId))
                .map(RxUtil.<AuctionLot>transformerJson())
                .compose(RxUtil.<AuctionLot>applySchedulers())
                .subscribe(new SimpleDisposableObserver<AuctionLot>(this) {
                    @Override
                    public void onNext(AuctionLot order) {
                        mOrder = order;
                        mRecipientLayout.setRecipient(order.recipientName, order.recipientPhone, order.recipientAddress);
                        tvName.setText(order.name);
                        offerPrice.setMoney(order.endPrice);
                        // The fee row hides when the fee is zero or less, but the fee is still
                        // added into the total.
                        relFee.setVisibility(order.fee > 0 ? View.VISIBLE : View.GONE);
                        freePrice.setMoney(order.fee);
                        tvNum.setText(String.valueOf(order.num));
                        availableMoney.setText(getString(R.string.auction_available, order.balance));
                        payMoney.setMoney(total(order));
                    }
                });
    }

    /**
     * For example, an end price of 50, a quantity of 2 and a fee of 3 give 103.
     */
    static double total(AuctionLot order) {
        return order.endPrice * order.num + order.fee;
    }

    void pay() {
        // mOrder is null until getOrder has answered, so a tap before then does nothing.
        if (mOrder == null) return;
        if (mOrder.paid) {
            ToastUtil.showShortToast(R.string.auction_paid);
        } else if (mOrder.balance < total(mOrder)) {
            ToastUtil.showShortToast(R.string.auction_balance_not_enough);
        } else {
            // The remark is trimmed, and an empty remark is still sent, because params drops only
            // null values.
            Auctions.service().invoke(Auctions.params("gdmmAuctionOrder", "pay", "id", mId,
                    "remark", etRemark.getText().toString().trim()))
                    .map(RxUtil.<AuctionLot>transformerJson())
                    .compose(RxUtil.<AuctionLot>applySchedulers()).compose(RxUtil.<AuctionLot>applyLoadingIndicator(this))
                    .subscribe(new SimpleDisposableObserver<AuctionLot>(this) {
                        @Override
                        public void onNext(AuctionLot order) {
                            ToastUtil.showShortToast(R.string.auction_pay_success);
                            finish();
                        }
                    });
        }
    }
}
