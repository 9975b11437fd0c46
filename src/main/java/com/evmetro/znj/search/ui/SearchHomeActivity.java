/*
 * Search start screen with a type selector. The chosen type sets the title label, loads that
 * type's hot keywords and decides where a search goes. Hot tags and history tags are routed
 * through titleLayout.search, so every search, typed or tapped, ends in onSearch. onSearch records
 * the keyword in history and then opens either the goods list or a web search page.
 */
package com.evmetro.znj.search.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.evmetro.lib.widget.TagGroup;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.twolevel.GoodsListActivity;
import com.evmetro.znj.search.widget.ResultHomeTitleLayout;
import com.evmetro.znj.search.widget.SearchHistoryLayout;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/** Search goods or shops: the type, hot keywords and the history. Goods open in the goods list. */
public class SearchHomeActivity extends BaseActivity implements ResultHomeTitleLayout.OnSearchListener {
    /**
     * These values double as indices into the ll_search_types array and as the popup menu item
     * ids, so they must match that array's order.
     */
    static final int TYPE_GOODS = 0;
    static final int TYPE_SHOP = 1;

    LinearLayout searchContentLayout;
    TagGroup searchShopTg;
    SearchHistoryLayout searchHisLayout;
    ResultHomeTitleLayout titleLayout;
    LinearLayout hotLayout;
    LinearLayout rootLayout;

    /**
     * Read by onSearch to choose the result screen.
     */
    private int mType = TYPE_GOODS;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchHomeActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_home);
    }

    @Override
    protected void initView() {
        titleLayout.setOnSearchListener(this);
        searchShopTg.setOnTagClickListener(tag -> titleLayout.search(tag));
        // History taps also go through the title bar, so they are trimmed, shown in the box and
        // moved to the front of history again.
        searchHisLayout.setHistoryKey("search_history_home", tag -> titleLayout.search(tag));
        setType(TYPE_GOODS);
    }

    /**
     * Each call sets the label and starts a new hot-word request. The tag list is replaced with
     * the new words, and the hot section is hidden when the list is empty.
     */
    private void setType(int type) {
        mType = type;
        titleLayout.setType(getResources().getStringArray(R.array.ll_search_types)[type]);
        RetrofitManager.getInstance().getLocalLifeService().getHotWords(type)
                .map(RxUtil.<List<String>>transformerJson())
                .compose(RxUtil.<List<String>>applySchedulers())
                .subscribe(new SimpleDisposableObserver<List<String>>() {
                    @Override
                    public void onNext(List<String> words) {
                        searchShopTg.setTags(words);
                        hotLayout.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                });
    }

    void selectType() {
        PopupMenu menu = new PopupMenu(this, titleLayout);
        String[] types = getResources().getStringArray(R.array.ll_search_types);
        // Item i gets id i, so setType(item.getItemId()) maps a tap back to the same array index.
        for (int i = 0; i < types.length; i++) menu.getMenu().add(0, i, i, types[i]);
        menu.setOnMenuItemClickListener(item -> {
            setType(item.getItemId());
            return true;
        });
        menu.show();
    }

    @Override
    public void onSearch(String keyword) {
        searchHisLayout.addHistory(keyword);
        // Goods open the goods list with the keyword. Shops open a web page with the keyword
        // URI-encoded, for example "a b" becomes "a%20b".
        if (mType == TYPE_GOODS) {
            GoodsListActivity.start(this, 0, null, keyword);
        } else {
            NavigationUtil.toHtml(this, RetrofitManager.BASE_URL + "gdmmShop/search?keyword=" + Uri.encode(keyword));
        }
    }
}
