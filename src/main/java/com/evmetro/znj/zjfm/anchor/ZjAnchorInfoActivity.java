/*
 * Shows an anchor's name, description and logo, all taken from the profile that start passes as a
 * serializable extra, with the logo also used as the header background. On Lollipop and later the
 * page is drawn under a transparent status bar, and the close button is moved down so it stays
 * clear of it.
 */
package com.evmetro.znj.zjfm.anchor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.BarUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;

/**
 * 描述: 主播介绍页面
 */
public class ZjAnchorInfoActivity extends BaseZJActivity {

    SimpleDraweeView mItemFmImage;//头像
    SimpleDraweeView iv_head_bg;//头部背景
    TextView mTvInfoTitle;
    TextView mTvInfoDes;
    ImageView mIvClose;

    private ZjZhuBoItem zhuBoItem;

    /**
     * The item travels as a Serializable extra and is read back in onCreate under the same key.
     */
    public static void start(Activity activity, ZjZhuBoItem zhuBoItem) {
        Intent intent = new Intent(activity, ZjAnchorInfoActivity.class);
        intent.putExtra("zhuBoItem", zhuBoItem);
        activity.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.zjfm_activity_anchor_info);
    }

    public void clickClose() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout extends under the status bar, so the close button's top margin is set to the
        // status bar height to keep it visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mIvClose.getLayoutParams();
            params.topMargin = BarUtils.getStatusBarHeight(this);
            mIvClose.setLayoutParams(params);
        }
        // Requires the extra that start puts in; without it zhuBoItem is null and the next line
        // throws.
        zhuBoItem = (ZjZhuBoItem) getIntent().getSerializableExtra("zhuBoItem");
        mTvInfoTitle.setText(zhuBoItem.getAnchorName());
        mTvInfoDes.setText(zhuBoItem.getAnchorDesc());
        mItemFmImage.setImageURI(zhuBoItem.getAnchorLogoUrl());
        Util.loadImage(zhuBoItem.getAnchorLogoUrl(), iv_head_bg, 2, 20);
    }

}
