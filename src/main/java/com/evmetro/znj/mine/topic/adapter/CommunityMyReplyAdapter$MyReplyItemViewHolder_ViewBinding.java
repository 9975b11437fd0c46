/*
 * Binds the views of one reply row to the holder's fields on construction, looking each up by id
 * in the source view, and clears them all in unbind. Each lookup fails with a message naming the
 * field when the id is missing or the view has the wrong type. So the row layout must contain all
 * eight ids.
 */
package com.evmetro.znj.mine.topic.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class CommunityMyReplyAdapter$MyReplyItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the check there uses this to reject a second call.
   */
  private CommunityMyReplyAdapter.MyReplyItemViewHolder target;

  public CommunityMyReplyAdapter$MyReplyItemViewHolder_ViewBinding(CommunityMyReplyAdapter.MyReplyItemViewHolder target, View source) {
    this.target = target;

    // The quoted description is used only in that field's error message.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.my_reply_avatar, "field 'avatar'", SimpleDraweeView.class);
    target.postImage = Utils.findRequiredViewAsType(source, R.id.my_reply_post_image, "field 'postImage'", SimpleDraweeView.class);
    target.postUser = Utils.findRequiredViewAsType(source, R.id.my_reply_post_user, "field 'postUser'", TextView.class);
    target.postContent = Utils.findRequiredViewAsType(source, R.id.my_reply_post_content, "field 'postContent'", TextView.class);
    target.replyContent = Utils.findRequiredViewAsType(source, R.id.my_reply_content, "field 'replyContent'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.my_reply_date, "field 'date'", TextView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.my_reply_from, "field 'from'", TextView.class);
    // container is bound as a plain View, so no type is checked.
    target.container = Utils.findRequiredView(source, R.id.my_reply_container, "field 'container'");
  }

  @Override
  public void unbind() {
    CommunityMyReplyAdapter.MyReplyItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws instead of running twice.
    this.target = null;

    target.avatar = null;
    target.postImage = null;
    target.postUser = null;
    target.postContent = null;
    target.replyContent = null;
    target.date = null;
    target.from = null;
    target.container = null;
  }
}
