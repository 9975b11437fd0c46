/*
 * An adapter that binds GoodsItem rows, and whose row taps open the goods detail by the item's id.
 * ShopHomeFragment and GoodsListActivity each create their own instance.
 */
package com.evmetro.znj.locallife.twolevel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.model.GoodsItem;
import com.evmetro.znj.util.NavigationUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/** Goods rows: picture, name, price and sales; a tap opens the goods detail. */
public class GoodsAdapter extends BaseQuickAdapter<GoodsItem, BaseViewHolder> {

    public GoodsAdapter() {
        // It starts with null data; callers fill it with setNewData or addData.
        super(R.layout.item_ll_goods, null);
        setOnItemClickListener((adapter, view, position) ->
                NavigationUtil.toGoodsDetail(view.getContext(), getItem(position).id));
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsItem item) {
        ((SimpleDraweeView) helper.getView(R.id.item_goods_image)).setImageURI(item.imgUrl);
        helper.setText(R.id.item_goods_name, item.name)
                .setText(R.id.item_goods_price, String.format("¥%.2f", item.snapUp ? item.snapUpPrice : item.price))
                .setText(R.id.item_goods_sales, mContext.getString(R.string.ll_sales, item.sales));
    }
}
