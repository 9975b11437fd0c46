/*
 * Shows a goods header with a select-all box above one clickable row per voucher, and reports
 * which vouchers are ticked. mItems and mVouchers are parallel lists: row i stands for voucher i.
 * Selection state lives in each row view's selected flag, not in the data.
 */
package com.evmetro.znj.mine.vouchers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.wallet.WalletItem;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/** The vouchers of one goods: each code can be ticked, or all at once with the select-all box. */
public class VouchersListLayout extends LinearLayout {
    ImageView mCheckBox;
    TextView mGoodsName;
    PlaceHolderTextView mEndTime;
    private final List<TextView> mItems = new ArrayList<>();
    private List<WalletItem> mVouchers = new ArrayList<>();

    public VouchersListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_vouchers_list, this);
        ButterKnife.bind(this);
    }

    public void setVouchers(String goodsName, String endTime, List<WalletItem> vouchers) {
        mGoodsName.setText(goodsName);
        mEndTime.setPlaceHolderText(endTime);
        // Removes only the rows added earlier and leaves the inflated header in place, so calling
        // this again replaces the list.
        for (TextView tv : mItems) removeView(tv);
        mItems.clear();
        mVouchers = vouchers;
        for (WalletItem v : vouchers) {
            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_voucher_code, this, false);
            tv.setText(v.name + " " + v.code + " 有效期至" + v.endTime);
            tv.setOnClickListener(view -> {
                view.setSelected(!view.isSelected());
                // Keeps the select-all box in step with the rows: it is selected exactly when
                // every row is selected.
                mCheckBox.setSelected(getSelected().size() == mItems.size());
            });
            mItems.add(tv);
            addView(tv);
        }
        // A fresh list starts with nothing ticked.
        mCheckBox.setSelected(false);
    }

    public List<WalletItem> getSelected() {
        List<WalletItem> list = new ArrayList<>();
        for (int i = 0; i < mItems.size(); i++) {
            // Index i in mItems maps to index i in mVouchers, so both lists must keep the same
            // length.
            if (mItems.get(i).isSelected()) list.add(mVouchers.get(i));
        }
        return list;
    }

    void onCheckedAll() {
        boolean all = !mCheckBox.isSelected();
        mCheckBox.setSelected(all);
        for (TextView tv : mItems) tv.setSelected(all);
    }
}
