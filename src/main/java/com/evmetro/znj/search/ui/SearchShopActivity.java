/*
 * Keyword search inside one shop. The shop id comes from the launching intent, set by start. Typed
 * keywords (via the keyboard search action) and history taps both go through search. search trims
 * the keyword, refuses an empty one, records it under its own history key and opens the goods list
 * filtered by the shop.
 */
package com.evmetro.znj.search.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.locallife.shop.ShopHomeActivity;
import com.evmetro.znj.locallife.twolevel.GoodsListActivity;
import com.evmetro.znj.search.widget.SearchHistoryLayout;
import com.evmetro.znj.util.ToastUtil;

/** Search the goods of one shop; results open in the goods list. */
public class SearchShopActivity extends BaseActivity {
    LinearLayout searchContentLayout;
    SearchHistoryLayout searchHisLayout;
    EditText searchEditText;

    private int mShopId;

    public static void start(Context context, int shopId) {
        Intent intent = new Intent(context, SearchShopActivity.class);
        intent.putExtra(ShopHomeActivity.KEY_SHOP_ID, shopId);
        context.startActivity(intent);
    }

    @Override
    protected void parserIntent() {
        // Defaults to 0 when the activity is started without the extra.
        mShopId = getIntent().getIntExtra(ShopHomeActivity.KEY_SHOP_ID, 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_shop);
    }

    @Override
    protected void initView() {
        // Uses its own key, so shop searches do not mix with the home search history.
        searchHisLayout.setHistoryKey("search_history_shop", this::search);
        // Returns true only for the search action, so other editor actions keep their default
        // handling.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(searchEditText.getText().toString());
                return true;
            }
            return false;
        });
    }

    void search(String keyword) {
        keyword = keyword.trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortToast(R.string.ll_search_empty);
            return;
        }
        // Writes the trimmed keyword back, which also fills the box when a history tag was tapped.
        searchEditText.setText(keyword);
        searchHisLayout.addHistory(keyword);
        GoodsListActivity.start(this, 0, null, keyword, mShopId);
    }

    void cancelClick() {
        finish();
    }

    void deleteKeyWord() {
        searchEditText.setText("");
    }
}
