/*
 * Looks up the five views of one system-message list item inside the given item view and stores
 * them on the view holder. It fails fast if any id is missing or has the wrong type. unbind nulls
 * the same five fields and may be called only once per binding instance.
 */
package com.evmetro.znj.locallife.message.system;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

public class MsgSystemAdapter$SystemItemViewHolder_ViewBinding implements Unbinder {
    private MsgSystemAdapter.SystemItemViewHolder target;

    public MsgSystemAdapter$SystemItemViewHolder_ViewBinding(MsgSystemAdapter.SystemItemViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the item layout or the view is
        // not the stated class, and the quoted text names the field in that error.
        target.msgTime = Utils.findRequiredViewAsType(source, R.id.item_system_time_tv, "field 'msgTime'", AwesomeTextView.class);
        target.msgItemContent = Utils.findRequiredViewAsType(source, R.id.item_system_content_ll, "field 'msgItemContent'", LinearLayout.class);
        target.item_system_title_tv = Utils.findRequiredViewAsType(source, R.id.item_system_title_tv, "field 'item_system_title_tv'", TextView.class);
        target.item_system_name_tv = Utils.findRequiredViewAsType(source, R.id.item_system_name_tv, "field 'item_system_name_tv'", TextView.class);
        target.item_system_icon_iv = Utils.findRequiredViewAsType(source, R.id.item_system_icon_iv, "field 'item_system_icon_iv'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        MsgSystemAdapter.SystemItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the binding's own target first makes any later unbind throw, so the holder's
        // fields are released exactly once.
        this.target = null;

        target.msgTime = null;
        target.msgItemContent = null;
        target.item_system_title_tv = null;
        target.item_system_name_tv = null;
        target.item_system_icon_iv = null;
    }
}
