/*
 * A RecyclerView view holder that subclasses fill for one list position through bindViewHolder.
 */
package com.evmetro.znj.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class AbstractItemViewHolder extends RecyclerView.ViewHolder {

    public AbstractItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindViewHolder(int position);
}
