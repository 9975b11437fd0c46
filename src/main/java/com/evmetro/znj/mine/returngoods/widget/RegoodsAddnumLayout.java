/*
 * Stepper kept within 1 to mMax. Every change goes through show, which writes the number and
 * disables minus at 1 and plus at the maximum.
 */
package com.evmetro.znj.mine.returngoods.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

import butterknife.ButterKnife;

/** The quantity of goods to return: from 1 up to the quantity bought. */
public class RegoodsAddnumLayout extends LinearLayout {
    AwesomeTextView subButton;
    TextView numsEdit;
    AwesomeTextView addButtonTv;
    private int mNum = 1;
    private int mMax = 1;

    public RegoodsAddnumLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_regoods_addnum, this);
        ButterKnife.bind(this);
        // Starts at 1 of 1, so both buttons begin disabled until setMax.
        show();
    }

    public void setMax(int max) {
        // Example: setMax(0) gives a maximum of 1, and with mNum 5, setMax(3) pulls the number
        // down to 3.
        mMax = Math.max(1, max);
        mNum = Math.min(mNum, mMax);
        show();
    }

    public int getNum() {
        return mNum;
    }

    void sub() {
        if (mNum > 1) mNum--;
        show();
    }

    void add() {
        if (mNum < mMax) mNum++;
        show();
    }

    private void show() {
        numsEdit.setText(String.valueOf(mNum));
        subButton.setEnabled(mNum > 1);
        addButtonTv.setEnabled(mNum < mMax);
    }
}
