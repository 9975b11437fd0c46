/*
 * Shows the personal tab: user name, level badge and avatar, plus three entries that open the
 * attention, interaction and collection screens. login() fills the header and logout() resets it.
 * One of them is chosen from the login state when the view is created. login() also runs whenever
 * the tab becomes visible while logged in, and on login events from the event bus, while logout
 * events call logout(). Clicks on the entries first send a logged-out user to the login screen.
 */
package com.evmetro.znj.zjfm.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.my.ZjMyAttentionActivity;
import com.evmetro.znj.zjfm.my.ZjMyCollectActivity;
import com.evmetro.znj.zjfm.my.ZjMyInteractionActivity;

import io.reactivex.disposables.Disposable;

public class HomePersonalFragment extends BaseFragment {


    TextView mTvUserLevel;
    TextView userName;
    SimpleDraweeView iv_head;
    View v_real_head_bg;
    Disposable userInfoDisposable;
    /**
     * Uses an empty argument bundle, so the fragment carries no parameters.
     */
    public static HomePersonalFragment newInstance(){
        Bundle bundle = new Bundle();
        HomePersonalFragment fragment = new HomePersonalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void eventHandle(EventBean eventBean) {
        // 5: logged in, 6: logged out
        switch (eventBean.getEventCode()) {
            case 5:
                login();
                break;
            case 6:
                logout();
                break;
        }
    }

    /**
     * The user info arrives asynchronously; onDestroyView disposes the request, so the callback
     * never runs on unbound null fields.
     */
    private void login() {
        userInfoDisposable = LoginManager.getUserInfo()
                .subscribe((UserInfo userInfo) -> {
                    userName.setText(userInfo.getNickName());
                    mTvUserLevel.setText(Util.getString(R.string.product_detail_user_level, userInfo.getMedalLevel()));
                    iv_head.setImageURI(userInfo.getHeadImg());
                });
    }

    /**
     * Logout resets the name, the level and the avatar.
     */
    private void logout() {
        userName.setText("未登录");
        mTvUserLevel.setText("");
        iv_head.setImageResource(R.drawable.icon_default_user);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes the header each time the tab is shown to a logged-in user, so user data
        // changed elsewhere appears.
        if (isVisibleToUser && ZjBridge.instance().isLogin()) {
            login();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The level badge gets a rounded background in 0xFFFFB800 with 7dp corners, and the avatar
        // frame a white one with 10dp corners.
        ViewUtils.setBackgroundDrawable(mTvUserLevel, DrawableUtils.makeRoundDrawable(0xFFFFB800, DensityUtils.dpToPixel(getContext(), 7)));
        ViewUtils.setBackgroundDrawable(v_real_head_bg, DrawableUtils.makeRoundDrawable(Color.WHITE, DensityUtils.dpToPixel(getContext(), 10)));

        // Fills or clears the header on every view creation, because the freshly bound views hold
        // no user data yet.
        if (LoginManager.checkLoginState()) {
            login();
        } else {
            logout();
        }
    }


    public void onViewClicked(View view) {
        // For a logged-out user, any click, including on the avatar frame, only opens the login
        // screen.
        if(!ZjBridge.instance().isLogin()){
            NavigationUtil.toLogin(mContext);
            return;
        }

        // The avatar frame also routes here but matches no case, so for a logged-in user it does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_attention:
                startActivity(new Intent(getContext(), ZjMyAttentionActivity.class));
                break;
            case R.id.tv_interact:
                startActivity(new Intent(getContext(), ZjMyInteractionActivity.class));
                break;
            case R.id.tv_selected:
                startActivity(new Intent(getContext(), ZjMyCollectActivity.class));
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when login() has not run since the fragment was created.
        if (userInfoDisposable != null) {
            userInfoDisposable.dispose();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_fragment_personal;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }
}
