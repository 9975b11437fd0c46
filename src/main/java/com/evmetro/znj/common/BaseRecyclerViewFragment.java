/*
 * Gives subclasses a list view bound by ButterKnife. The list exists only after onCreateView, so
 * its layout manager is set in onViewCreated, and subclasses that override onViewCreated must call
 * super.
 */
package com.evmetro.znj.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A fragment whose layout holds a vertical list (R.id.recycler_view). */
public abstract class BaseRecyclerViewFragment extends BaseFragment {
    RecyclerView mRecyclerView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // LinearLayoutManager is vertical by default.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }
}
