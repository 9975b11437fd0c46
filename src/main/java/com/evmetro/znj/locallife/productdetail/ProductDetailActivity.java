/*
 * Loads one goods by id and keeps the server time from the response, handing both to the snap-up
 * block. Public getters and setSelected expose and change the selection of spec and quantity, and
 * setSelected also updates the info block. The buy and cart buttons only open the spec panel,
 * while the purchase itself happens in buyNow or addCart. Buying sends a "goodsId:specId:num"
 * string to PayActivity with no cart ids, while adding to the cart calls the server and closes the
 * panel on success.
 */
package com.evmetro.znj.locallife.productdetail;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.model.GoodsItem;
import com.evmetro.znj.locallife.pay.PayActivity;
import com.evmetro.znj.locallife.productdetail.above.widget.DiscussLayout;
import com.evmetro.znj.locallife.productdetail.above.widget.ProductInfoLayout;
import com.evmetro.znj.locallife.productdetail.above.widget.SnapUpLayout;
import com.evmetro.znj.locallife.productdetail.coupons.ObtainCouponsListFragment;
import com.evmetro.znj.locallife.productdetail.service.MMServiceHelpFragment;
import com.evmetro.znj.locallife.productdetail.standard.GoodsStandardFragment;
import com.evmetro.znj.locallife.productdetail.standard.ShoppingButtonLayout;
import com.evmetro.znj.locallife.shop.ShopHomeActivity;
import com.evmetro.znj.locallife.shoppingcart.ShoppingCartActivity;
import com.evmetro.znj.locallife.twolevel.GoodsListActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The goods detail (extra "intent_key_goods_id"): info, snap-up and review blocks, and the panels for
 * spec and quantity, coupons and purchase instructions. Buying and the cart go through the spec panel.
 */
public class ProductDetailActivity extends BaseActivity implements ShoppingButtonLayout.OnShoppingListener {
    public static final String KEY_GOODS_ID = "intent_key_goods_id";

    /**
     * 0 when the extra is missing; the request is still made with it.
     */
    private int mGoodsId;
    private GoodsItem mGoods;
    /**
     * Read from the raw detail response before parsing and passed to SnapUpLayout.
     */
    private long mServerTime;
    /**
     * Chosen spec, or null; null sends spec id 0 and leaves the goods price in use.
     */
    private GoodsItem.GoodsSpec mSpec;
    /**
     * Quantity, 1 until setSelected changes it.
     */
    private int mNum = 1;
    private ProductInfoLayout mInfoLayout;
    private SnapUpLayout mSnapUpLayout;
    private DiscussLayout mDiscussLayout;
    private ShoppingButtonLayout mButtonLayout;
    /**
     * Holds whichever panel fragment is open; its visibility tells onBackPressed whether a panel
     * is open.
     */
    private View mPanel;
    private boolean mBuyAfterStandard;

    @Override
    protected void parserIntent() {
        mGoodsId = getIntent().getIntExtra(KEY_GOODS_ID, 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_product_detail);
    }

    @Override
    protected void initView() {
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle(getString(R.string.ll_goods_detail));
        mInfoLayout = findViewById(R.id.product_detail_info);
        mSnapUpLayout = findViewById(R.id.product_detail_snap_up);
        mDiscussLayout = findViewById(R.id.product_detail_discuss);
        mButtonLayout = findViewById(R.id.product_detail_buttons);
        mPanel = findViewById(R.id.product_detail_panel);
        mButtonLayout.setOnShoppingListener(this);
        findViewById(R.id.product_detail_cart).setOnClickListener(v -> ShoppingCartActivity.start(this));
        findViewById(R.id.product_detail_shop).setOnClickListener(v -> ShopHomeActivity.start(this, mGoods.shopId));
        findViewById(R.id.product_detail_video).setOnClickListener(v -> PlayerActivity.start(this, mGoods.videoUrl));
        RetrofitManager.getInstance().getLocalLifeService().getGoodsDetail(mGoodsId)
                .map(cb -> {
                    mServerTime = cb.getServerTime();
                    return RxUtil.<GoodsItem>transformerJson().apply(cb);
                })
                .compose(RxUtil.<GoodsItem>applySchedulers())
                .subscribe(new SimpleDisposableObserver<GoodsItem>(this) {
                    @Override
                    public void onNext(GoodsItem goods) {
                        showGoods(goods);
                    }
                });
    }

    private void showGoods(GoodsItem goods) {
        mGoods = goods;
        ((SimpleDraweeView) findViewById(R.id.product_detail_image)).setImageURI(goods.imgUrl);
        findViewById(R.id.product_detail_video).setVisibility(TextUtils.isEmpty(goods.videoUrl) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.product_detail_shop)).setText(getString(R.string.ll_to_shop, goods.shopName));
        mInfoLayout.setGoods(goods);
        // Clears the shown selection text; mSpec and mNum keep their values.
        mInfoLayout.setSelected(null);
        mSnapUpLayout.setGoods(goods, mServerTime);
        mDiscussLayout.setDiscusses(goods.discusses, goods.discussCount);
        // Passes whether there is stock and whether the goods are physical (goodsType 1).
        mButtonLayout.setState(goods.stock > 0, goods.goodsType == 1);
    }

    public GoodsItem getGoods() {
        return mGoods;
    }

    public GoodsItem.GoodsSpec getSelectedSpec() {
        return mSpec;
    }

    public int getSelectedNum() {
        return mNum;
    }

    public void setSelected(GoodsItem.GoodsSpec spec, int num) {
        mSpec = spec;
        mNum = num;
        // A null spec clears the shown text but still stores num.
        mInfoLayout.setSelected(spec == null ? null : getString(R.string.ll_selected_standard, spec.name, num));
    }

    /** The price of one: the snap-up price while the sale runs, else the spec's or the goods' price. */
    public double unitPrice() {
        // E.g. goods at 30, a spec at 35 and a snap-up price of 20: 20 during the sale, 35 with
        // the spec otherwise, 30 with no spec.
        if (mGoods.snapUp && mSnapUpLayout.getState() == SnapUpLayout.ON_SALE) return mGoods.snapUpPrice;
        return mSpec != null ? mSpec.price : mGoods.price;
    }

    private void showPanel(Fragment fragment) {
        mPanel.setVisibility(View.VISIBLE);
        // Replaces any open panel; commitNow applies it at once, and allowing state loss keeps it
        // from throwing after state is saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.product_detail_panel, fragment).commitNowAllowingStateLoss();
    }

    public void closePanel() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.product_detail_panel);
        // Removes the fragment as well as hiding the container.
        if (f != null) getSupportFragmentManager().beginTransaction().remove(f).commitNowAllowingStateLoss();
        mPanel.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open panel first and leaves the screen only when none is open.
        if (mPanel.getVisibility() == View.VISIBLE) closePanel();
        else super.onBackPressed();
    }

    public void showStandard() {
        // Does nothing until the goods have loaded.
        if (mGoods != null) showPanel(new GoodsStandardFragment());
    }

    public void showCoupons() {
        showPanel(new ObtainCouponsListFragment());
    }

    public void showServiceHelp() {
        showPanel(new MMServiceHelpFragment());
    }

    /**
     * Both buttons only open the spec panel; the purchase or cart call comes later through buyNow
     * or addCart.
     */
    @Override
    public void onBuyNow() {
        showStandard();
    }

    @Override
    public void onAddCart() {
        showStandard();
    }

    /** Snap-up goods are sold only while the sale runs. */
    private boolean canBuy() {
        // Not logged in: opens login and stops.
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(this);
            return false;
        }
        // Normal goods skip this check; a snap-up sale not yet started or already ended is refused
        // with its own toast.
        if (mGoods.snapUp) {
            int state = mSnapUpLayout.getState();
            if (state != SnapUpLayout.ON_SALE) {
                ToastUtil.showShortToast(state == SnapUpLayout.NOT_STARTED ? R.string.ll_snap_up_not_started : R.string.ll_snap_up_ended);
                return false;
            }
        }
        return true;
    }

    public void buyNow() {
        if (!canBuy()) return;
        // Closes the panel before leaving so it isn't open on return.
        closePanel();
        // E.g. goods 12, spec 3, quantity 2 gives "12:3:2"; no spec sends 0, and the null cart ids
        // mean no cart row is paid.
        PayActivity.start(this, mGoods.id + ":" + (mSpec == null ? 0 : mSpec.id) + ":" + mNum, null);
    }

    public void addCart() {
        if (!canBuy()) return;
        // The panel closes only after the server accepts; on failure it stays open.
        RetrofitManager.getInstance().getLocalLifeService().addCart(mGoods.id, mSpec == null ? 0 : mSpec.id, mNum)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>applySchedulers())
                .subscribe(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean ok) {
                        closePanel();
                        ToastUtil.showShortToast(R.string.ll_cart_added);
                    }
                });
    }

    public void setRemind() {
        // Needs login like canBuy, but the snap-up state isn't checked.
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(this);
            return;
        }
        RetrofitManager.getInstance().getLocalLifeService().setSnapUpRemind(mGoods.id)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>applySchedulers())
                .subscribe(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean ok) {
                        // Lets the snap-up block show that the reminder is set.
                        mSnapUpLayout.onRemindSet();
                        ToastUtil.showShortToast(R.string.ll_remind_set);
                    }
                });
    }

    public void share() {
        // The share link is built from the goods id.
        ShareUtil.getInstance().showShareDialog(this, mGoods.name, mGoods.desc,
                ShareUtil.getShareUrl(ShareEnum.GOODS_DETAIL, String.valueOf(mGoods.id)), mGoods.imgUrl);
    }

    public void publishDiscuss() {
        // Reviews are written on a web page opened with the goods id.
        NavigationUtil.toHtml(this, RetrofitManager.BASE_URL + "gdmmGoods/discuss?id=" + mGoods.id);
    }

    public void toSecondaryZone() {
        // Opens the goods list of this goods' zone by its category id and name.
        GoodsListActivity.start(this, mGoods.zoneCatId, mGoods.zoneName, null);
    }
}
