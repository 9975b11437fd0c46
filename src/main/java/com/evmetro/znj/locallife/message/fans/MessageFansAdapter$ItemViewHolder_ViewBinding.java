/*
 * Binds the views of one fans message list row into its view holder: the delete view, name, time,
 * content, avatar image and two containers. The holder is bound against the row's item view, so
 * only the constructor that takes an explicit source exists. No click handlers are attached, so
 * unbind just nulls the seven fields and rejects a second call.
 */
package com.evmetro.znj.locallife.message.fans;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class MessageFansAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MessageFansAdapter.ItemViewHolder target;

  /**
   * Each required lookup throws IllegalStateException naming the field if the row layout lacks the
   * id or the view has another type.
   */
  public MessageFansAdapter$ItemViewHolder_ViewBinding(MessageFansAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // The delete view uses the same id as the sliding row's delete view, so both refer to the same
    // view when the row contains that sliding view.
    target.btn_Delete = Utils.findRequiredViewAsType(source, R.id.msg_slide_delete, "field 'btn_Delete'", TextView.class);
    target.msg_name_tv = Utils.findRequiredViewAsType(source, R.id.msg_name_tv, "field 'msg_name_tv'", TextView.class);
    target.msg_time_tv = Utils.findRequiredViewAsType(source, R.id.msg_time_tv, "field 'msg_time_tv'", TextView.class);
    target.msg_content_tv = Utils.findRequiredViewAsType(source, R.id.msg_content_tv, "field 'msg_content_tv'", TextView.class);
    target.msg_icon_iv = Utils.findRequiredViewAsType(source, R.id.msg_icon_iv, "field 'msg_icon_iv'", SimpleDraweeView.class);
    // layout_content is typed as ViewGroup, so any container class in the layout passes the check.
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", ViewGroup.class);
    target.msg_item_rela = Utils.findRequiredViewAsType(source, R.id.msg_item_rela, "field 'msg_item_rela'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MessageFansAdapter.ItemViewHolder target = this.target;
    // A holder whose bindings are already cleared makes this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_Delete = null;
    target.msg_name_tv = null;
    target.msg_time_tv = null;
    target.msg_content_tv = null;
    target.msg_icon_iv = null;
    target.layout_content = null;
    target.msg_item_rela = null;
  }
}
