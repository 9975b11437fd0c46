/*
 * Header view for a video detail screen: it shows the current episode's title, date, play count,
 * description, favourite state, comment count and comment sort order, plus a horizontal episode
 * selector. The host passes the episode list and a ChangePlayInfo callback through setEpisodeList
 * or setData, and fills the text views through setCurEpisodeItem or setData. When an episode is
 * picked in the selector or the anthology dialog, the header updates pos and episodeItem and
 * passes the choice to that callback. The view fields are bound in onFinishInflate, and every
 * setter writes to them, so binding must run first. The comment sort order is saved per album
 * through RealmHelper and reloaded whenever an episode is shown.
 */
package com.evmetro.znj.zjfm.video_detail;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjAlbumSort;
import com.evmetro.znj.zjfm.bean.ZjEpisodeItem;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.video_detail.adatper.VideoSelectionTxtAdapter;
import com.evmetro.znj.zjfm.view.ExpandableTextView;
import com.evmetro.znj.zjfm.view.ZjEventCode;

import java.util.List;

public class ZJVideoDetaiHead extends LinearLayout {

    /**
     * Created anew on each tap of the selections view; the field holds the latest dialog.
     */
    DialogVideoAnthologyFragment anthologyFragment;
    TextView videoTitle;
    TextView videoDate;
    TextView playNum;
    ExpandableTextView tvDesc;
    ImageView ivOpenClose;
    TextView tvCollect;
    RecyclerView rvSelections;
    TextView tvCommentNum;
    TextView tvSortType;
    TextView headerTip;

    /**
     * Receives episode changes; set by setEpisodeList or setData and may be null, in which case a
     * change only updates this header.
     */
    private ChangePlayInfo callback;

    private VideoSelectionTxtAdapter mAdapter;

    private List<ZjEpisodeItem> episodeItems;
    private ZjEpisodeItem episodeItem;

    /**
     * Index into episodeItems of the highlighted episode, or -1 when none is selected; the same
     * value is given to the adapter as its select index.
     */
    private int pos = -1;//跳集位置
    /**
     * Comment sort order: 0 shows the default-order label and 1, the starting value, the
     * reverse-order label; it is loaded from and saved to RealmHelper per album.
     */
    private int sortType = 1;

    public ZJVideoDetaiHead(Context context) {
        super(context);
    }

    public ZJVideoDetaiHead(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public ZJVideoDetaiHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The count is shown in parentheses, e.g. 12 becomes "( 12 )".
     */
    public void setCommentNum(int commentNum) {
        tvCommentNum.setText("( " + commentNum + " )");
    }

    /**
     * Each call builds a new adapter, so the click listener and highlight are set up again for the
     * new list.
     */
    public void setEpisodeList(List<ZjEpisodeItem> episodeItems, String episodeId, final ChangePlayInfo callback) {
        this.episodeItems = episodeItems;
        this.callback = callback;
        mAdapter = new VideoSelectionTxtAdapter(this.episodeItems);
        rvSelections.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the already-selected episode returns early, so the callback is not fired
            // twice for the same item.
            if (pos == position) {
                return;
            }
            pos = position;
            episodeItem = mAdapter.getData().get(position);
            mAdapter.setSelectIndex(position);
            mAdapter.notifyDataSetChanged();
            if (null != callback) {
                callback.getPlayInfo(episodeItem, position);
            }
        });

        // Finds the episode whose id equals episodeId; with no match, pos keeps its earlier value,
        // which is -1 on a fresh view.
        if (null != this.episodeItems && !TextUtils.isEmpty(episodeId)) {
            for (int i = 0; i < this.episodeItems.size(); i++) {
                if (this.episodeItems.get(i).getEpisodeId().equals(episodeId)) {
                    pos = i;
                    break;
                }
            }
            // The size check keeps get(pos) in range; e.g. a match at index 2 of 5 items calls the
            // callback with that item and 2.
            if (episodeItems.size() > pos && callback != null) {
                // For pos -1 the callback gets an empty ZjEpisodeItem rather than a list entry.
                callback.getPlayInfo(pos >= 0 ? mAdapter.getData().get(pos) : new ZjEpisodeItem(), pos);
            }
        }
        // Runs even when the list is null or episodeId is empty, so the highlight follows whatever
        // pos holds.
        mAdapter.setSelectIndex(pos);
        mAdapter.notifyDataSetChanged();
    }

    public int getSortType() {
        return sortType;
    }

    /**
     * Fills the header from one episode without touching pos, the list or the adapter; the sort
     * label comes from the stored album setting when one exists.
     */
    public void setCurEpisodeItem(ZjEpisodeItem episodeItem) {
        this.episodeItem = episodeItem;
        if (!StringUtils.isEmpty(this.episodeItem.getAlbumId())) {
            ZjAlbumSort albumSort = RealmHelper.getAlbumSort(this.episodeItem.getAlbumId());
            if (albumSort != null) {
                sortType = albumSort.getAlbumSort();
                tvSortType.setText(sortType == 0 ? R.string.zjfm_list_order : R.string.zjfm_list_un_order);
            }
        }
        videoTitle.setText(this.episodeItem.getEpisodeName());
        // Shows only the text before the first space in the episode time.
        videoDate.setText(this.episodeItem.getEpisodeTime().substring(0, this.episodeItem.getEpisodeTime().indexOf(" ")));
        tvDesc.setText(this.episodeItem.getEpisodeDesc());
        // The description row is hidden each time an episode is shown.
        findViewById(R.id.linear_desc).setVisibility(GONE);
        playNum.setText(this.episodeItem.getEpisodePlayCnt() + "人次播放");
        tvSortType.setText(sortType == 0 ? R.string.zjfm_list_order : R.string.zjfm_list_un_order);
        tvCommentNum.setText("( " + episodeItem.getPostNum() + " )");
        // The episode counts as a favourite only when the flag is exactly "Y"; any other value
        // shows the not-collected state.
        setIsFavorite(!StringUtils.isEmpty(this.episodeItem.getIsFavorite()) && "Y".equals(this.episodeItem.getIsFavorite()));
        // A new horizontal layout manager is set on every call.
        rvSelections.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Keeps the open/close arrow's selected state in step with whether the description is
        // expanded.
        tvDesc.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView view) {
                ivOpenClose.setSelected(true);
            }

            @Override
            public void onShrink(ExpandableTextView view) {
                ivOpenClose.setSelected(false);
            }
        });
    }

    /**
     * Unlike setEpisodeList, this neither builds an adapter nor fires the callback; episodeItems
     * must be non-null because its size is read directly.
     */
    public void setData(List<ZjEpisodeItem> episodeItems, ZjEpisodeItem episodeItem, final ChangePlayInfo callback) {
        this.episodeItems = episodeItems;
        this.episodeItem = episodeItem;
        // With no matching id, pos keeps its earlier value.
        for (int i = 0; i < episodeItems.size(); i++) {
            if (episodeItems.get(i).getEpisodeId().equals(episodeItem.getEpisodeId())) {
                pos = i;
                break;
            }
        }
        this.callback = callback;
        if (!StringUtils.isEmpty(this.episodeItem.getAlbumId())) {
            ZjAlbumSort albumSort = RealmHelper.getAlbumSort(this.episodeItem.getAlbumId());
            if (albumSort != null) {
                sortType = albumSort.getAlbumSort();
                tvSortType.setText(sortType == 0 ? R.string.zjfm_list_order : R.string.zjfm_list_un_order);
            }
        }
        initView();
    }

    /**
     * Shared redraw for setData and the anthology dialog callback; unlike setCurEpisodeItem, it
     * also sets the comment header tip and does not reapply the sort label.
     */
    private void initView() {

        videoTitle.setText(episodeItem.getEpisodeName());
        videoDate.setText(episodeItem.getEpisodeTime().substring(0, episodeItem.getEpisodeTime().indexOf(" ")));
        tvDesc.setText(episodeItem.getEpisodeDesc());
        findViewById(R.id.linear_desc).setVisibility(GONE);
        playNum.setText(episodeItem.getEpisodePlayCnt() + "人次播放");

        tvCommentNum.setText("( " + episodeItem.getPostNum() + " )");

        setIsFavorite(!StringUtils.isEmpty(episodeItem.getIsFavorite()) && "Y".equals(episodeItem.getIsFavorite()));
        rvSelections.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tvDesc.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView view) {
                ivOpenClose.setSelected(true);
            }

            @Override
            public void onShrink(ExpandableTextView view) {
                ivOpenClose.setSelected(false);
            }
        });
        headerTip.setText("观众评论");
    }

    /**
     * tvCollect's selected state also serves as the favourite flag that sendCollectRequest reads.
     */
    private void setIsFavorite(boolean isFavorite) {
        tvCollect.setSelected(isFavorite);
        tvCollect.setText(isFavorite ? "已收藏" : "收藏");
    }

    /**
     * For the current episode, sends "1" when it is shown as collected and "0" otherwise; a user
     * who is not logged in is sent to login and no request is made.
     */
    private void sendCollectRequest() {
        if (!ZjBridge.instance().isLogin()) {
            // Casts the context to Activity, so this header must be hosted in an Activity context.
            NavigationUtil.toLogin((Activity) getContext());
            return;
        }
        ZJApi.setCollectStatus(episodeItem.getEpisodeId(), "3", tvCollect.isSelected() ? "1" : "0")
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean collected) {
                        super.onNext(collected);
                        // Reads the selection again when the response arrives and flips it, so the
                        // toast and new state follow the view, not the returned Boolean.
                        boolean isCollected = tvCollect.isSelected();
                        ToastUtil.showShortToast(isCollected ? "取消收藏！" : "添加收藏成功！");
                        setIsFavorite(!isCollected);
                    }
                });
    }

    /**
     * Click entry point for the four views wired in ZJVideoDetaiHead_ViewBinding; the view id
     * picks the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_open_close:
                tvDesc.toggle();
                break;
            case R.id.tv_collect:
                sendCollectRequest();
                break;
            case R.id.tv_selections:
                // The dialog's callback updates pos, episodeItem and the selector's highlight,
                // notifies the outer callback, then redraws the header.
                anthologyFragment = DialogVideoAnthologyFragment.newInstance(episodeItem.getAlbumId(), episodeItem.getEpisodeId());
                anthologyFragment.setCallback((episodeItem, pos) -> {
                    this.pos = pos;
                    this.episodeItem = episodeItem;
                    if (mAdapter != null) {
                        mAdapter.setSelectIndex(pos);
                        mAdapter.notifyDataSetChanged();
                    }
                    if (callback != null) {
                        callback.getPlayInfo(episodeItem, this.pos);
                    }
                    initView();
                });
                // The context must be a ZJVideoDetailActivity to supply the fragment manager.
                anthologyFragment.show(((ZJVideoDetailActivity) getContext()).getSupportFragmentManager(), "DialogVideoAnthologyFragment");
                break;
            case R.id.tv_sort_type:
                // Each menu choice sets the label and sortType and posts an event for the comment
                // list; sortType is then saved for the album, even for an id that matches neither
                // case.
                DialogUtil.showEditPop(getContext(), view, id -> {
                    switch (id) {
                        case R.id.tv_default_order:
                            tvSortType.setText(R.string.zjfm_list_order);
                            sortType = 0;
                            EventBusUtil.postEvent(new EventBean<>(ZjEventCode.ZJFM_POSTLIST_DEFAULT));
                            break;
                        case R.id.tv_reverse_order:
                            tvSortType.setText(R.string.zjfm_list_un_order);
                            sortType = 1;
                            EventBusUtil.postEvent(new EventBean<>(ZjEventCode.ZJFM_POSTLIST_RESOVER));
                            break;
                    }
                    ZjAlbumSort albumSort = new ZjAlbumSort();
                    albumSort.setAlbumId(episodeItem.getAlbumId());
                    albumSort.setAlbumSort(sortType);
                    RealmHelper.insertAlbumSort(albumSort);
                });
                break;
        }
    }

    /**
     * Receives the chosen episode and its index in the list, or -1 when none matches.
     */
    public interface ChangePlayInfo {
        void getPlayInfo(ZjEpisodeItem episodeItem, int pos);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds the view fields once inflation is done; every setter depends on this having run.
        ButterKnife.bind(this, this);
    }
}
