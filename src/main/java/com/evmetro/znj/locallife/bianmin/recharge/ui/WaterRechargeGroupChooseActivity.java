/*
 * Shows the server's list of water-account groups, returns the tapped one to the caller under
 * KEY_GROUP, and closes. A dialog lets the user type a new group name instead, which is returned
 * the same way.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/** Choose the group an account goes in (home, parents, …), or name a new one. */
public class WaterRechargeGroupChooseActivity extends BaseActivity {
    /**
     * Extra key under which WaterRechargeActivity reads the chosen group.
     */
    static final String KEY_GROUP = "key_group";

    ToolbarActionbar mToolbar;
    RecyclerView mGroupBox;

    private final BaseQuickAdapter<String, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ll_entry) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(R.id.ll_entry, item);
                }
            };

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_water_group_choose);
    }

    @Override
    protected void initView() {
        mToolbar.setTitle(getString(R.string.ll_water_group));
        mGroupBox.setLayoutManager(new LinearLayoutManager(this));
        mGroupBox.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> choose(mAdapter.getItem(position)));
        RetrofitManager.getInstance().getLocalLifeService().getWaterGroups()
                .map(RxUtil.<List<String>>transformerJson())
                .compose(RxUtil.<List<String>>applySchedulers())
                .subscribe(new SimpleDisposableObserver<List<String>>(this) {
                    @Override
                    public void onNext(List<String> groups) {
                        // Replaces the adapter's rows with the groups in the order the server
                        // sends them.
                        mAdapter.setNewData(groups);
                    }
                });
    }

    private void choose(String group) {
        // The caller reads the group only when it sees RESULT_OK, so both are set before
        // finishing.
        setResult(RESULT_OK, new Intent().putExtra(KEY_GROUP, group));
        finish();
    }

    void toGroupAddActivity() {
        final EditText input = new EditText(this);
        new AlertDialog.Builder(this).setTitle(R.string.ll_water_group_add).setView(input)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // Trimmed so that spaces alone count as empty. Input of "  " is ignored and
                    // the dialog closes with no result, while " Home " returns "Home".
                    String name = input.getText().toString().trim();
                    if (!TextUtils.isEmpty(name)) choose(name);
                }).show();
    }
}
