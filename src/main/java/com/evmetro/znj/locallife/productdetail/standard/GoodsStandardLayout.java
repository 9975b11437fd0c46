/*
 * Lays out one chip per spec in a flow layout and remembers a single select listener. Chips of
 * specs with no stock are disabled, and the chip matching the given selected spec starts selected.
 * A click re-marks the selection across all chips and reports the spec.
 */
package com.evmetro.znj.locallife.productdetail.standard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evmetro.lib.widget.FlowLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.model.GoodsItem;

import java.util.List;

/** The spec chips of a goods; one is selected at a time, a spec out of stock can't be chosen. */
public class GoodsStandardLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelect(GoodsItem.GoodsSpec spec);
    }

    private OnSelectListener mListener;

    public GoodsStandardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpecs(List<GoodsItem.GoodsSpec> specs, GoodsItem.GoodsSpec selected, OnSelectListener listener) {
        mListener = listener;
        // Clears the old chips so that repeated calls do not pile up duplicates.
        removeAllViews();
        for (final GoodsItem.GoodsSpec spec : specs) {
            TextView chip = new TextView(getContext());
            chip.setText(spec.name);
            chip.setPadding(24, 12, 24, 12);
            chip.setBackgroundResource(R.drawable.ll_chip_bg);
            // A disabled chip does not handle clicks, so a spec with 0 stock can never be
            // selected.
            chip.setEnabled(spec.stock > 0);
            // Compares references, so the spec passed as selected must be the same object that is
            // in the list.
            chip.setSelected(spec == selected);
            chip.setOnClickListener(v -> select(spec));
            addView(chip);
        }
    }

    private void select(GoodsItem.GoodsSpec spec) {
        for (int i = 0; i < getChildCount(); i++) {
            // Matches by displayed name, so specs that share a name would all be marked selected.
            getChildAt(i).setSelected(((TextView) getChildAt(i)).getText().equals(spec.name));
        }
        // The listener is set by setSpecs, which must therefore run before any chip can be
        // clicked.
        mListener.onSelect(spec);
    }
}
