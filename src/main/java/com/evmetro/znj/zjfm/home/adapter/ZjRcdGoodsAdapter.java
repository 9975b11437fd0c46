/*
 * Binds a recommended goods row: the name, the description, the order count followed by "人购买", the
 * sell price and original price each prefixed with the ￥ sign, and the product image loaded by
 * Fresco.
 */
package com.evmetro.znj.zjfm.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjGoodsItem;

public class ZjRcdGoodsAdapter extends BaseQuickAdapter<ZjGoodsItem, BaseViewHolder> {

    public ZjRcdGoodsAdapter() {
        super(R.layout.zjfm_item_hot, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ZjGoodsItem goodsItem) {
        holder.setText(R.id.tv_title, goodsItem.getGoodsName());
        holder.setText(R.id.tv_desc, goodsItem.getGoodsDesc());
        holder.setText(R.id.tv_order_cnt, goodsItem.getOrderCnt() + "人购买");
        // Both prices are joined to the sign by plain string concatenation, and no number
        // formatting is applied here.
        holder.setText(R.id.tv_price, "￥" + goodsItem.getGoodsSellPrice());
        holder.setText(R.id.tv_old_price, "￥" + goodsItem.getGoodsPrice());

        SimpleDraweeView imageView = holder.getView(R.id.iv_pic);
        imageView.setImageURI(goodsItem.getGoodsImgUrl());
    }
}
