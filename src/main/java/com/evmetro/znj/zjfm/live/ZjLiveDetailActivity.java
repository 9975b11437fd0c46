/*
 * Plays one live stream chosen by the "liveId" extra, with a message list, a comment input and an
 * ad banner. onCreate sets up the list and reuses or attaches the comment fragment. It then
 * requests the live details and hands them to ZjLiveDetailOpt, which also receives sends, paging,
 * configuration changes, resume, destroy and back presses. The public methods update the list,
 * status views and paging from message and status data, and nothing in this class calls them.
 * Banner polling starts on a timer from onCreate, stops in onStop and restarts in onResume, while
 * radio playback is paused for the screen's lifetime.
 */
package com.evmetro.znj.zjfm.live;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.butel.media.entity.MessageInfo;
import com.butel.media.ui.PlayerCallViewController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;
import com.evmetro.znj.zjfm.banner.ZjAdItem;
import com.evmetro.znj.zjfm.bean.ZjLiveListItem;
import com.evmetro.znj.zjfm.live.adapter.ZjLiveMsgAdatper;
import com.evmetro.znj.zjfm.live.other.ZjLiveDetailOpt;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.view.ZjCommentFragment;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;
import com.youth.banner.loader.ImageLoaderInterface;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ZjLiveDetailActivity extends BaseZJActivity {

    @BindView(R.id.pull_to_recycler_view)
    PullToRefreshRecyclerView mPullRecyclerViewLayout;
    @BindView(R.id.tv_new_msg_arrvie)
    TextView tvNewMsg;
    @BindView(R.id.live_detail_player_controller)
    PlayerCallViewController mController;
    @BindView(R.id.live_detail_no_live_image)
    SimpleDraweeView mNoLiveImg;
    @BindView(R.id.live_detail_no_live_back)
    ImageView liveDetailNoLiveBack;
    @BindView(R.id.live_detail_no_live_share)
    ImageView liveDetailNoLiveShare;
    @BindView(R.id.tv_live_status)
    TextView mTvLiveStatus;
    @BindView(R.id.live_detail_no_live_container)
    FrameLayout mNoLiveContainer;
    @BindView(R.id.live_detail_channel_name)
    TextView mLiveChannelName;
    @BindView(R.id.layout_bottom)
    FrameLayout layoutBottom;
    @BindView(R.id.banner_ad)
    ZjAdBanner banner;
    @BindView(R.id.view_input_mask)
    View viewInputMask;

    /**
     * Details from the request in onCreate; null until it answers, which is why clickShare checks
     * it first.
     */
    private ZjLiveListItem mLiveInfo;
    private String mLiveId;
    /**
     * Built with this activity and the player controller, and used for every player and comment
     * action on the screen.
     */
    private ZjLiveDetailOpt vDtailPresenter;
    private RecyclerView mRecyclerView;
    private ZjLiveMsgAdatper messageAdapter;
    private ZjCommentFragment commentFragment;

    public static void start(Context context, String liveId) {
        Intent intent = new Intent(context, ZjLiveDetailActivity.class);
        intent.putExtra("liveId", liveId);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.zjfm_activity_live_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLiveId = getIntent().getStringExtra("liveId");
        mRecyclerView = mPullRecyclerViewLayout.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new ZjLiveMsgAdatper();
        mRecyclerView.setAdapter(messageAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the new-message notice once scrolling stops with item 0, the newest
                // message, visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
                    tvNewMsg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        vDtailPresenter = new ZjLiveDetailOpt(this, mController);
        // After a recreation the comment fragment the system restored is taken up again.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.layout_bottom);
        commentFragment = restored != null ? (ZjCommentFragment) restored : ZjCommentFragment.instance();
        // The options are applied on both paths so a restored fragment behaves the same as a new
        // one.
        commentFragment.setSupportAnonymous(false);
        commentFragment.setSelectPicMode(false);
        if (restored == null) {
            // commitAllowingStateLoss lets the add proceed even after the activity state has been
            // saved.
            getSupportFragmentManager().beginTransaction().add(R.id.layout_bottom, commentFragment).
                    commitAllowingStateLoss();
        }
        addSubscribe(ZJApi.getLiveDetailInfo(mLiveId)
                .compose(RxUtil.<ZjLiveListItem>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<ZjLiveListItem>(this) {

                    @Override
                    public void onNext(ZjLiveListItem response) {
                        super.onNext(response);
                        mLiveInfo = response;
                        // The presenter receives the details before the channel name and talk flag
                        // are read from the same object.
                        vDtailPresenter.onInit(mLiveInfo);
                        mLiveChannelName.setText(mLiveInfo.getVideoName());
                        // When isTalk is "0", the mask covers the input so taps show the
                        // no-comment toast, and the fragment is told comments are off.
                        if ("0".equals(mLiveInfo.getIsTalk())) {
                            viewInputMask.setVisibility(View.VISIBLE);
                            commentFragment.setIsComment(false);
                        }
                    }
                }));
        // Each banner item is a ZjAdItem, so the loader casts the path object and loads its image
        // url into the inflated layout's iv_pic view.
        banner.setImageLoader(new ImageLoaderInterface<View>() {
            @Override
            public void displayImage(Context context, Object path, View imageView) {
                SimpleDraweeView iv_pic = imageView.findViewById(R.id.iv_pic);
                ZjAdItem item = (ZjAdItem) path;
                iv_pic.setImageURI(item.getItemImgUrl());
            }

            @Override
            public View createImageView(Context context) {
                return LayoutInflater.from(context).inflate(R.layout.zjfm_item_banner_img, null);
            }
        });
        if (banner.getBanner() != null) {
            // Caps the banner at 80dp, converted to pixels for this screen's density.
            banner.setBannerMaxHeight(DensityUtils.dpToPixel(this, 80.0F));
        }
        // Makes the first banner request now; later ones come from startPolling every
        // banner.getSecond() seconds.
        banner.sendRequest("", "");
        commentFragment.setCallBack(new ZjCommentFragment.ZjCommentCallBack() {
            @Override
            public void onLayoutFold(boolean isFold) {
            }

            @Override
            public void onSend(String commentContent, List<String> picUrls, boolean isAnonymous) {
                // The anonymous flag is ignored; the text and any picture urls go to the
                // presenter.
                vDtailPresenter.sendTxtOrPics(commentContent, picUrls);
            }
        });
        // Pulling from the end of the newest-first list asks the presenter for older comments, and
        // the pull-down callback does nothing.
        mPullRecyclerViewLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullRecyclerViewLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                vDtailPresenter.getMoreComment();
            }
        });
        // Pauses radio playback while the live screen is open; onDestroy resumes it.
        ZjRadioPlayManager.getInstance().autoPause();
        startPolling(banner.getSecond(), banner);
    }

    /**
     * Handle of the banner polling, disposed in onStop so refreshes stop while the screen is
     * hidden, and started again in onResume.
     */
    private Disposable disposable;

    @Override
    protected void onStop() {
        super.onStop();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Each tick starts a new thread that prepares its own Looper before sendRequest, because the
     * request needs a Looper on the calling thread; the Looper is quit at once, so Looper.loop()
     * only runs what is already queued and the thread ends.
     */
    public void startPolling(long time, final ZjAdBanner view) {
        // An interval of zero means no polling and disposable stays null, so onResume never starts
        // polling either.
        if (time == 0L) return;
        // The first tick comes after one full period. For example, time = 30 sends requests at 30
        // s, 60 s, 90 s and so on until the subscription is disposed.
        disposable = Observable.interval(time, TimeUnit.SECONDS)
                .doOnNext(aLong -> new Thread(() -> {
                    Looper.prepare();
                    view.sendRequest("", "");
                    Looper.myLooper().quitSafely();
                    Looper.loop();
                }).start())
                .subscribe();
        if (disposable == null) return;
        // The disposable is also registered with addSubscribe, so the activity's subscription set
        // holds it alongside the detail request.
        addSubscribe(disposable);
    }

    public void refreshMessages(List<MessageInfo> datas, boolean isNoMore, boolean isPullDown) {
        // A pull-down reload replaces the list; any other update merges into it.
        if (isPullDown) {
            messageAdapter.getData().clear();
        }
        if (datas != null) {
            messageAdapter.getData().addAll(datas);
        }
        // 重新排序
        Collections.sort(messageAdapter.getData(), new Comparator<MessageInfo>() {
            @Override
            public int compare(MessageInfo lhs, MessageInfo rhs) {
                if (lhs.getCreateTime() > rhs.getCreateTime()) {
                    return -1;
                } else if (lhs.getCreateTime() == rhs.getCreateTime()) {
                    return 0;
                }
                return 1;
            }
        });
        messageAdapter.notifyDataSetChanged();
        // The scroll check runs only when isNoMore is false. A first visible position of 0, or -1
        // on an empty list, counts as top: the list jumps to item 0 and the notice is hidden. Away
        // from the top, the notice is shown unless this was a pull-down reload.
        if (!isNoMore) {
            boolean isTop = ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                    .findFirstVisibleItemPosition() <= 0;
            if (!isPullDown)
                tvNewMsg.setVisibility(isTop ? View.GONE : View.VISIBLE);
            if (isTop) scrollToFirstPosition();
        }
        showContentOrEmptyView();
        // Ends the pull indicator in every case, whether or not new data arrived.
        mPullRecyclerViewLayout.onRefreshComplete();
    }

    @Override
    protected boolean hasContent() {
        // A null adapter, before onCreate has set one, counts as no content, as does an empty
        // list.
        return messageAdapter != null && messageAdapter.getData().size() > 0;
    }

    protected void scrollToFirstPosition() {
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * 显示不同的直播现场状态
     */
    public void showLiveStatus(String liveStatus) {
        // mController is null after the bindings are cleared, so late calls do nothing.
        if (mController == null) {
            return;
        }
        // "1" and "2" show the placeholder image with a status label, "0" and "3" show the player,
        // and any other value leaves the views unchanged.
        if ("1".equals(liveStatus)) {// 未开始
            mController.setVisibility(View.GONE);
            mNoLiveContainer.setVisibility(View.VISIBLE);
            mNoLiveImg.setImageURI(mLiveInfo.getCommonImgUrl());
            mTvLiveStatus.setText("未开始");
        } else if ("0".equals(liveStatus) || "3".equals(liveStatus)) {
            mController.setVisibility(View.VISIBLE);
            mNoLiveContainer.setVisibility(View.GONE);
        } else if ("2".equals(liveStatus)) {// 已结束
            mTvLiveStatus.setText("已结束");
            mController.setVisibility(View.GONE);
            mNoLiveContainer.setVisibility(View.VISIBLE);
            mNoLiveImg.setImageURI(mLiveInfo.getCommonImgUrl());
        }
    }

    public void sendMsgSucess(MessageInfo msgInfo) {
        // With no comment fragment the sent message is not added. Otherwise the input is reset and
        // the message is inserted at position 0, the newest slot in this ordering.
        if (commentFragment == null) return;
        commentFragment.reset();
        messageAdapter.addData(0, msgInfo);
        scrollToFirstPosition();
        showContentOrEmptyView();
    }

    public void refreshLoginStatus() {
        if (messageAdapter != null) {
            messageAdapter.refreshLoginStatus();
        }
    }

    public void showNetError(boolean isHasNetConnection) {
        // With a connection the normal content or empty view returns; without one the offline view
        // is shown.
        if (isHasNetConnection) {
            showContentOrEmptyView();
        } else {
            showNetworkOffline();
        }
    }

    public void setHasMoreComment(int type) {
        if (mPullRecyclerViewLayout != null) {
            mPullRecyclerViewLayout.onRefreshComplete();
            // Type 1 only shows a toast and keeps paging enabled, type 2 turns pull paging off,
            // and any other value just ends the indicator.
            if (type == 1) {
                ToastUtil.showShortToast("暂无更多评论");
            } else if (type == 2) {
                mPullRecyclerViewLayout.setMode(PullToRefreshBase.Mode.DISABLED);
            }

        }
    }

    @OnClick(R.id.live_detail_no_live_back)
    public void clickBack(View view) {
        this.finish();
    }

    @OnClick(R.id.live_detail_no_live_share)
    public void clickShare(View view) {
        if (mLiveInfo == null) return;
        String title = mLiveInfo.getVideoName();
        String desc = mLiveInfo.getVideoDesc();
        // The share link is built from the video id under the CHOICE_AUDIO_LIVING share category.
        String link = ShareUtil.getZjfmShareUrl(ShareEnum.CHOICE_AUDIO_LIVING, mLiveInfo.getVideoId());
        String imgUrl = mLiveInfo.getShareImgUrl();
        ShareUtil.getInstance().showShareDialog(this, title, desc, link, imgUrl);
    }

    @OnClick(R.id.view_input_mask)
    public void clicviewInputMask(View view) {
        ToastUtil.showShortToast("该直播暂不支持评论");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (vDtailPresenter != null) {
            vDtailPresenter.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (vDtailPresenter != null) {
            vDtailPresenter.onDestroy();
        }
        ZjRadioPlayManager.getInstance().autoResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling restarts only if it ran before and onStop disposed it.
        if (disposable != null && disposable.isDisposed()) {
            startPolling(banner.getSecond(), banner);
        }
        if (vDtailPresenter != null) {
            vDtailPresenter.onResume();
        }
    }

    @Override
    public void onBackPressed() {
        if (vDtailPresenter != null) {
            // super.onBackPressed is not called, so leaving the screen depends on what the
            // presenter's back() does.
            vDtailPresenter.back();
        }
    }
}
