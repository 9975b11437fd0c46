package com.evmetro.znj.zjfm.view;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

/**
 * The bottom list dialog whose subclasses' views are bound here, as soon as its list is set up.
 */
public abstract class ZjRefreshBtmFixedDlg extends ZjRefreshBtmDlg {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so subclass fields are bound once the list is set up. mPTRRecyclerView
        // is bound again to the same view.
        ButterKnife.bind(this, view);
    }
}
