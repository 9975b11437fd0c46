/*
 * Lists the user's water-bill accounts and opens the pay screen for a tapped one; with no accounts
 * it shows a form instead. load fetches the accounts and switches between the list and the form.
 * It runs on open, on pull-down, and after an account is created. The form takes an account number
 * and a group chosen on WaterRechargeGroupChooseActivity, whose answer comes back through
 * onActivityResult.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshNestedScrollView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.model.WaterAccount;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

/** The water-bill accounts (a tap pays one), or, with none yet, the form that adds an account. */
public class WaterRechargeActivity extends BaseActivity {
    /**
     * Request code that ties the group chooser's result back to onActivityResult.
     */
    static final int REQUEST_GROUP = 1;

    ToolbarActionbar mToolbar;
    NestedScrollView mNoAccountContainer;
    RecyclerView mAccountListView;
    AwesomeTextView mNext;
    TextView mTypeTextView;
    TextView mTypeTextViewNoAccount;
    EditText mEditText;
    TextView mGroupName;
    PullToRefreshNestedScrollView mPullToRefreshNestedScrollView;

    /**
     * Each row shows group, account and company separated by two spaces: group A, account 1001 and
     * company C show as "A  1001  C".
     */
    private final BaseQuickAdapter<WaterAccount, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<WaterAccount, BaseViewHolder>(R.layout.item_ll_entry) {
                @Override
                protected void convert(BaseViewHolder helper, WaterAccount item) {
                    helper.setText(R.id.ll_entry, item.groupName + "  " + item.account + "  " + item.company);
                }
            };

    public static void start(Context context) {
        // As in the phone top-up, a context that is not an Activity skips the login redirect.
        if (!LoginManager.checkLoginState() && context instanceof Activity) {
            NavigationUtil.toLogin(context);
            return;
        }
        context.startActivity(new Intent(context, WaterRechargeActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_water_recharge);
    }

    @Override
    protected void initView() {
        mToolbar.setTitle(getString(R.string.ll_water_recharge));
        mAccountListView.setLayoutManager(new LinearLayoutManager(this));
        mAccountListView.setAdapter(mAdapter);
        // Passes the account's id, not its list position, to the pay screen.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                WaterRechargePayActivity.start(this, mAdapter.getItem(position).id));
        mPullToRefreshNestedScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<NestedScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                load();
            }

            // Left empty: getWaterAccounts takes no paging arguments, so the whole list arrives in
            // one request.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
            }
        });
        load();
    }

    private void load() {
        RetrofitManager.getInstance().getLocalLifeService().getWaterAccounts()
                .map(RxUtil.<List<WaterAccount>>transformerJson())
                .compose(RxUtil.<List<WaterAccount>>applySchedulers())
                .subscribe(new SimpleDisposableObserver<List<WaterAccount>>(this) {
                    @Override
                    public void onNext(List<WaterAccount> list) {
                        // Ends the pull-down spinner before the new data is shown.
                        mPullToRefreshNestedScrollView.onRefreshComplete();
                        mAdapter.setNewData(list);
                        // An empty list hides the list's scroll container and shows the add form;
                        // a list with any account does the reverse.
                        mPullToRefreshNestedScrollView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                        mNoAccountContainer.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    void createAccount() {
        // The account is trimmed, but the group text is sent as displayed.
        String account = mEditText.getText().toString().trim();
        String group = mGroupName.getText().toString();
        // Only an empty account is rejected; the group is not checked.
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showShortToast(R.string.ll_water_account_empty);
            return;
        }
        RetrofitManager.getInstance().getLocalLifeService().createWaterAccount(account, group)
                .map(RxUtil.<WaterAccount>transformerJson())
                .compose(RxUtil.<WaterAccount>applySchedulers()).compose(RxUtil.<WaterAccount>applyLoadingIndicator(this))
                .subscribe(new SimpleDisposableObserver<WaterAccount>(this) {
                    @Override
                    public void onNext(WaterAccount created) {
                        // Opens payment for the new account at once and reloads, so the new
                        // account is listed when the user comes back.
                        WaterRechargePayActivity.start(WaterRechargeActivity.this, created.id);
                        load();
                    }
                });
    }

    void chooseGroup() {
        startActivityForResult(new Intent(this, WaterRechargeGroupChooseActivity.class), REQUEST_GROUP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the chooser without a choice gives RESULT_CANCELED, which leaves the group text
        // as it was.
        if (requestCode == REQUEST_GROUP && resultCode == RESULT_OK) {
            mGroupName.setText(data.getStringExtra(WaterRechargeGroupChooseActivity.KEY_GROUP));
        }
    }
}
