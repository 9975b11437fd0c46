/*
 * The sign-in home screen. It refreshes SignInfo from the server on every resume and spreads it
 * over the profile, weather, balance, reward figures, sign button text and ChartView. The last
 * SignInfo is kept in mInfo so the sign action can refuse when the server says today is already
 * signed. The other actions open HTML pages or the balance screen.
 */
package com.evmetro.znj.locallife.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.evmetro.lib.viewgroup.StickScrollView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.CommonAdView;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.model.SignInfo;
import com.evmetro.znj.locallife.twolevel.GoodsListActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.recharge.BalanceRechargeActivity;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/** Daily sign-in: the user's balance and rewards, the reward chart, and the way to sign (by an ad). */
public class SignHomeActivity extends BaseActivity {
    ChartView signChart;
    StickScrollView signhomeScrollview;
    SignTitleLayout signTitleLayout;
    TextView weatherDes;
    SimpleDraweeView userImg;
    TextView userName;
    SimpleDraweeView weatherIcon;
    TextView weatherTemp;
    Button signButton;
    TextView userBalance;
    TextView yesterdayRewardRate;
    TextView yesterdayRewardBalance;
    TextView totalReward;
    CommonAdView adView;

    /**
     * This stays null until the first reply arrives.
     */
    private SignInfo mInfo;

    public static void start(Context context) {
        // As with the cart, only an Activity context is sent to login. Any other context opens the
        // screen whatever the login state.
        if (!LoginManager.checkLoginState() && context instanceof Activity) {
            NavigationUtil.toLogin(context);
            return;
        }
        context.startActivity(new Intent(context, SignHomeActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_sign_home);
    }

    @Override
    protected void initView() {
        // Category 0 is passed to GoodsListActivity.loadAds, whose comment calls it the general
        // ads.
        GoodsListActivity.loadAds(this, 0, adView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than initView means that returning from SignAdActivity
        // refreshes the signed state, the balance and the chart.
        RetrofitManager.getInstance().getLocalLifeService().getSignHome()
                .map(RxUtil.<SignInfo>transformerJson())
                .compose(RxUtil.<SignInfo>applySchedulers())
                .subscribe(new SimpleDisposableObserver<SignInfo>(this) {
                    @Override
                    public void onNext(SignInfo info) {
                        show(info);
                    }
                });
    }

    private void show(SignInfo info) {
        mInfo = info;
        userImg.setImageURI(info.avatar);
        userName.setText(info.nickname);
        weatherDes.setText(info.weather);
        weatherTemp.setText(info.temperature);
        userBalance.setText(String.format("%.2f", info.balance));
        yesterdayRewardRate.setText(info.yesterdayRate);
        yesterdayRewardBalance.setText(String.format("%.2f", info.yesterdayReward));
        totalReward.setText(String.format("%.2f", info.totalReward));
        signButton.setText(info.signed ? R.string.ll_signed_today : R.string.ll_sign_now);
        // The history list goes to ChartView as is. A null history draws nothing.
        signChart.setValues(info.history);
    }

    void toSignAdActivity() {
        // Before the first reply, mInfo is null and the sign screen opens anyway. After it, a day
        // already signed only shows a toast.
        if (mInfo != null && mInfo.signed) {
            ToastUtil.showShortToast(R.string.ll_signed_today);
            return;
        }
        startActivity(new Intent(this, SignAdActivity.class));
    }

    void signHistoryClick() {
        NavigationUtil.toHtml(this, RetrofitManager.BASE_URL + "gdmmSign/history");
    }

    void toBalance() {
        startActivity(new Intent(this, BalanceRechargeActivity.class));
    }

    void toSignReward() {
        NavigationUtil.toHtml(this, RetrofitManager.BASE_URL + "gdmmSign/reward");
    }
}
