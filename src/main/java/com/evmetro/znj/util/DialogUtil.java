package com.evmetro.znj.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evmetro.znj.R;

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
                        callBack.callBack();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public interface OnPopItemClick {
        void onClick(int viewId);
    }

    /** A pop-up under the anchor view offering the default and the reverse order; the picked id goes to the listener. */
    public static void showEditPop(Context context, View anchor, final OnPopItemClick listener) {
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_edit_pop, null);
        final PopupWindow pop = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View.OnClickListener click = v -> {
            pop.dismiss();
            listener.onClick(v.getId());
        };
        content.findViewById(R.id.tv_default_order).setOnClickListener(click);
        content.findViewById(R.id.tv_reverse_order).setOnClickListener(click);
        pop.setOutsideTouchable(true);
        pop.showAsDropDown(anchor);
    }
}
