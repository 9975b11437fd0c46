/*
 * Binds the system messages held by MsgSystemPresenter to swipeable rows. A tap on the content
 * opens the message through NavigationUtil.toCommonAd, and the slide-out delete button asks the
 * presenter to delete that message. As the listener for every row's SlidingButtonView, the adapter
 * tracks the one open row and closes it when another row is touched or any row action runs.
 */
package com.evmetro.znj.locallife.message.system;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.message.SlidingButtonView;
import com.evmetro.znj.util.NavigationUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.ButterKnife;

/** Rows of system messages; a tap opens the message like an ad, a swipe left shows delete. */
public class MsgSystemAdapter extends RecyclerView.Adapter<MsgSystemAdapter.SystemItemViewHolder>
        implements SlidingButtonView.IonSlidingButtonListener {

    /**
     * The presenter owns the data; this adapter reads its list and sends deletions to it.
     */
    private final MsgSystemPresenter mPresenter;
    /**
     * The row whose delete button is showing, or null.
     */
    private SlidingButtonView mOpenMenu;

    MsgSystemAdapter(MsgSystemPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public SystemItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_system, parent, false);
        ((SlidingButtonView) view).setSlidingButtonListener(this);
        return new SystemItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SystemItemViewHolder holder, int position) {
        final MsgSystemBean bean = mPresenter.mData.get(position);
        // Set on every bind so the clickable content spans the full screen width.
        holder.msgItemContent.getLayoutParams().width = holder.itemView.getResources().getDisplayMetrics().widthPixels;
        // The presenter fills this with the server time of the response that delivered the item.
        holder.msgTime.setText(bean.getRealTime());
        holder.item_system_title_tv.setText(bean.getTitle());
        holder.item_system_name_tv.setText(bean.getContent());
        // The icon is hidden when there is no subject image.
        holder.item_system_icon_iv.setVisibility(TextUtils.isEmpty(bean.getSubjectImg()) ? View.GONE : View.VISIBLE);
        holder.item_system_icon_iv.setImageURI(bean.getSubjectImg());
        holder.msgItemContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
                NavigationUtil.toCommonAd(v.getContext(), bean);
            }
        });
        holder.itemView.findViewById(R.id.msg_slide_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
                // Deletes by the bound item rather than by position, so the presenter removes the
                // right entry even if rows have moved.
                mPresenter.deleteMessage(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPresenter.mData.size();
    }

    void closeMenu() {
        if (mOpenMenu != null) mOpenMenu.closeMenu();
        mOpenMenu = null;
    }

    @Override
    public void onMenuIsOpen(View view) {
        mOpenMenu = (SlidingButtonView) view;
    }

    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        // Touching a different row closes the open one; touching the open row leaves it open.
        if (mOpenMenu != null && mOpenMenu != slidingButtonView) closeMenu();
    }

    class SystemItemViewHolder extends RecyclerView.ViewHolder {
        AwesomeTextView msgTime;
        LinearLayout msgItemContent;
        TextView item_system_title_tv;
        TextView item_system_name_tv;
        SimpleDraweeView item_system_icon_iv;

        SystemItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
