/*
 * Shows the rules for one user tag and lets the user apply for it. The tag id comes from the
 * intent, defaulting to 0, and is used to load the rule under "gdmmUserTag". The loaded tag's id
 * then replaces it, its name becomes the toolbar title, and its title field is rendered as HTML.
 * doTagApplication sends the current id to "gdmmUserTagApply" and closes the screen on success.
 */
package com.evmetro.znj.mine.tag.ui;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.wallet.Wallet;
import com.evmetro.znj.mine.wallet.WalletItem;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

/** A user tag's rules; apply asks for the tag. */
public class TagApplicationActivity extends BaseActivity {
    ToolbarActionbar mToolbar;
    WebView mWebView;
    int mTagId;

    public static void start(Context context, int tagId) {
        context.startActivity(new Intent(context, TagApplicationActivity.class).putExtra("tagId", tagId));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_tag_application);
    }

    @Override
    protected void parserIntent() {
        mTagId = getIntent().getIntExtra("tagId", 0);
    }

    @Override
    protected void initView() {
        Wallet.service().invoke(Wallet.params("gdmmUserTag", "getRule", "tagId", mTagId))
                .map(RxUtil.<WalletItem>transformerJson())
                .compose(RxUtil.<WalletItem>applySchedulers())
                .subscribe(new SimpleDisposableObserver<WalletItem>(this) {
                    @Override
                    public void onNext(WalletItem tag) {
                        // An application made after the rule has loaded sends the id the server
                        // returned; one made before sends the id from the intent.
                        mTagId = tag.id;
                        mToolbar.setTitle(tag.name);
                        // A null base URL and history URL load the HTML as inline data, decoded as
                        // UTF-8.
                        mWebView.loadDataWithBaseURL(null, tag.title, "text/html", "utf-8", null);
                    }
                });
    }

    void doTagApplication() {
        Wallet.service().save(Wallet.params("gdmmUserTagApply", null, "tagId", mTagId))
                .map(RxUtil.<WalletItem>transformerJson())
                .compose(RxUtil.<WalletItem>applySchedulers()).compose(RxUtil.<WalletItem>applyLoadingIndicator(this))
                .subscribe(new SimpleDisposableObserver<WalletItem>(this) {
                    @Override
                    public void onNext(WalletItem result) {
                        ToastUtil.showShortToast(R.string.tag_applied);
                        finish();
                    }
                });
    }
}
