/*
 * Base for the three order adapters: each goods item is one line in item_ll_entry, and a tap opens
 * that goods' detail. Subclasses add a header and the data.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.model.CartItem;
import com.evmetro.znj.util.NavigationUtil;

/** The goods rows of an order below a header; a tap opens the goods. */
public class OrderGoodsAdapter extends BaseQuickAdapter<CartItem, BaseViewHolder> {

    OrderGoodsAdapter() {
        super(R.layout.item_ll_entry, null);
        setOnItemClickListener((adapter, view, position) -> NavigationUtil.toGoodsDetail(view.getContext(), getItem(position).goodsId));
    }

    @Override
    protected void convert(BaseViewHolder helper, CartItem item) {
        // A missing spec prints as an empty string in the formatted line.
        helper.setText(R.id.ll_entry, mContext.getString(R.string.ll_order_goods, item.goodsName,
                item.specName == null ? "" : item.specName, item.price, item.num));
    }
}
