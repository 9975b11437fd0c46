/*
 * Shows a goods' reviews inside the product detail screen: setDiscusses takes the first reviews
 * and the total count and either lists them or switches to an empty view. Each review becomes one
 * line of text in a LinearListView through an anonymous adapter built on each call. The publish
 * action hands off to the hosting ProductDetailActivity, so this view must live inside that
 * activity.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.widget.linearlistview.LinearListView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.model.GoodsItem;
import com.evmetro.znj.locallife.productdetail.ProductDetailActivity;

import java.util.List;

import butterknife.ButterKnife;

/** The goods' reviews: the first few, a count, or an empty view asking for the first review. */
public class DiscussLayout extends LinearLayout {
    TextImageView mMore;
    LinearListView mLinearListView;
    AwesomeTextView mPublishButton;
    LinearLayout mEmptyView;
    LinearLayout mPublishContainer;

    public DiscussLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_goods_discuss, this);
        // Bind runs after the inflate, because it can only find children that already exist under
        // this view.
        ButterKnife.bind(this);
    }

    public void setDiscusses(final List<GoodsItem.Discuss> list, int count) {
        // A null list counts as empty, so callers may pass null when no reviews came back.
        boolean empty = list == null || list.isEmpty();
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        mPublishContainer.setVisibility(empty ? GONE : VISIBLE);
        // The count is written before the early return, so it is shown even when the list is
        // empty.
        mMore.setText(getContext().getString(R.string.ll_discuss_count, count));
        if (empty) return;
        mLinearListView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                GoodsItem.Discuss d = list.get(position);
                TextView tv = new TextView(getContext());
                // Each row reads nickname, a full-width colon, content, two spaces, then the time:
                // nickname "A", content "ok" and time "t" give "A：ok  t".
                tv.setText(d.nickname + "：" + d.content + "  " + d.createTime);
                return tv;
            }
        });
    }

    /**
     * Casts the context, so clicking fails with a ClassCastException if the view is hosted
     * anywhere but ProductDetailActivity.
     */
    void onPublishClick() {
        ((ProductDetailActivity) getContext()).publishDiscuss();
    }
}
