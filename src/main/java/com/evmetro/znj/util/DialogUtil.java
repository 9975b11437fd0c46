package com.evmetro.znj.util;

public class DialogUtil {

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
}
