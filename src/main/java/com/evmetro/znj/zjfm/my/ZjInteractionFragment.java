/*
 * One fragment class serves four tabs of the user's own activity: topics, questions, comments and
 * replies. onCreate reads the tab from the pageType argument into curPageType. That value then
 * picks the adapter, the list request in fetchData, what a row click opens, and which delete
 * endpoint a delete tap calls. The topic tab uses a topic adapter; the other three share a comment
 * adapter that carries the delete callback. Each delete sends one request and removes the row only
 * when the server answers true.
 */
package com.evmetro.znj.zjfm.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjQuestionItem;
import com.evmetro.znj.zjfm.bean.ZjRadioPost;
import com.evmetro.znj.zjfm.bean.ZjReplyItem;
import com.evmetro.znj.zjfm.bean.ZjTopicItem;
import com.evmetro.znj.zjfm.home.adapter.HomeRadioTopicAdapter;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.radio.ClickMore;
import com.evmetro.znj.zjfm.radio.adapter.ZjMsgCmtsAdapter;

import java.util.List;

public class ZjInteractionFragment extends BaseZJRefreshFragment {
    /**
     * These are the tab types passed to newInstance as pageType. fetchData and both click handlers
     * compare curPageType against them, and any other value loads nothing.
     */
    public static final int PAGE_TOPIC = 0;
    public static final int PAGE_QUESTION = 1;
    public static final int PAGE_COMMENT = 2;
    public static final int PAGE_REPLY = 3;
    /**
     * Holds PAGE_TOPIC until onCreate reads the argument.
     */
    private int curPageType = PAGE_TOPIC;


    public static ZjInteractionFragment newInstance(int pageType) {
        Bundle args = new Bundle();
        ZjInteractionFragment fragment = new ZjInteractionFragment();
        // Kept in the fragment's arguments, so the tab type is still there when the system
        // recreates the fragment.
        args.putInt("pageType", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing pageType key reads as 0, which is PAGE_TOPIC.
        curPageType = getArguments().getInt("pageType");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The same 10dp, single-colour divider drawable is given for both arguments, spacing the
        // rows apart.
        ComposeDividerItemDecoration itemDecoration = new ComposeDividerItemDecoration(
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 10), 0, 0, 0xFFF5F5F5),
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 10), 0, 0, 0xFFF5F5F5));

        rvContent.addItemDecoration(itemDecoration);

        // A row click opens a screen only on the topic and question tabs.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is cast to the item class of the current tab, so each tab's adapter must
                // hold only that class.
                Object item = mAdapter.getItem(position);
                if (curPageType == PAGE_TOPIC) {
                    ZjTopicItem bean = (ZjTopicItem) item;
                    // A topic row opens the program detail with its bc id, play list id and topic
                    // id.
                    ZjBridge.jumpToProgramDetail(getContext(), bean.getBcId(), bean.getBcPlayListId(), bean.getTopicId());
                } else if (curPageType == PAGE_QUESTION) {
                    ZjQuestionItem bean = (ZjQuestionItem) item;
                    // A question row opens the radio station for its bc id.
                    ZjBridge.jumpToRadioStation(getContext(), bean.getBcId());
                } else if (curPageType == PAGE_COMMENT) {
                    ZjRadioPost bean = (ZjRadioPost) item;
                }
            }
        });

        // Given createAdapter, this holds for every tab except the topic tab. Reply options are
        // turned off and sound is turned on for the shared comment adapter.
        if (mAdapter instanceof ZjMsgCmtsAdapter) {
            ZjMsgCmtsAdapter adapter = (ZjMsgCmtsAdapter) mAdapter;
            adapter.setShowRelyOpt(false);
            adapter.setSupportSound(true);
            adapter.setMoreCallback(new ClickMore() {
                @Override
                public void callback(int id, final int pos) {
                    // Only the delete control is handled; other ids passed to the callback are
                    // ignored, and pos is the tapped row's adapter position.
                    if (id == R.id.tv_del) {
                        if (curPageType == PAGE_REPLY) {
                            final ZjReplyItem bean = (ZjReplyItem) mAdapter.getItem(pos);

                            // On the reply tab the row's type string picks the endpoint: types "0"
                            // to "3" each call their own delete request with their own argument
                            // order, and any other type sends nothing.
                            if ("0".equals(bean.getType())) {
                                // As in the other branches; the row is looked up again on the
                                // answer, as the list may have changed since the click.
                                addSubscribe(ZJApi.postRadioDelTopicPostCmt(bean.getEntityId(), bean.getReplyId(), bean.getLevel(), ZjBridge.instance().getUserId())
                                        .compose(RxUtil.<Boolean>applyLoadingIndicator(ZjInteractionFragment.this))
                                        .subscribeWith(new SimpleDisposableObserver<Boolean>(ZjInteractionFragment.this) {
                                            @Override
                                            public void onNext(Boolean ok) {
                                                super.onNext(ok);
                                                if (ok) {
                                                    // indexOf depends on the row's equals. If the row is
                                                    // no longer shown, at is -1 and nothing is removed.
                                                    int at = mAdapter.getData().indexOf(bean);
                                                    if (at >= 0) mAdapter.remove(at);
                                                }
                                            }
                                        }));
                            } else if ("1".equals(bean.getType())) {
                                addSubscribe(ZJApi.postDelQtReply(ZjBridge.instance().getUserId(), bean.getEntityId(),
                                        bean.getReplyId(), bean.getLevel())
                                        .compose(RxUtil.<Boolean>applyLoadingIndicator(ZjInteractionFragment.this))
                                        .subscribeWith(new SimpleDisposableObserver<Boolean>(ZjInteractionFragment.this) {
                                            @Override
                                            public void onNext(Boolean ok) {
                                                super.onNext(ok);
                                                if (ok) {
                                                    int at = mAdapter.getData().indexOf(bean);
                                                    if (at >= 0) mAdapter.remove(at);
                                                }
                                            }
                                        }));
                            } else if ("2".equals(bean.getType())) {
                                addSubscribe(ZJApi.deleteChoiceReplyById(bean.getEntityId(), bean.getReplyId(), bean.getLevel(), ZjBridge.instance().getUserId())
                                        .compose(RxUtil.<Boolean>applyLoadingIndicator(ZjInteractionFragment.this))
                                        .subscribeWith(new SimpleDisposableObserver<Boolean>(ZjInteractionFragment.this) {
                                            @Override
                                            public void onNext(Boolean ok) {
                                                super.onNext(ok);
                                                if (ok) {
                                                    int at = mAdapter.getData().indexOf(bean);
                                                    if (at >= 0) mAdapter.remove(at);
                                                }
                                            }
                                        }));
                            } else if ("3".equals(bean.getType())) {
                                // Type "3" sends only the reply id and user id, without entity id
                                // or level.
                                addSubscribe(ZJApi.postAchorDelComment(bean.getReplyId(), ZjBridge.instance().getUserId())
                                        .compose(RxUtil.<Boolean>applyLoadingIndicator(ZjInteractionFragment.this))
                                        .subscribeWith(new SimpleDisposableObserver<Boolean>(ZjInteractionFragment.this) {
                                            @Override
                                            public void onNext(Boolean ok) {
                                                super.onNext(ok);
                                                if (ok) {
                                                    int at = mAdapter.getData().indexOf(bean);
                                                    if (at >= 0) mAdapter.remove(at);
                                                }
                                            }
                                        }));
                            }
                        } else {
                            if (curPageType == PAGE_QUESTION) {
                                ZjQuestionItem bean = (ZjQuestionItem) mAdapter.getItem(pos);
                                // The question's post id is turned into a string by concatenation
                                // before sending.
                                addSubscribe(ZJApi.postDelQt(ZjBridge.instance().getUserId(), bean.getBcId(), "" + bean.getItemPostId())
                                        .compose(RxUtil.<Boolean>applyLoadingIndicator(ZjInteractionFragment.this))
                                        .subscribeWith(new SimpleDisposableObserver<Boolean>(ZjInteractionFragment.this) {
                                            @Override
                                            public void onNext(Boolean ok) {
                                                super.onNext(ok);
                                                if (ok) {
                                                    int at = mAdapter.getData().indexOf(bean);
                                                    if (at >= 0) mAdapter.remove(at);
                                                }
                                            }
                                        }));
                            } else if (curPageType == PAGE_COMMENT) {
                                ZjRadioPost bean = (ZjRadioPost) mAdapter.getItem(pos);
                                // A comment counts as a topic post when its type is "0" or it
                                // carries a non-empty topic id. Either case sends the topic-post
                                // delete; every other comment sends the choice-post delete, which
                                // takes only the post id and user id.
                                if ("0".equals(bean.getType()) || !TextUtils.isEmpty(bean.getTopicId())) {
                                    addSubscribe(ZJApi.postRadioDelTopicPost("2", "" + bean.getPostId(), bean.getTopicId(), ZjBridge.instance().getUserId())
                                            .compose(RxUtil.<Boolean>applyLoadingIndicator(ZjInteractionFragment.this))
                                            .subscribeWith(new SimpleDisposableObserver<Boolean>(ZjInteractionFragment.this) {
                                                @Override
                                                public void onNext(Boolean ok) {
                                                    super.onNext(ok);
                                                    if (ok) {
                                                        int at = mAdapter.getData().indexOf(bean);
                                                        if (at >= 0) mAdapter.remove(at);
                                                    }
                                                }
                                            }));
                                } else {
                                    addSubscribe(ZJApi.deleteChoicePostById("" + bean.getPostId(), ZjBridge.instance().getUserId())
                                            .compose(RxUtil.<Boolean>applyLoadingIndicator(ZjInteractionFragment.this))
                                            .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                                                @Override
                                                public void onNext(Boolean ok) {
                                                    super.onNext(ok);
                                                    if (ok) {
                                                        int at = mAdapter.getData().indexOf(bean);
                                                        if (at >= 0) mAdapter.remove(at);
                                                    }
                                                }
                                            }));
                                }
                            }

                        }
                    }
                }
            });
        }
    }


    @Override
    public BaseQuickAdapter createAdapter() {
        // Reads curPageType, so it returns the right adapter only when called after onCreate has
        // set that value.
        return curPageType == PAGE_TOPIC ? new HomeRadioTopicAdapter() : new ZjMsgCmtsAdapter();
    }


    /**
     * Requests one page of the user's topics and hands the list unchanged to the inherited
     * fetchResult. The other three send methods follow the same shape and differ only in endpoint
     * and item class.
     */
    private void sendTopicRequest(int pageIndex) {
        addSubscribe(ZJApi.getMyTopicList(ZjBridge.instance().getUserId(), pageIndex)
                .compose(RxUtil.<List<ZjTopicItem>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjTopicItem>>(this) {
                    @Override
                    public void onNext(List<ZjTopicItem> list) {
                        super.onNext(list);
                        fetchResult(list);
                    }
                }));
    }

    private void sendQuestionRequest(int pageIndex) {
        addSubscribe(ZJApi.getMyQuestionList(ZjBridge.instance().getUserId(), pageIndex)
                .compose(RxUtil.<List<ZjQuestionItem>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjQuestionItem>>(this) {
                    @Override
                    public void onNext(List<ZjQuestionItem> list) {
                        super.onNext(list);
                        fetchResult(list);
                    }
                }));
    }

    private void sendReplyRequest(int pageIndex) {
        addSubscribe(ZJApi.getMyReplyList(ZjBridge.instance().getUserId(), pageIndex)
                .compose(RxUtil.<List<ZjReplyItem>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjReplyItem>>(this) {
                    @Override
                    public void onNext(List<ZjReplyItem> list) {
                        super.onNext(list);
                        fetchResult(list);
                    }
                }));
    }

    private void sendPostRequest(int pageIndex) {
        addSubscribe(ZJApi.getMyPostList(ZjBridge.instance().getUserId(), pageIndex)
                .compose(RxUtil.<List<ZjRadioPost>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjRadioPost>>(this) {
                    @Override
                    public void onNext(List<ZjRadioPost> list) {
                        super.onNext(list);
                        fetchResult(list);
                    }
                }));
    }

    @Override
    public void fetchData(int curPageIndex) {
        // Here the parameter, which shadows the field of the same name, is the page passed on to
        // the request.
        switch (curPageType) {
            case PAGE_TOPIC:
                sendTopicRequest(curPageIndex);
                break;
            case PAGE_QUESTION:
                sendQuestionRequest(curPageIndex);
                break;
            case PAGE_COMMENT:
                sendPostRequest(curPageIndex);
                break;
            case PAGE_REPLY:
                sendReplyRequest(curPageIndex);
                break;
        }
    }

    @Override
    protected boolean hasContent() {
        // True when at least one row is in the adapter.
        return !ListUtils.isEmpty(mAdapter.getData());
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }
}
