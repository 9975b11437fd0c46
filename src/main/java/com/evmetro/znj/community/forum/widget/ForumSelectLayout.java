/*
 * Shows a vertical list of text choices in a popup, with the choice at selectIndex drawn in a
 * highlight color. A tap closes the popup and passes that choice's position to the callback. The
 * width is set only when the popup is shown, from a dp value.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.znj.R;

/**
 * A drop-down list of choices; type 1 holds the two comment sorts. A tap reports the index and
 * closes it.
 */
public class ForumSelectLayout extends PopupWindow {
    private final Context context;

    public ForumSelectLayout(Context context, int selectIndex, int type, final CallBack callBack) {
        super(context);
        this.context = context;
        // Only type 1 has labels; any other type builds an empty list with no choices.
        int[] labels = type == 1 ? new int[]{R.string.list_order_2, R.string.order_list} : new int[0];
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < labels.length; i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setText(labels[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 24, 0, 24);
            item.setTextColor(i == selectIndex ? 0xFFE53935 : 0xFF333333);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before the callback runs, so the popup is already closed when the
                    // caller reacts.
                    dismiss();
                    callBack.click(index);
                }
            });
            list.addView(item);
        }
        setContentView(list);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is set so that, together with outside-touchable, a tap outside closes the
        // popup on older platform versions too.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showDropDownCenterWindow(View anchor, int widthDp) {
        int width = DensityUtils.dpToPixel(context, widthDp);
        setWidth(width);
        // The offset centers the popup under the anchor. An anchor of 300px and a popup of 200px
        // give an x offset of 50. A popup wider than its anchor gets a negative offset and
        // overhangs both sides equally.
        showAsDropDown(anchor, (anchor.getWidth() - width) / 2, 0);
    }

    public interface CallBack {
        void click(int index);
    }
}
