/*
 * Shows a bottom-sheet dialog that lists the comments on one entity page by page and embeds a
 * child fragment for recording and sending voice comments. Callers pass the content type, entity
 * id and total count through the setters before the view is created, because onViewCreated and
 * fetchData read them. onViewCreated sets up the list, adds the sound fragment, wires the delete
 * and send callbacks and then loads the first page. A successful delete removes that row locally,
 * while a successful send reloads the first page. Every fetched comment is marked as sound before
 * it goes to fetchResult.
 */
package com.evmetro.znj.zjfm.radio.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjMsgData;
import com.evmetro.znj.zjfm.bean.ZjRadioPostCmt;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.post_detail.ZjSendSoundFragment;
import com.evmetro.znj.zjfm.radio.ClickMore;
import com.evmetro.znj.zjfm.radio.adapter.ZjMsgCmtsAdapter;
import com.evmetro.znj.zjfm.view.ZjRefreshBtmDlg;

import java.util.List;

/** 轻听评论列表 dialog，支持发送语音评论 */
public class ZjDlgQTCmtsSoundFragment extends ZjRefreshBtmDlg {
    /**
     * Call this before the view is created. fetchData sends no request while mEntityId is empty,
     * and a content type of "1" selects the QT reply delete endpoint instead of the radio topic
     * one.
     */
    public void setDatas(String contentType, String entityId) {
        mContentType = contentType;
        mEntityId = entityId;
    }

    /**
     * This value is read only once, in onViewCreated, so a later call does not change the header.
     * For example, "12" is shown as "(12)".
     */
    public void setTvTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Assigned by the generated binding from R.id.tv_total_num.
     */
    TextView tvTotalNum;
    /**
     * Added into R.id.layout_bottom; its callback delivers the recorded duration and URL that are
     * posted as a new comment.
     */
    ZjSendSoundFragment soundFragment;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // A white background whose top corners only are rounded with a 20dp radius.
        ViewUtils.setBackgroundDrawable(view, DrawableUtils.makeRoundDrawable(Color.WHITE, 0, 0, 0,
                DensityUtils.dpToPixel(getActivity(), 20), AwesomeTextView.ViewGroupPosition.TOP));

        // A light grey divider line 0.5dp thick.
        ComposeDividerItemDecoration itemDecoration = new ComposeDividerItemDecoration(null,
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 0.5f), 0, 0, 0xffeeeeee));
        rvContent.addItemDecoration(itemDecoration);

        // String concatenation turns a totalNum that was never set into "(null)".
        tvTotalNum.setText("(" + totalNum + ")");

        soundFragment = ZjSendSoundFragment.instance();
        // commitAllowingStateLoss lets the add go ahead even after the host has saved its instance
        // state.
        getChildFragmentManager().beginTransaction().add(R.id.layout_bottom, soundFragment).commitAllowingStateLoss();

        ((ZjMsgCmtsAdapter) mAdapter).setShowRelyOpt(false);


        ((ZjMsgCmtsAdapter) mAdapter).setSupportSound(true);
        ((ZjMsgCmtsAdapter) mAdapter).setSupportSendMsg(true);
        ((ZjMsgCmtsAdapter) mAdapter).setMoreCallback(new ClickMore() {
            @Override
            public void callback(int resId, final int pos) {
                // pos indexes adapter data; when the delete succeeds the row is looked up again,
                // as the list may have been reloaded before the response arrives.
                ZjMsgData data = (ZjMsgData) mAdapter.getItem(pos);
                // Only the delete action is handled, and any other resId is ignored.
                if (resId == R.id.tv_del) {
                    // Type "1" deletes a QT reply and shows the loading indicator on this dialog.
                    // Every other type deletes a radio topic comment without the indicator and
                    // uses the no-argument observer.
                    if ("1".equals(mContentType)) {
                        ZJApi.postDelQtReply(ZjBridge.instance().getUserId(), mEntityId, data.getItemPostId(), "1")
                                .compose(RxUtil.applyLoadingIndicator(ZjDlgQTCmtsSoundFragment.this))
                                .subscribeWith(new SimpleDisposableObserver<Boolean>(ZjDlgQTCmtsSoundFragment.this) {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        super.onNext(aBoolean);
                                        if (aBoolean) {
                                            // indexOf returns -1 once the item has left the list,
                                            // and the removal is then skipped instead of failing.
                                            int at = mAdapter.getData().indexOf(data);
                                            if (at >= 0) mAdapter.remove(at);
                                        }
                                    }
                                });
                    } else {
                        ZJApi.postRadioDelTopicPostCmt(mEntityId, data.getItemPostId(), "1", ZjBridge.instance().getUserId())
                                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        super.onNext(aBoolean);
                                        if (aBoolean) {
                                            int at = mAdapter.getData().indexOf(data);
                                            if (at >= 0) mAdapter.remove(at);
                                        }
                                    }
                                });
                    }

                }
            }
        });

        // Posts the recording as a new sound comment, with the remaining arguments fixed. On
        // success the first page is fetched again rather than the comment being inserted locally.
        soundFragment.setCallBack(new ZjSendSoundFragment.ICallBack() {
            @Override
            public void call(float sound_time, String sound_url) {
                ZJApi.postRadioSubmitTopicCmt(mEntityId, "Y", "1", "", "N", null, sound_time, sound_url, ZjBridge.instance().getUserId())
                        .compose(RxUtil.applyLoadingIndicator(ZjDlgQTCmtsSoundFragment.this))
                        .subscribeWith(new SimpleDisposableObserver<Boolean>(ZjDlgQTCmtsSoundFragment.this) {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                super.onNext(aBoolean);
                                if (aBoolean) {
                                    fetchFirstPage();
                                }
                            }
                        });
            }
        });

        // Runs after both callbacks are attached, so the first page loads with the adapter fully
        // configured.
        fetchFirstPage();
    }

    /**
     * Selects both the list endpoint's content type and the delete branch.
     */
    private String mContentType;
    /**
     * Id of the entity whose comments are listed, deleted under and posted to.
     */
    private String mEntityId;
    /**
     * Count text shown in the header, set through setTvTotalNum.
     */
    private String totalNum;

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjMsgCmtsAdapter();
    }

    @Override
    public void fetchData(int page) {
        // Does nothing until both the adapter and the entity id exist.
        if (mAdapter != null && !TextUtils.isEmpty(mEntityId)) {
            ZJApi.getQTCommentList(mContentType, mEntityId, curPageIndex)
                    .compose(RxUtil.applyLoadingIndicator(this))
                    .subscribeWith(new SimpleDisposableObserver<List<ZjRadioPostCmt>>(this) {
                        @Override
                        public void onNext(List<ZjRadioPostCmt> zjRadioPostCmts) {
                            super.onNext(zjRadioPostCmts);
                            // A null list is passed on to fetchResult unchanged; only a non-null
                            // list has each item flagged with "Y".
                            if (zjRadioPostCmts != null) {
                                for (ZjRadioPostCmt item : zjRadioPostCmts) {
                                    item.setIsSound("Y");
                                }
                            }
                            fetchResult(zjRadioPostCmts);
                        }
                    });
        }
    }

    /**
     * Bound by the generated binding to taps on R.id.iv_close.
     */
    public void onViewClicked() {
        dismissAllowingStateLoss();
    }

    @Override
    public int getDlgHeight() {
        // Takes 80% of the screen height, cut to an int. A 2000px screen gives 1600px.
        return (int) (DensityUtils.getScreenHeightPixel(getActivity()) * 0.8f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_dialog_post_comments;
    }
}
