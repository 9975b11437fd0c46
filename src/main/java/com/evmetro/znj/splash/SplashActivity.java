/*
 * Launch screen. initView starts LoadIntentService, requests the splash ad with retry and runs a
 * countdown, keeping both subscriptions in mDisposables. Every route onward goes through toMain:
 * countdown end or error, a skip tap, or an ad tap. toMain clears the subscriptions, starts
 * MainActivity and finishes this screen.
 */
package com.evmetro.znj.splash;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.splash.service.LoadIntentService;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/** The launch screen: the launch ad with a countdown, then the main screen. */
public class SplashActivity extends BaseActivity {

    static final int COUNT_DOWN_SECONDS = 3;

    TextView mCountDownView;
    SimpleDraweeView mAdImage;

    /**
     * Null until an ad arrives; ad taps are ignored until then.
     */
    private BaseAdBean mAd;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void initView() {
        startService(new Intent(this, LoadIntentService.class));
        mDisposables.add(RetrofitManager.getInstance().getApiService().getSplashAd()
                .map(RxUtil.<BaseAdBean>transformerJson())
                .compose(RxUtil.<BaseAdBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<BaseAdBean>() {
                    @Override
                    public void onNext(BaseAdBean ad) {
                        mAd = ad;
                        // The image is shown only once an ad loads. Ad errors are swallowed, so
                        // the countdown alone leads onward.
                        mAdImage.setImageURI(ad.getImgUrl());
                        mAdImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
        // Ticks 0 to 3 arrive at 0, 1, 2 and 3 seconds and show 3, 2, 1 and 0. take then
        // completes, which calls toMain at about 3 seconds.
        mDisposables.add(Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(COUNT_DOWN_SECONDS + 1)
                .subscribe(
                        tick -> mCountDownView.setText(getString(R.string.splash_skip, COUNT_DOWN_SECONDS - tick)),
                        e -> toMain(),
                        this::toMain));
    }

    void onCountDownClick() {
        toMain();
    }

    void adClickListener() {
        if (mAd == null) {
            return;
        }
        // toMain runs first, so the countdown is cancelled and the main screen started before the
        // ad target opens.
        toMain();
        NavigationUtil.toCommonAd(this, mAd);
    }

    private void toMain() {
        // A skip tap and the countdown end can both arrive; this guard starts MainActivity only
        // once.
        if (isFinishing()) {
            return;
        }
        // Disposing here stops the pending ad request and countdown before the screen finishes.
        mDisposables.clear();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }
}
