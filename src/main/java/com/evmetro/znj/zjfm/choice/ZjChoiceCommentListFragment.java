/*
 * Shows the paged listener posts of one episode of an album, under a header that holds the post
 * count, an expandable episode description and a sort-order switch. The sort order is stored per
 * album in Realm. It is read in onCreate and saved again whenever the user picks an order, which
 * then reloads page 1. fetchData loads page 1 in one of two ways. It loads the posts alone, or,
 * when resource is 1, it zips them with the episode detail and episode list into a
 * ZjEpisodeModule, which is kept in module and handed to the hosting ZjChoiceAudioDetailActivity.
 */
package com.evmetro.znj.zjfm.choice;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjAlbumSort;
import com.evmetro.znj.zjfm.bean.ZjEpisodeModule;
import com.evmetro.znj.zjfm.bean.ZjQuestionItem;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.radio.ClickMore;
import com.evmetro.znj.zjfm.radio.adapter.ZjMsgCmtsAdapter;
import com.evmetro.znj.zjfm.view.ExpandableTextView;

import io.reactivex.Observable;

import java.util.List;

public class ZjChoiceCommentListFragment extends BaseZJRefreshFragment<ZjQuestionItem> {

    private TextView tvCommentNum;
    /**
     * When this is 1, the next page-1 fetch also loads the episode detail and episode list.
     * fetchData sets it back to -1 after every page-1 request, so each setting is used for only
     * one combined load.
     */
    private int resource = -1;
    /**
     * Holds the last combined page-1 result. It stays null until a combined load has succeeded,
     * which is why the delete handler checks it before reading the post count.
     */
    ZjEpisodeModule module;
    private String episodeId;
    private TextView tvSortType;
    private ExpandableTextView tvAudioDesc;
    private String albumId;
    /**
     * The value is sent as a string to the post-list request, for example "1". A saved album sort
     * read in onCreate overrides the default.
     */
    private int sortType = 1;//0: default order, 1: reverse order

    public void setCommentNum(int num) {
        if (tvCommentNum != null) {
            // For 12 this shows "( 12 )". The null check lets the method be called before
            // onViewCreated has built the header.
            tvCommentNum.setText("( " + num + " )");
        }
    }

    public void setCommentDesc(String desc) {
        if (tvAudioDesc != null) {
            tvAudioDesc.setText(desc);
        }
    }

    public static ZjChoiceCommentListFragment newInstance(String albumId, String episodeId) {

        Bundle args = new Bundle();
        args.putString("albumId", albumId);
        args.putString("episodeId", episodeId);
        ZjChoiceCommentListFragment fragment = new ZjChoiceCommentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments come from newInstance. Without them getArguments() returns null and these
        // reads throw.
        episodeId = getArguments().getString("episodeId");
        albumId = getArguments().getString("albumId");
        // The saved order is looked up only for a non-empty album id. Otherwise sortType keeps its
        // default of 1.
        if (!StringUtils.isEmpty(albumId)) {
            ZjAlbumSort zjAlbumSort = RealmHelper.getAlbumSort(albumId);
            if (zjAlbumSort != null) {
                sortType = zjAlbumSort.getAlbumSort();
            }
        }

    }

    public ZjMsgCmtsAdapter getAdapter() {
        return (ZjMsgCmtsAdapter) mAdapter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPaddingBottom();
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ZjQuestionItem itemData = mAdapter.getItem(position);
        });

        // Stops any running scroll of the list on every layout pass, including passes caused by
        // new data or the header.
        rvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rvContent.stopScroll();
            }
        });

        // The first fetch starts before the header views are assigned below. setCommentNum and
        // setCommentDesc therefore skip the update while those fields are still null.
        fetchData(curPageIndex);


        ZjMsgCmtsAdapter zjBaseAdapter = (ZjMsgCmtsAdapter) mAdapter;
        View headerVew = View.inflate(mContext, R.layout.zjfm_item_comment_list_header, null);
        tvCommentNum = headerVew.findViewById(R.id.tv_comment_num);
        TextView tvTip = headerVew.findViewById(R.id.tv_header_tip);
        tvTip.setText("听众评论");
        tvSortType = headerVew.findViewById(R.id.tv_sort_type);
        ImageView ivOpenClose = headerVew.findViewById(R.id.iv_open_close);
        // 0 selects the default-order label, and any other value selects the reverse-order label.
        tvSortType.setText(sortType == 0 ? R.string.zjfm_list_order : R.string.zjfm_list_un_order);
        tvAudioDesc = headerVew.findViewById(R.id.tv_audio_desc);
        tvAudioDesc.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView view) {
                ivOpenClose.setSelected(true);
            }

            @Override
            public void onShrink(ExpandableTextView view) {
                ivOpenClose.setSelected(false);
            }
        });

        ivOpenClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAudioDesc.toggle();
            }
        });
        tvSortType.setOnClickListener(v -> {
            DialogUtil.showEditPop(mContext, v, id -> {
                switch (id) {
                    case R.id.tv_default_order:
                        tvSortType.setText(R.string.zjfm_list_order);
                        sortType = 0;
                        break;
                    case R.id.tv_reverse_order:
                        tvSortType.setText(R.string.zjfm_list_un_order);
                        sortType = 1;
                        break;
                    default:
                        break;
                }
                // This runs for any id the popup reports, so an unknown id still saves the
                // unchanged sortType for the album.
                ZjAlbumSort zjAlbumSort = new ZjAlbumSort();
                zjAlbumSort.setAlbumId(albumId);
                zjAlbumSort.setAlbumSort(sortType);
                RealmHelper.insertAlbumSort(zjAlbumSort);
                // With -1, the reload below fetches only the post list, using the new order, and
                // restarts paging at page 1.
                setDataResource(-1);
                setCurPageIndex(1);
                fetchData(1);

            });
        });
        zjBaseAdapter.addHeaderView(headerVew);
        zjBaseAdapter.setMoreCallback(new ClickMore() {
            @Override
            public void callback(int id, int pos) {
                switch (id) {
                    case R.id.tv_del:
                        // The post is deleted by its id together with the current user id. On
                        // success the row at pos is removed from the adapter.
                        addSubscribe(ZJApi.deleteChoicePostById(mAdapter.getItem(pos).getPostId(), ZjBridge.instance().getUserId())
                                .compose(RxUtil.applyLoadingIndicator(ZjChoiceCommentListFragment.this))
                                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                                    @Override
                                    public void onNext(Boolean data) {
                                        super.onNext(data);
                                        mAdapter.remove(pos);
                                        // The new count comes from module and not from the header
                                        // text. If module holds 5, the header shows "( 4 )" and 4
                                        // is stored back. Without module the count becomes -1, so
                                        // the header is left unchanged.
                                        int postNum = 0;
                                        if (module != null && module.getZjEpisodeItem() != null) {
                                            postNum = module.getZjEpisodeItem().getPostNum();
                                        }
                                        postNum--;
                                        if (postNum >= 0) {
                                            tvCommentNum.setText("( " + postNum + " )");
                                        }

                                        if (module != null && module.getZjEpisodeItem() != null) {
                                            module.getZjEpisodeItem().setPostNum(postNum);

                                        }
                                        ToastUtil.showShortToast("删除帖子成功");
                                    }
                                }));
                        break;
                    // Hands the tapped post and the current page index to the host activity. The
                    // cast requires the fragment to sit in ZjChoiceAudioDetailActivity.
                    case R.id.tv_reply:
                        ((ZjChoiceAudioDetailActivity) getActivity()).replyHandler(mAdapter.getItem(pos), curPageIndex);
                        break;
                }
            }
        });
    }

    /**
     * Only the value 1 changes what fetchData loads, and only for its next page-1 request.
     */
    public void setDataResource(int resource) {
        this.resource = resource;
    }

    /**
     * This reloads page 1 for the new episode and restarts paging there.
     */
    public void refreshData(String episodeId, String album) {
        // sortType keeps its current value here; the saved order of the new album is not read
        // again.
        this.episodeId = episodeId;
        this.albumId = album;
        setCurPageIndex(1);
        fetchData(1);
    }


    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjMsgCmtsAdapter();
    }

    @Override
    public void fetchData(int page) {
        // Page 1 replaces the list. Later pages always load only the posts, with the current
        // album, episode and sortType.
        if (page == 1) {
            // resource == 1: also reload the episode detail and episode list
            if (resource == 1) {
                // zip waits for all three requests and emits one combined module. If any of them
                // fails, no module is built.
                Observable<ZjEpisodeModule> episodeInfoObservable =
                        Observable.zip(ZJApi.getEpisodeDetailInfo(episodeId),
                                ZJApi.getEpisodeList(albumId, page),
                                ZJApi.getChoicePostList(page, albumId, episodeId, sortType + ""),
                                (episodeItem, episodeItems, commentList) -> {
                                    if (episodeItem != null) {
                                        episodeItem.setAlbumId(albumId);
                                    }
                                    ZjEpisodeModule episodeModule = new ZjEpisodeModule();
                                    episodeModule.setZjEpisodeItem(episodeItem);
                                    episodeModule.setEpisodeItems(episodeItems);
                                    episodeModule.setCommentList(commentList);

                                    return episodeModule;
                                });
                addSubscribe(episodeInfoObservable
                        .compose(RxUtil.<ZjEpisodeModule>applyLoadingIndicator(this))
                        .subscribeWith(new SimpleDisposableObserver<ZjEpisodeModule>(this) {
                            @Override
                            public void onNext(ZjEpisodeModule data) {
                                super.onNext(data);
                                // The posts are shown before module is replaced. The post count is
                                // then taken from the new episode detail.
                                fetchResult(data.getCommentList());

                                module = data;
                                setCommentNum(module.getZjEpisodeItem().getPostNum());

                                ((ZjChoiceAudioDetailActivity) getActivity()).getData(module);
                            }
                        }));
                // The reset happens right after subscribing, not when the response arrives. A
                // second page-1 fetch before then loads posts only.
                resource = -1;
            } else {
                addSubscribe(ZJApi.getChoicePostList(page, albumId, episodeId, sortType + "")
                        .compose(RxUtil.<List<ZjQuestionItem>>applyLoadingIndicator(this))
                        .subscribeWith(new SimpleDisposableObserver<List<ZjQuestionItem>>() {
                            @Override
                            public void onNext(List<ZjQuestionItem> zjQuestionItems) {
                                super.onNext(zjQuestionItems);
                                fetchResult(zjQuestionItems);
                            }
                        }));
                resource = -1;
            }
        } else {
            // Each later page is appended through fetchResult.
            addSubscribe(ZJApi.getChoicePostList(page, albumId, episodeId, sortType + "")
                    .compose(RxUtil.<List<ZjQuestionItem>>applyLoadingIndicator(this))
                    .subscribeWith(new SimpleDisposableObserver<List<ZjQuestionItem>>() {
                        @Override
                        public void onNext(List<ZjQuestionItem> zjQuestionItems) {
                            super.onNext(zjQuestionItems);
                            fetchResult(zjQuestionItems);
                        }
                    }));
        }
    }
}
