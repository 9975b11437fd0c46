/*
 * Manages the user's cart, which is loaded from the server into a list that can be pulled to
 * refresh. Each row carries a checked flag that both the row checkbox and select-all change.
 * refreshTotal then recomputes the total, the select-all state, the pay label and the visibility
 * of the bottom bar. Swiping a row or tapping its delete button asks the server to remove it, and
 * the row leaves the list only on success. Paying sends the selected rows to PayActivity, and the
 * cart reloads whenever the activity restarts.
 */
package com.evmetro.znj.locallife.shoppingcart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.lib.widget.RoundCheckBox;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.model.CartItem;
import com.evmetro.znj.locallife.pay.PayActivity;
import com.evmetro.znj.locallife.shoppingcart.widget.PullToRefreshSwipeLayoutInRecyclerView;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/** The cart: select rows (or all), see the total of the selection, and pay it. A swipe deletes a row. */
public class ShoppingCartActivity extends BaseActivity {
    PullToRefreshSwipeLayoutInRecyclerView mPullToRefreshRecyclerView;
    RoundCheckBox mSelectAllChk;
    TextView mPayIt;
    ToolbarActionbar mToolbar;
    View mBottomBox;
    TextView mSum;
    TextView mSumTv;
    TextView rmb;

    /**
     * Rows show the picture, the checkbox taken from item.checked, the name, the spec (empty when
     * specName is null) and a line like "¥2.50 ×3". Clicks on the checkbox and the delete button
     * are routed to the child-click listener set in initView.
     */
    private final BaseQuickAdapter<CartItem, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<CartItem, BaseViewHolder>(R.layout.item_shopping_cart) {
                @Override
                protected void convert(BaseViewHolder helper, CartItem item) {
                    ((SimpleDraweeView) helper.getView(R.id.item_cart_image)).setImageURI(item.imgUrl);
                    ((CheckBox) helper.getView(R.id.item_cart_check)).setChecked(item.checked);
                    helper.setText(R.id.item_cart_name, item.goodsName)
                            .setText(R.id.item_cart_spec, item.specName == null ? "" : item.specName)
                            .setText(R.id.item_cart_price, String.format("¥%.2f ×%d", item.price, item.num))
                            .addOnClickListener(R.id.item_cart_check)
                            .addOnClickListener(R.id.item_cart_delete);
                }
            };

    public static void start(Context context) {
        // The login redirect happens only when the context is an Activity. From any other context
        // the cart is opened whatever the login state.
        if (!LoginManager.checkLoginState() && context instanceof Activity) {
            NavigationUtil.toLogin(context);
            return;
        }
        context.startActivity(new Intent(context, ShoppingCartActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shopping_cart);
    }

    @Override
    protected void initView() {
        mToolbar.setTitle(getString(R.string.ll_shopping_cart));
        mPullToRefreshRecyclerView.getRefreshableView().setAdapter(mAdapter);
        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                load();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });
        // A left swipe goes the same way as the delete button.
        mPullToRefreshRecyclerView.setOnSwipeListener(position -> delete(position));
        // Only two child views were registered, so any click that is not the delete button is the
        // row checkbox. Flipping the flag on the item keeps the selection in the data, and the
        // rebind in refreshTotal redraws the box.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_cart_delete) {
                delete(position);
            } else {
                CartItem item = mAdapter.getItem(position);
                item.checked = !item.checked;
                refreshTotal();
            }
        });
        // The select-all box does not toggle itself on a tap. Its state is set only by
        // refreshTotal, and doToggleAllSelectButton reads it to decide which way to flip every
        // row.
        mSelectAllChk.setClickable(false);
        load();
    }

    /**
     * The server list replaces the adapter's data, so each load resets every checked flag to
     * whatever the server sends.
     */
    private void load() {
        RetrofitManager.getInstance().getLocalLifeService().getCart()
                .map(RxUtil.<List<CartItem>>transformerJson())
                .compose(RxUtil.<List<CartItem>>applySchedulers())
                .subscribe(new SimpleDisposableObserver<List<CartItem>>(this) {
                    @Override
                    public void onNext(List<CartItem> list) {
                        // The refresh spinner is stopped on both success and error. Otherwise a
                        // failed pull would leave it running.
                        mPullToRefreshRecyclerView.onRefreshComplete();
                        mAdapter.setNewData(list);
                        refreshTotal();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPullToRefreshRecyclerView.onRefreshComplete();
                    }
                });
    }

    /**
     * The position is captured when the delete starts, and that same index is removed when the
     * reply arrives.
     */
    private void delete(final int position) {
        CartItem item = mAdapter.getItem(position);
        RetrofitManager.getInstance().getLocalLifeService().deleteCart(item.id)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>applySchedulers())
                .subscribe(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean ok) {
                        mAdapter.remove(position);
                        refreshTotal();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A swipe has already slid the row off screen. Rebinding on failure brings
                        // it back, because the item is still in the data.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    private List<CartItem> selected() {
        List<CartItem> list = new ArrayList<>();
        for (CartItem item : mAdapter.getData()) {
            if (item.checked) list.add(item);
        }
        return list;
    }

    /** The sum of price × number over the selected rows. */
    static double total(List<CartItem> items) {
        double sum = 0;
        for (CartItem item : items) sum += item.price * item.num;
        return sum;
    }

    private void refreshTotal() {
        List<CartItem> sel = selected();
        mSum.setText(String.format("%.2f", total(sel)));
        // Select-all is on only when the list is not empty and every row is selected. An empty
        // cart shows it off, not on.
        mSelectAllChk.setChecked(!mAdapter.getData().isEmpty() && sel.size() == mAdapter.getData().size());
        mPayIt.setText(getString(R.string.ll_pay_it, sel.size()));
        mBottomBox.setVisibility(mAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
        // Data is rebound on every change so the row checkboxes match the flags, for instance
        // after select-all flips them all.
        mAdapter.notifyDataSetChanged();
        // This relies on hasContent, so an empty cart shows the ll_cart_empty text.
        showContentOrEmptyView();
    }

    @Override
    protected boolean hasContent() {
        return !mAdapter.getData().isEmpty();
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.ll_cart_empty);
    }

    void doToggleAllSelectButton() {
        // This is the inverse of the box's current state. If all rows are selected it clears them
        // all; otherwise it selects them all.
        boolean all = !mSelectAllChk.isChecked();
        for (CartItem item : mAdapter.getData()) item.checked = all;
        refreshTotal();
    }

    void payIt() {
        List<CartItem> sel = selected();
        if (sel.isEmpty()) {
            ToastUtil.showShortToast(R.string.ll_cart_none_selected);
            return;
        }
        // Each selected row becomes "goodsId:specId:num", and its cart id is collected separately.
        // For example, rows (goods 7, spec 3, num 2, id 12) and (goods 9, spec 0, num 1, id 15)
        // give "7:3:2,9:0:1" and "12,15".
        List<String> items = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (CartItem item : sel) {
            items.add(item.goodsId + ":" + item.specId + ":" + item.num);
            ids.add(String.valueOf(item.id));
        }
        PayActivity.start(this, TextUtils.join(",", items), TextUtils.join(",", ids));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the cart, for example from PayActivity, reloads it from the server.
        load();
    }
}
