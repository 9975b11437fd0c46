/*
 * Radio search screen. Hot-search keys load once into a horizontal list, and tapping one fills the
 * box and searches. A search starts from the button, the keyboard's search action, a hot key, or a
 * tab change while the box has text, and each reads the trimmed key and the current type. Each
 * result set goes into one result list whose adapter is swapped. Anchors go straight into their
 * adapter, while albums are flattened into header rows and items, audio first and then video. An
 * empty result shows a toast.
 */
package com.evmetro.znj.zjfm.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.anchor.ZjAnchorDetailActivity;
import com.evmetro.znj.zjfm.bean.ZjAlbumItem;
import com.evmetro.znj.zjfm.bean.ZjHotSearchItem;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.radio.adapter.ZjCollectionAlbumAdapter;
import com.evmetro.znj.zjfm.search.adapter.ZjAnchorListAdapter;
import com.evmetro.znj.zjfm.search.bean.SearchItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Radio search: the hot searches, and a key searched as albums (type 1) or anchors (type 2).
 * An empty key is refused.
 */
public class ZjSerachActivity extends BaseZJActivity {
    /**
     * These values are sent as the type of getSearchResult and also choose how the result is
     * shown.
     */
    public static final int TYPE_ALBUM = 1;
    public static final int TYPE_ANCHOR = 2;

    private EditText etSearch;
    private TextView tvAlbum;
    private TextView tvAnchor;
    private RecyclerView rvResult;
    /**
     * Starts at the album type; onCreate sets it again through setType.
     */
    private int searchType = TYPE_ALBUM;
    /**
     * Both adapters are created once and swapped on rvResult for each result, so the anchor click
     * listener set in onCreate keeps working between searches. The 1 is passed unchanged to
     * ZjCollectionAlbumAdapter.
     */
    private final ZjCollectionAlbumAdapter albumAdapter = new ZjCollectionAlbumAdapter(1);
    private final ZjAnchorListAdapter anchorAdapter = new ZjAnchorListAdapter();

    @Override
    protected void setContentView() {
        setContentViewWithTitle(R.layout.zjfm_activity_search);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("搜索");
        etSearch = findViewById(R.id.et_search);
        tvAlbum = findViewById(R.id.tv_type_album);
        tvAnchor = findViewById(R.id.tv_type_anchor);
        rvResult = findViewById(R.id.rv_result);
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        anchorAdapter.setOnItemClickListener((adapter, view, position) ->
                ZjAnchorDetailActivity.start(this, anchorAdapter.getItem(position).getAnchorId()));
        findViewById(R.id.tv_search_btn).setOnClickListener(v -> search());
        // Returning true consumes the search action; other actions are left to the default
        // handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        tvAlbum.setOnClickListener(v -> setType(TYPE_ALBUM));
        tvAnchor.setOnClickListener(v -> setType(TYPE_ANCHOR));
        // With the box still empty, this only styles the tabs and does not search.
        setType(TYPE_ALBUM);
        loadHotSearch();
    }

    private void setType(int type) {
        searchType = type;
        tvAlbum.setSelected(type == TYPE_ALBUM);
        tvAnchor.setSelected(type == TYPE_ANCHOR);
        tvAlbum.setTextColor(type == TYPE_ALBUM ? 0xffe52f17 : 0xff333333);
        tvAnchor.setTextColor(type == TYPE_ANCHOR ? 0xffe52f17 : 0xff333333);
        // A tab change searches again with the new type only when the box holds non-blank text.
        if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            search();
        }
    }

    private void loadHotSearch() {
        // The hot adapter is local; the click listener and the observer capture it.
        final BaseQuickAdapter<ZjHotSearchItem, BaseViewHolder> hotAdapter =
                new BaseQuickAdapter<ZjHotSearchItem, BaseViewHolder>(R.layout.zjfm_item_hot_search, null) {
                    @Override
                    protected void convert(BaseViewHolder helper, ZjHotSearchItem item) {
                        helper.setText(R.id.tv_title, item.getSearchKey());
                    }
                };
        hotAdapter.setOnItemClickListener((adapter, view, position) -> {
            etSearch.setText(hotAdapter.getItem(position).getSearchKey());
            search();
        });
        RecyclerView rvHot = findViewById(R.id.rv_hot);
        rvHot.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvHot.setAdapter(hotAdapter);
        // Loaded with applySchedulers, without the loading indicator used by search. The 1 is
        // passed as is.
        addSubscribe(ZJApi.getHomeHotSearchList(1)
                .compose(RxUtil.<List<ZjHotSearchItem>>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<List<ZjHotSearchItem>>() {
                    @Override
                    public void onNext(List<ZjHotSearchItem> items) {
                        super.onNext(items);
                        hotAdapter.setNewData(items);
                    }
                }));
    }

    private void search() {
        String key = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            ToastUtil.showShortToast("请输入搜索内容");
            return;
        }
        // The type is captured when the request is made, so the result is shown in the layout it
        // was requested for even if the tab changes before it arrives.
        final int type = searchType;
        addSubscribe(ZJApi.getSearchResult(key, type)
                .compose(RxUtil.<SearchItemInfo>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<SearchItemInfo>(this) {
                    @Override
                    public void onNext(SearchItemInfo info) {
                        super.onNext(info);
                        showResult(type, info);
                    }
                }));
    }

    private void showResult(int type, SearchItemInfo info) {
        boolean empty;
        // Anchor results ignore the album lists, and album results ignore the anchor list.
        if (type == TYPE_ANCHOR) {
            anchorAdapter.setNewData(info.getAnchorList());
            rvResult.setAdapter(anchorAdapter);
            empty = ListUtils.isEmpty(info.getAnchorList());
        } else {
            // Example: 2 audio albums and no video albums give 3 rows, a "音频专辑" header and then
            // the 2 audio items with item type 0. The video section is skipped entirely.
            List<ZjAlbumItem> rows = new ArrayList<>();
            addSection(rows, "音频专辑", info.getAudioList(), 0);
            addSection(rows, "视频专辑", info.getVideoList(), 1);
            albumAdapter.setNewData(rows);
            rvResult.setAdapter(albumAdapter);
            empty = rows.isEmpty();
        }
        // For albums, the result counts as empty only when both lists are null or empty, because
        // an empty section adds no rows.
        if (empty) {
            ToastUtil.showShortToast("没有找到相关内容");
        }
    }

    private static void addSection(List<ZjAlbumItem> rows, String title, List<ZjAlbumItem> items, int itemType) {
        if (ListUtils.isEmpty(items)) {
            return;
        }
        // The header is a new ZjAlbumItem that carries only a title and TYPE_HEADER.
        ZjAlbumItem label = new ZjAlbumItem();
        label.setTitle(title);
        label.setItemType(ZjAlbumItem.TYPE_HEADER);
        rows.add(label);
        for (ZjAlbumItem item : items) {
            // Overwrites the item type of the response's own objects, 0 for audio and 1 for video.
            item.setItemType(itemType);
            rows.add(item);
        }
    }
}
