/*
 * Invitation screen showing the user's avatar, nickname and a QR code of their invitation link,
 * all read from SharedPreferenceManager in initView. The link is built once there and kept in
 * mLink, which shareEvent sends to a WeChat chat, so sharing depends on initView having run first.
 */
package com.evmetro.znj.mine.invite.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.mine.vouchers.QrCode;
import com.evmetro.znj.util.ShareUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/** The user's invitation link as a QR code, and sharing it. */
public class CopyLinkActivity extends BaseActivity {
    ToolbarActionbar toolBar;
    LinearLayout qrLayout;
    SimpleDraweeView userHeadImg;
    TextView userName;
    AwesomeTextView userLevelTv;
    ImageView qrCodeIv;
    AwesomeTextView shareBtn;
    String mLink;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CopyLinkActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_copy_link);
    }

    @Override
    protected void initView() {
        SharedPreferenceManager pm = SharedPreferenceManager.instance();
        userHeadImg.setImageURI(pm.getHeadImgUrl());
        userName.setText(pm.getNickname());
        // The link is the INVITE share URL built with the uid as text, e.g. uid 42 passed as "42".
        mLink = ShareUtil.getShareUrl(ShareEnum.INVITE, String.valueOf(pm.getUid()));
        qrCodeIv.setImageBitmap(QrCode.create(mLink, 400));
    }

    /**
     * Reuses the saved head-image URL as the last share argument, together with the invite title
     * and text strings.
     */
    void shareEvent() {
        ShareUtil.getInstance().shareToWeChatSession(mLink, getString(R.string.invite_share_title),
                getString(R.string.invite_share_content), SharedPreferenceManager.instance().getHeadImgUrl());
    }
}
