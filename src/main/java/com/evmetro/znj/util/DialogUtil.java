package com.evmetro.znj.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evmetro.znj.R;

public class DialogUtil {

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
