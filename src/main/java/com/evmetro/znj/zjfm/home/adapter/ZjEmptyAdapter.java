package com.evmetro.znj.zjfm.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/** A list with no rows, for screens whose content is all in the header. */
public class ZjEmptyAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public ZjEmptyAdapter() {
        // Row layout 0 and no data, so only header and footer views appear.
        super(0, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
    }
}
