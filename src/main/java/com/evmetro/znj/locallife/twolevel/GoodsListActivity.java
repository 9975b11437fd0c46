/*
 * Lists goods for a category, a keyword or a shop, one page of PAGE_SIZE at a time. The title box
 * shows the keyword or the title. Pulling down, a new sort or a retry loads page 1 again; pulling
 * up loads the next page. mPage moves only when a page arrives, and a short page turns off
 * pull-up. loadAds is also used from other screens to fill an ad view for a category.
 */
package com.evmetro.znj.locallife.twolevel;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.CommonAdView;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.model.GoodsItem;
import com.evmetro.znj.locallife.shop.ShopHomeActivity;
import com.evmetro.znj.locallife.twolevel.widget.GoodsListSelectLayout;
import com.evmetro.znj.search.ui.SearchHomeActivity;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/** The goods of a category (or of a search), sorted by the filter bar, ten a page. */
public class GoodsListActivity extends BaseActivity {
    /**
     * A page that returns fewer rows than this is treated as the last one.
     */
    static final int PAGE_SIZE = 10;
    private static final String KEY_CAT_ID = "key_category_id";
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_KEYWORD = "key_keyword";

    ImageView backIv;
    TextView searchEditText;
    GoodsListSelectLayout goodsListSelectLayout;
    CommonAdView adView;
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    FrameLayout jumpAreaFrame;

    private int mCatId;
    private int mShopId;
    private String mKeyword;
    /**
     * The last page that loaded successfully. A pull-up asks for the page after it.
     */
    private int mPage = 1;
    private final GoodsAdapter mAdapter = new GoodsAdapter();

    /**
     * This overload passes shop id 0.
     */
    public static void start(Context context, int catId, String title, String keyword) {
        start(context, catId, title, keyword, 0);
    }

    public static void start(Context context, int catId, String title, String keyword, int shopId) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra(KEY_CAT_ID, catId);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_KEYWORD, keyword);
        intent.putExtra(ShopHomeActivity.KEY_SHOP_ID, shopId);
        context.startActivity(intent);
    }

    @Override
    protected void parserIntent() {
        mCatId = getIntent().getIntExtra(KEY_CAT_ID, 0);
        mKeyword = getIntent().getStringExtra(KEY_KEYWORD);
        mShopId = getIntent().getIntExtra(ShopHomeActivity.KEY_SHOP_ID, 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_goods_list);
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra(KEY_TITLE);
        // The keyword takes precedence. Without one, the category title is shown.
        searchEditText.setText(!TextUtils.isEmpty(mKeyword) ? mKeyword : title);
        mPullToRefreshRecyclerView.getRefreshableView().setAdapter(mAdapter);
        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                load(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                load(mPage + 1);
            }
        });
        // A new sort starts over at page 1, so earlier pages sorted the old way are replaced.
        goodsListSelectLayout.setOnSortListener(sort -> load(1));
        load(1);
        loadAds(this, mCatId, adView);
    }

    /** Fills an ad view with the ads of a category (0: the general ones). */
    public static void loadAds(BaseActivity activity, int catId, final CommonAdView adView) {
        RetrofitManager.getInstance().getLocalLifeService().getAds(catId)
                .map(RxUtil.<List<BaseAdBean>>transformerJson())
                .compose(RxUtil.<List<BaseAdBean>>applySchedulers())
                .subscribe(new SimpleDisposableObserver<List<BaseAdBean>>() {
                    @Override
                    public void onNext(List<BaseAdBean> ads) {
                        adView.setAdList(ads);
                    }
                });
    }

    /**
     * Every call uses the current sort from the filter bar and the ids taken from the intent.
     */
    void load(final int page) {
        RetrofitManager.getInstance().getLocalLifeService()
                .getGoodsList(mCatId, mShopId, mKeyword, goodsListSelectLayout.getSort(), page, PAGE_SIZE)
                .map(RxUtil.<List<GoodsItem>>transformerJson())
                .compose(RxUtil.<List<GoodsItem>>applySchedulers())
                .subscribe(new SimpleDisposableObserver<List<GoodsItem>>(this) {
                    @Override
                    public void onNext(List<GoodsItem> list) {
                        mPullToRefreshRecyclerView.onRefreshComplete();
                        // mPage moves only on success, so a failed pull-up retries the same page
                        // next time.
                        mPage = page;
                        // Page 1 replaces the rows, and any later page is appended.
                        if (page == 1) mAdapter.setNewData(list);
                        else mAdapter.addData(list);
                        // For example, if page 3 returns 4 rows, pull-up is switched off. A later
                        // page-1 load that returns 10 rows turns it back on.
                        mPullToRefreshRecyclerView.setMode(list.size() < PAGE_SIZE
                                ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
                        showContentOrEmptyView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPullToRefreshRecyclerView.onRefreshComplete();
                    }
                });
    }

    @Override
    protected boolean hasContent() {
        return !mAdapter.getData().isEmpty();
    }

    @Override
    protected void onRetryFetchData() {
        super.onRetryFetchData();
        // A retry from the error view starts again at page 1.
        load(1);
    }

    void back() {
        finish();
    }

    void toSearch() {
        SearchHomeActivity.start(this);
    }

    void jumpArea() {
        // This jumps to the first row straight away, with no scroll animation.
        mPullToRefreshRecyclerView.getRefreshableView().scrollToPosition(0);
    }
}
