/*
 * Shows one category's short-video feed in a pull-to-refresh list. fetchData loads the first
 * batch, and loadMore asks for the next batch, using the last item's id as the cursor. Both go
 * through the presenter, which answers in showContent or showError. isRefresh tells showContent
 * whether to replace or append, loading blocks overlapping requests, and hasMore stops paging
 * after a short batch. Each row can praise through the presenter (login required), share by
 * fetching the video info, or open ShortVideoPlayActivity with the whole list and the tapped
 * position.
 */
package com.evmetro.znj.news.shortvideo;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.news.shortvideo.model.ShortVideoPlayItem;
import com.evmetro.znj.news.shortvideo.presenter.ShortVideoItemContract;
import com.evmetro.znj.news.shortvideo.presenter.ShortVideoItemPresenter;
import com.evmetro.znj.util.NavigationUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * One category's feed: pull to refresh, more on reaching the end, praise and share per row, and
 * a tap opens the full-screen player at that video.
 */
public class ShortVideoItemFragment extends BaseFragment implements ShortVideoItemContract.View {
    /**
     * A batch with fewer items than this ends paging.
     */
    private static final int PAGE_SIZE = 10;

    private ShortVideoItemContract.Presenter mPresenter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Shared with the inner VideoAdapter, which reads it directly and keeps no copy.
     */
    private final List<ShortVideoPlayItem> items = new ArrayList<>();
    private final VideoAdapter adapter = new VideoAdapter();
    private String catId;
    /**
     * True for a first-page load, which replaces the list; false for loadMore, which appends.
     */
    private boolean isRefresh;
    private boolean loading;
    private boolean hasMore;

    public static ShortVideoItemFragment newInstance(String catId) {
        ShortVideoItemFragment fragment = new ShortVideoItemFragment();
        Bundle args = new Bundle();
        args.putString("catId", catId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_video_item;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set by newInstance; it selects the category for every request.
        catId = getArguments().getString("catId");
        mPresenter = new ShortVideoItemPresenter(this);
        refreshLayout = view.findViewById(R.id.srl_short_video);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchData();
            }
        });
        final RecyclerView list = view.findViewById(R.id.rv_short_video);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        list.setLayoutManager(manager);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires when the last visible row is the last item. With 10 items, it fires at
                // position 9. With no items, the test passes (-1), but loadMore returns early.
                if (manager.findLastVisibleItemPosition() >= items.size() - 1) loadMore();
            }
        });
        fetchData();
    }

    private void fetchData() {
        // A refresh sends a null cursor, which requests the first batch.
        isRefresh = true;
        loading = true;
        mPresenter.getShorVideoList(catId, 1, null);
    }

    private void loadMore() {
        // Skips when a request is already running, paging has ended, or there is no last item to
        // use as the cursor.
        if (loading || !hasMore || items.isEmpty()) return;
        isRefresh = false;
        loading = true;
        // The page argument stays 1; the next batch is located by the last item's id.
        mPresenter.getShorVideoList(catId, 1, items.get(items.size() - 1).getId());
    }

    @Override
    public void showContent(List<ShortVideoPlayItem> list) {
        if (isRefresh) items.clear();
        items.addAll(list);
        // For example, a batch of 10 keeps paging open and a batch of 4 ends it.
        hasMore = list.size() >= PAGE_SIZE;
        loading = false;
        // Also stops the pull-to-refresh spinner, whichever request this answers.
        refreshLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        // Clears loading so that a later scroll or pull can retry; hasMore keeps its last value.
        loading = false;
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showPraiseSuccess(int position, boolean isPraise) {
        // position is the adapter position captured at tap time. The flag flips between "1" and
        // "0", and the count moves by one, so "12" becomes "13" on praise. getPraiseNum must parse
        // as an integer.
        ShortVideoPlayItem item = items.get(position);
        item.setIsPraise(isPraise ? "1" : "0");
        item.setPraiseNum(String.valueOf(Integer.parseInt(item.getPraiseNum()) + (isPraise ? 1 : -1)));
        // Only the praised row is redrawn.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void setPresenter(ShortVideoItemContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showErrorCallback(Throwable e) {
        ToastUtil.showShortToast(e.getMessage() != null ? e.getMessage() : "请求失败");
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onDestroyView() {
        mPresenter.unSubscribe();
        super.onDestroyView();
    }

    /**
     * Inner class so that it can read the fragment's items list and presenter.
     */
    private class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_short_video, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final ShortVideoPlayItem item = items.get(position);
            View v = holder.itemView;
            ((SimpleDraweeView) v.findViewById(R.id.iv_cover)).setImageURI(item.getVideoImgUrl());
            ((TextView) v.findViewById(R.id.tv_title)).setText(item.getTitle());
            TextView praise = v.findViewById(R.id.tv_praise);
            praise.setText(item.getPraiseNum());
            // Shows the praised state when isPraise is "1".
            praise.setSelected("1".equals(item.getIsPraise()));
            praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!LoginManager.checkLoginState()) {
                        NavigationUtil.toLogin(getActivity());
                    } else {
                        // getAdapterPosition is read at tap time, so the index still matches items
                        // if rows moved after binding.
                        mPresenter.praise(holder.getAdapterPosition(), item);
                    }
                }
            });
            v.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Share goes through the presenter with the video's id, fetching its info
                    // first.
                    mPresenter.getShortVideoInfo(getActivity(), item.getId());
                }
            });
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the whole loaded list and the tapped position, so the player opens at
                    // this video.
                    ShortVideoPlayActivity.start(getActivity(), catId, items, holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
