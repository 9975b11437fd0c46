/*
 * Sign-in through an ad. The ad list is fetched first, and showAd starts a countdown that tick
 * runs once a second on a main-thread Handler. Signing is enabled only when the countdown reaches
 * zero. toSign also requires the protocol checkbox, sends the shown ad's id, and on success swaps
 * the sign controls for the reward text. mIndex and mLeft hold the shown ad and the seconds left,
 * and every control method reads them.
 */
package com.evmetro.znj.locallife.sign;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.model.SignInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Sign in by an ad: the ad shows for a few seconds, then, with the protocol accepted, the user signs;
 * a day can be signed once.
 */
public class SignAdActivity extends BaseActivity {
    static final int AD_SECONDS = 5;

    ImageView backIv;
    TextView titleTv;
    SimpleDraweeView signPicIv;
    LinearLayout adCheckBoxLl;
    TextView signProtocolTv;
    LinearLayout signAdDetail;
    TextView signNextTv;
    TextView signToDetail;
    TextView sign_ad_countdown_tv;
    LinearLayout signAdCountDown;
    LinearLayout signHasDoneLl;
    TextView tv_sign_ad_done;
    LinearLayout signAdSignLayout;
    LinearLayout signAdSignBtn;
    CheckBox signCheckBox;

    /**
     * This runs on the main looper, so the countdown callbacks can touch the views directly.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<SignInfo.SignAd> mAds;
    /**
     * The index of the ad on screen, which toAdDetail and toSign both read.
     */
    private int mIndex;
    /**
     * The seconds left before signing is allowed. It runs from AD_SECONDS down to 0.
     */
    private int mLeft;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_sign_ad);
    }

    @Override
    protected void initView() {
        titleTv.setText(R.string.ll_sign_title);
        backIv.setOnClickListener(v -> finish());
        signHasDoneLl.setVisibility(View.GONE);
        RetrofitManager.getInstance().getLocalLifeService().getSignAds()
                .map(RxUtil.<List<SignInfo.SignAd>>transformerJson())
                .compose(RxUtil.<List<SignInfo.SignAd>>applySchedulers())
                .subscribe(new SimpleDisposableObserver<List<SignInfo.SignAd>>(this) {
                    @Override
                    public void onNext(List<SignInfo.SignAd> ads) {
                        mAds = ads;
                        showAd(0);
                    }
                });
    }

    /**
     * Nothing happens until the ads have arrived, and an empty list is ignored.
     */
    private void showAd(int index) {
        if (mAds == null || mAds.isEmpty()) return;
        // The modulo wraps the index. With 3 ads, moving on from index 2 asks for 3 and shows ad
        // 0.
        mIndex = index % mAds.size();
        signPicIv.setImageURI(mAds.get(mIndex).imgUrl);
        // Every ad switch restarts the full wait. The first tick then shows 5 at once.
        mLeft = AD_SECONDS;
        tick();
    }

    private void tick() {
        // Any pending tick is cleared first, so a restart from showAd leaves only one countdown
        // running instead of two ticking down together.
        mHandler.removeCallbacksAndMessages(null);
        signAdCountDown.setVisibility(mLeft > 0 ? View.VISIBLE : View.GONE);
        sign_ad_countdown_tv.setText(String.valueOf(mLeft));
        // The sign button comes on only at 0, and the countdown box is hidden at that moment. From
        // 5 this takes five posts spaced one second apart.
        signAdSignBtn.setEnabled(mLeft == 0);
        if (mLeft > 0) {
            mHandler.postDelayed(() -> {
                mLeft--;
                tick();
            }, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping pending ticks stops the countdown from running against views after the activity
        // is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    void toSignProtocolActivity() {
        NavigationUtil.toHtml(this, RetrofitManager.BASE_URL + "gdmmSign/protocol");
    }

    void toNextAd() {
        showAd(mIndex + 1);
    }

    void toAdDetail() {
        if (mAds != null && !mAds.isEmpty()) NavigationUtil.toHtml(this, mAds.get(mIndex).url);
    }

    void toSign() {
        if (mAds == null || mAds.isEmpty()) return;
        // The button state is backed up here, because a click can arrive while the countdown is
        // still running.
        if (mLeft > 0) {
            ToastUtil.showShortToast(R.string.ll_sign_watch_ad);
            return;
        }
        if (!signCheckBox.isChecked()) {
            ToastUtil.showShortToast(R.string.ll_sign_accept_protocol);
            return;
        }
        RetrofitManager.getInstance().getLocalLifeService().sign(mAds.get(mIndex).id)
                .map(RxUtil.<SignInfo>transformerJson())
                .compose(RxUtil.<SignInfo>applySchedulers())
                .subscribe(new SimpleDisposableObserver<SignInfo>(this) {
                    @Override
                    public void onNext(SignInfo info) {
                        showDone(info.reward);
                    }
                });
    }

    /**
     * Once signed, the countdown-to-sign controls and the protocol checkbox are hidden, and the
     * reward is formatted into ll_sign_done.
     */
    private void showDone(double reward) {
        signAdSignLayout.setVisibility(View.GONE);
        adCheckBoxLl.setVisibility(View.GONE);
        signHasDoneLl.setVisibility(View.VISIBLE);
        tv_sign_ad_done.setText(getString(R.string.ll_sign_done, reward));
    }
}
