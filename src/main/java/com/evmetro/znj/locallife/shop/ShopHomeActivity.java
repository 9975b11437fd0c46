/*
 * Shows a shop: a pager whose first tab is the shop's home and whose other tabs are all its goods,
 * plus a header filled from one shop request. The shop id comes from a link's "id" query parameter
 * or from the intent extra. mShop stays null until the request succeeds, and the share menu item
 * and the introduction, address and phone rows do nothing until then.
 */
package com.evmetro.znj.locallife.shop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.model.ShopInfo;
import com.evmetro.znj.locallife.shop.map.LocationMapActivity;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.search.ui.SearchShopActivity;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/** A shop: its header, a home tab and an all-goods tab, and its introduction, address and phone. */
public class ShopHomeActivity extends BaseActivity {
    /**
     * Also the argument key ShopAllGoodsFragment reads its shop id from.
     */
    public static final String KEY_SHOP_ID = "key_shop_id";

    ViewPager mPager;
    TabLayout mTabLayout;
    SimpleDraweeView shopPic;
    BadgeView messagePointBv;
    BadgeView messageNumBv;
    TextView shopName;
    TextView shopGoodsNum;
    TextView shopGoodsSalesNum;
    ImageView mBackIv;
    AwesomeTextView searchTv;
    ImageView settingIv;

    private int mShopId;
    private ShopInfo mShop;

    /**
     * Opens the shop screen for the given id through the intent extra.
     */
    public static void start(Context context, int shopId) {
        Intent intent = new Intent(context, ShopHomeActivity.class);
        intent.putExtra(KEY_SHOP_ID, shopId);
        context.startActivity(intent);
    }

    @Override
    protected void parserIntent() {
        Uri link = getIntent().getData();
        // A link without a numeric "id" parameter throws NumberFormatException; without a link, a
        // missing extra gives shop id 0.
        mShopId = link != null ? Integer.parseInt(link.getQueryParameter("id")) : getIntent().getIntExtra(KEY_SHOP_ID, 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shop_home);
    }

    @Override
    protected void initView() {
        // The number of tabs comes from the string array; position 0 is the home fragment and
        // every other position is all goods.
        final String[] titles = getResources().getStringArray(R.array.ll_shop_tabs);
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? ShopHomeFragment.newInstance(mShopId) : ShopAllGoodsFragment.newInstance(mShopId);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        mTabLayout.setupWithViewPager(mPager);
        // The header fields are filled only when the shop request succeeds.
        RetrofitManager.getInstance().getLocalLifeService().getShop(mShopId)
                .map(RxUtil.<ShopInfo>transformerJson())
                .compose(RxUtil.<ShopInfo>applySchedulers())
                .subscribe(new SimpleDisposableObserver<ShopInfo>(this) {
                    @Override
                    public void onNext(ShopInfo shop) {
                        // Saved so that the menu and the row clicks can use the shop later.
                        mShop = shop;
                        shopPic.setImageURI(shop.logo);
                        shopName.setText(shop.name);
                        shopGoodsNum.setText(getString(R.string.ll_shop_goods_num, shop.goodsNum));
                        shopGoodsSalesNum.setText(getString(R.string.ll_sales, shop.salesNum));
                    }
                });
    }

    void back() {
        finish();
    }

    void toSearch() {
        SearchShopActivity.start(this, mShopId);
    }

    void setting() {
        PopupMenu menu = new PopupMenu(this, settingIv);
        // Item id 1 is share and 2 is back home; the handler below dispatches on these ids.
        menu.getMenu().add(Menu.NONE, 1, 0, R.string.ll_share);
        menu.getMenu().add(Menu.NONE, 2, 1, R.string.ll_back_home);
        menu.setOnMenuItemClickListener(item -> {
            // Share is ignored until the shop has loaded, because it needs the name, intro and
            // logo.
            if (item.getItemId() == 1 && mShop != null) {
                ShareUtil.getInstance().showShareDialog(this, mShop.name, mShop.intro,
                        ShareUtil.getShareUrl(ShareEnum.SHOP, String.valueOf(mShopId)), mShop.logo);
            } else if (item.getItemId() == 2) {
                Intent intent = new Intent(this, MainActivity.class);
                // Opens the main screen on the local-life tab; CLEAR_TOP clears any activities
                // above an existing main screen.
                intent.putExtra("intent_key_fragment_pos", Constants.TAB_INDEX_LOCALLIFE);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            return true;
        });
        menu.show();
    }

    /**
     * One handler for the three rows, told apart by view id; it does nothing before the shop has
     * loaded.
     */
    void shopIntroduceClick(RelativeLayout view) {
        if (mShop == null) return;
        int id = view.getId();
        if (id == R.id.shop_introduce_rela) {
            new AlertDialog.Builder(this).setTitle(mShop.name).setMessage(mShop.intro).setPositiveButton(android.R.string.ok, null).show();
        } else if (id == R.id.shop_addr_rela) {
            LocationMapActivity.start(this, mShop);
        } else if (id == R.id.shop_tell_rela) {
            // ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
            // permission.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mShop.phone)));
        }
    }
}
