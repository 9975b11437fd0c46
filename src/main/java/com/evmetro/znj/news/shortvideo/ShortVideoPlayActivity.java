/*
 * Shows short videos full screen, one page per video. start packs a category id, a video list (as
 * JSON) and a start index into the Intent, and initView rebuilds the list from it. Each time
 * scrolling settles on a page, play stops the previous video, starts the video on that page,
 * records a click and asks for more items when it nears the end. loadMore, showContent and
 * showListError share the loading flag, so only one list request is in flight at a time. items,
 * curIndex and curVideo are shared by the pager, the adapter and the presenter callbacks.
 */
package com.evmetro.znj.news.shortvideo;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.news.shortvideo.model.ShortVideoPlayItem;
import com.evmetro.znj.news.shortvideo.presenter.ShortVideoPlayContract;
import com.evmetro.znj.news.shortvideo.presenter.ShortVideoPlayPresenter;
import com.evmetro.znj.news.shortvideo.widget.ShortVideoPlayView;
import com.evmetro.znj.util.NavigationUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen play list: one video a page, swiped up and down. The shown page plays and counts a
 * click; a tap pauses or resumes it; near the end the next videos of the category are fetched.
 */
public class ShortVideoPlayActivity extends BaseActivity<ShortVideoPlayContract.Presenter>
        implements ShortVideoPlayContract.View {
    /**
     * Set in initView and also through setPresenter; whichever runs last is the presenter used.
     */
    private ShortVideoPlayContract.Presenter mPresenter;
    private RecyclerView pager;
    /**
     * Adapter positions index straight into this list, so play, the adapter and showPraiseSuccess
     * all use the same index.
     */
    private final List<ShortVideoPlayItem> items = new ArrayList<>();
    private final PlayAdapter adapter = new PlayAdapter();
    private String catId;
    /**
     * -1 means nothing has played yet; showContent checks this to start page 0 on its own.
     */
    private int curIndex = -1;
    /**
     * The single active player; it is paused and resumed with the activity and released when the
     * page changes or the activity is destroyed.
     */
    private IjkVideoView curVideo;
    /**
     * True from loadMore until showContent or showListError runs; while it is set, further
     * loadMore calls do nothing.
     */
    private boolean loading;

    /**
     * The list goes through Gson as a JSON string so it fits in an Intent extra; position is the
     * index of the page to open first.
     */
    public static void start(Context context, String catId, List<ShortVideoPlayItem> items, int position) {
        Intent intent = new Intent(context, ShortVideoPlayActivity.class);
        intent.putExtra("catId", catId);
        intent.putExtra("videoList", new Gson().toJson(items));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_short_video_play);
    }

    @Override
    protected void initView() {
        mPresenter = new ShortVideoPlayPresenter(this);
        catId = getIntent().getStringExtra("catId");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ShortVideoPlayItem objects rather than maps.
        List<ShortVideoPlayItem> list = new Gson().fromJson(getIntent().getStringExtra("videoList"),
                new TypeToken<List<ShortVideoPlayItem>>() {
                }.getType());
        // A missing extra gives null; the list then stays empty and is filled by loadMore below.
        if (list != null) items.addAll(list);
        pager = findViewById(R.id.rv_short_video_play);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        pager.setLayoutManager(manager);
        pager.setAdapter(adapter);
        // Snapping makes every fling come to rest on exactly one page, which is what lets the idle
        // callback pick a single page.
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The result is -1 when no page is fully visible; play ignores negative
                    // indexes.
                    play(manager.findFirstCompletelyVisibleItemPosition());
                }
            }
        });
        final int position = getIntent().getIntExtra("position", 0);
        pager.scrollToPosition(position);
        // Deferred so the pager has laid out the page after scrollToPosition; if the holder still
        // does not exist, play returns without effect.
        pager.post(new Runnable() {
            @Override
            public void run() {
                play(position);
            }
        });
        // With no items passed in, the first batch is fetched; showContent then starts page 0
        // because curIndex is still -1.
        if (items.isEmpty()) loadMore();
    }

    private void play(int index) {
        // Settling again on the page that is already playing must not restart it or count another
        // click.
        if (index < 0 || index == curIndex) return;
        RecyclerView.ViewHolder holder = pager.findViewHolderForAdapterPosition(index);
        // curIndex is left unchanged here, so a later call for the same index can still succeed
        // once the page exists.
        if (holder == null) return;
        // Releasing the previous player first keeps only one video decoding at a time.
        if (curVideo != null) curVideo.release();
        curIndex = index;
        ShortVideoPlayItem item = items.get(index);
        curVideo = holder.itemView.findViewById(R.id.video_view);
        curVideo.setUrl(item.getVideoUrl());
        curVideo.start();
        mPresenter.addClickHandle(item.getId());
        // Prefetches while two pages remain: with 10 items, reaching index 8 or 9 calls loadMore,
        // which the loading flag keeps to one request.
        if (index >= items.size() - 2) loadMore();
    }

    private void loadMore() {
        if (loading) return;
        loading = true;
        // The id of the last item is the cursor for the next batch. With an empty list there is no
        // cursor (null), and the final true asks for the list to be replaced.
        mPresenter.getShorVideoList(catId, 1, items.isEmpty() ? null : items.get(items.size() - 1).getId(),
                items.isEmpty());
    }

    @Override
    public void showContent(List<ShortVideoPlayItem> videoPlayItems, boolean isRemoveData) {
        loading = false;
        // A replacing result resets the whole adapter; an appended batch is announced as an insert
        // at the old size, for example 10 items plus 5 gives an insert of 5 at position 10.
        if (isRemoveData) {
            items.clear();
            items.addAll(videoPlayItems);
            adapter.notifyDataSetChanged();
        } else {
            items.addAll(videoPlayItems);
            adapter.notifyItemRangeInserted(items.size() - videoPlayItems.size(), videoPlayItems.size());
        }
        // Covers the first load into an empty list. Once something has played, new batches only
        // extend the pager.
        if (curIndex < 0) {
            pager.post(new Runnable() {
                @Override
                public void run() {
                    play(0);
                }
            });
        }
    }

    @Override
    public void showListError() {
        // Clearing the flag lets the next approach to the end of the list retry the request.
        loading = false;
    }

    /**
     * curIndex here is the adapter position that the praise click passed to the presenter, not the
     * field. The count string is parsed and stepped by one, so "12" becomes "13" on praise and
     * "11" on unpraise.
     */
    @Override
    public void showPraiseSuccess(int curIndex, boolean isPraised) {
        ShortVideoPlayItem item = items.get(curIndex);
        item.setIsPraise(isPraised ? "1" : "0");
        item.setPraiseNum(String.valueOf(Integer.parseInt(item.getPraiseNum()) + (isPraised ? 1 : -1)));
        // The item is passed as a payload, but only the two-argument onBindViewHolder exists, so
        // the whole page is rebound; that rebind refreshes the count and the selected state.
        adapter.notifyItemChanged(curIndex, item);
    }

    @Override
    public void setPresenter(ShortVideoPlayContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (curVideo != null) curVideo.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (curVideo != null) curVideo.resume();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the presenter's subscriptions are dropped and before
        // super.onDestroy.
        if (curVideo != null) curVideo.release();
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    /**
     * One page per item. The player and its tap control are set up once per holder in
     * onCreateViewHolder; binding only fills the text and the click handlers.
     */
    private class PlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View page = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_short_video_play, parent, false);
            final IjkVideoView video = page.findViewById(R.id.video_view);
            // Looping makes a video repeat for as long as its page stays current.
            video.setPlayerConfig(new PlayerConfig.Builder().setLooping().build());
            BaseVideoController controller = new BaseVideoController(parent.getContext());
            ShortVideoPlayView playView = new ShortVideoPlayView(parent.getContext());
            // Tapping the page toggles only this holder's player, paused or resumed in place.
            playView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (video.isPlaying()) {
                        video.pause();
                    } else {
                        video.resume();
                    }
                }
            });
            controller.addControlComponent(playView);
            video.setVideoController(controller);
            // ViewHolder is abstract, so an empty anonymous subclass wraps the page view.
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final ShortVideoPlayItem item = items.get(position);
            View v = holder.itemView;
            ((TextView) v.findViewById(R.id.tv_title)).setText(item.getTitle());
            TextView praise = v.findViewById(R.id.tv_praise);
            praise.setText(item.getPraiseNum());
            // The praise view is selected only when isPraise is exactly "1"; showPraiseSuccess
            // writes "1" or "0".
            praise.setSelected("1".equals(item.getIsPraise()));
            praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Users who are not logged in are sent to login and nothing is sent to the
                    // presenter.
                    if (!LoginManager.checkLoginState()) {
                        NavigationUtil.toLogin(ShortVideoPlayActivity.this);
                    } else {
                        // The position is read at click time, so a holder rebound to another page
                        // reports its current index.
                        mPresenter.praise(holder.getAdapterPosition(), item);
                    }
                }
            });
            ((TextView) v.findViewById(R.id.tv_comment)).setText(String.valueOf(item.getCommentNum()));
            v.findViewById(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShortVideoDetailActivity.start(ShortVideoPlayActivity.this, item.getId());
                }
            });
            v.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The presenter receives the activity as well as the id, so it can act on this
                    // screen once the video info arrives.
                    mPresenter.getShortVideoInfo(ShortVideoPlayActivity.this, item.getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
