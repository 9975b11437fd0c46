/*
 * Dialog helpers, each of which shows its dialog or popup immediately and returns it so the caller
 * can dismiss it. The share and confirm dialogs forward one tap to the given callback. The cancel
 * button only closes the dialog. showCommonPop builds a vertical text menu from paired label and
 * id lists and reports the tapped id. showEditPop is showCommonPop with two fixed entries.
 */
package com.evmetro.znj.util;

public class DialogUtil {

    public interface OnShareListener {
        void shareToWeChatFriend();

        void shareToWeChatFriendCircle();
    }

    /**
     * 分享到: 微信好友 / 朋友圈
     */
    public static android.support.v7.app.AlertDialog showShareDialog(android.content.Context context, final OnShareListener listener) {
        return new android.support.v7.app.AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(new String[]{"微信好友", "朋友圈"}, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // which is the item's index in the array above: 0 is the first entry and
                        // any other index the second. The listener must be non-null, or the tap
                        // throws NullPointerException.
                        if (which == 0) {
                            listener.shareToWeChatFriend();
                        } else {
                            listener.shareToWeChatFriendCircle();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 确认对话框: 确认时回调, 取消时关闭
     */
    public static android.support.v7.app.AlertDialog showConfirmDialog(android.content.Context context, String msg, String okText, final ConfirmCallBack callBack) {
        return new android.support.v7.app.AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(okText, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // Only the positive button calls back; a null listener on the negative
                        // button just dismisses.
                        callBack.callBack();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public interface OnPopItemClick {
        void onClick(int itemId);
    }

    /** A menu at anchor: one line per name; a tap dismisses it and reports the line's id. */
    public static android.widget.PopupWindow showCommonPop(android.content.Context context, final OnPopItemClick listener,
                                                           java.util.List<String> names, java.util.List<Integer> ids, android.view.View anchor) {
        // Plain white vertical container that holds one TextView per menu entry.
        android.widget.LinearLayout box = new android.widget.LinearLayout(context);
        box.setOrientation(android.widget.LinearLayout.VERTICAL);
        box.setBackgroundColor(0xffffffff);
        // Focusable, so the popup takes touches and the back key closes it.
        final android.widget.PopupWindow pop = new android.widget.PopupWindow(box, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // names drives the loop and ids is read at the same index, so ids must be at least as long
        // as names or get throws IndexOutOfBoundsException.
        for (int i = 0; i < names.size(); i++) {
            android.widget.TextView item = new android.widget.TextView(context);
            // 12 dp in pixels, for example 24 px at density 2, giving 24 px left and right and 12
            // px top and bottom.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            item.setPadding(pad, pad / 2, pad, pad / 2);
            item.setText(names.get(i));
            // The entry's view id carries the reported id, which the click reads back with
            // v.getId().
            item.setId(ids.get(i));
            item.setOnClickListener(v -> {
                // The popup closes before the callback, so the callback may open another popup.
                pop.dismiss();
                listener.onClick(v.getId());
            });
            box.addView(item);
        }
        // Together with focusable, a touch outside the popup dismisses it.
        pop.setOutsideTouchable(true);
        pop.showAsDropDown(anchor);
        return pop;
    }

    /** The comment order menu at anchor: reports R.id.tv_default_order or R.id.tv_reverse_order. */
    public static android.widget.PopupWindow showEditPop(android.content.Context context, android.view.View anchor, OnPopItemClick listener) {
        // Labels and ids are listed in the same order, so the first label reports
        // tv_default_order.
        return showCommonPop(context, listener, java.util.Arrays.asList("默认排序", "倒序"),
                java.util.Arrays.asList(com.evmetro.znj.R.id.tv_default_order, com.evmetro.znj.R.id.tv_reverse_order), anchor);
    }
}
