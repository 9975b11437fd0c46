/*
 * Shows the post-comments sheet in a voice-only form: a ZjSendSoundFragment in layout_bottom
 * supplies a voice length and URL, and its callback submits a voice comment through ZJApi, then
 * reloads the first page. The list comes from the sound-comment request, and each returned row is
 * tagged as sound before it reaches ZjMsgCmtsAdapter. Reply actions are hidden, and delete is the
 * only action handled. Unlike the text dialog, it neither refreshes the hosting activity nor
 * changes the count after a send or delete.
 */
package com.evmetro.znj.zjfm.post_detail;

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
import com.evmetro.znj.zjfm.radio.ClickMore;
import com.evmetro.znj.zjfm.radio.adapter.ZjMsgCmtsAdapter;
import com.evmetro.znj.zjfm.view.ZjRefreshBtmDlg;

import java.util.List;

/**
 * 帖子的评论
 */
public class ZjDlgPostCmtsSoundFragment extends ZjRefreshBtmDlg {
    private String mPostId;
    private String mTopicId;
    /**
     * Shown once when the view is created; setTvTotalNum only stores it, so later calls leave the
     * label as it is.
     */
    private String totalNum;

    ZjSendSoundFragment soundFragment;

    public void setDatas(String postId, String topicId) {
        mPostId = postId;
        mTopicId = topicId;
    }

    TextView tvTotalNum;

    /**
     * Call this before the view is created, or the value will not appear.
     */
    public void setTvTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        ViewUtils.setBackgroundDrawable(view,
                DrawableUtils.makeRoundDrawable(Color.WHITE, 0, 0, 0, DensityUtils.dpToPixel(getActivity(), 20), AwesomeTextView.ViewGroupPosition.TOP));
        ComposeDividerItemDecoration decoration = new ComposeDividerItemDecoration(null, DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 0.5f), 0, 0, 0xffeeeeee));
        rvContent.addItemDecoration(decoration);
        // Relies on ButterKnife.bind above having assigned tvTotalNum.
        tvTotalNum.setText("(" + totalNum + ")");
        soundFragment = ZjSendSoundFragment.instance();
        getChildFragmentManager().beginTransaction().add(R.id.layout_bottom, soundFragment).commitAllowingStateLoss();
        ((ZjMsgCmtsAdapter) mAdapter).setShowRelyOpt(false);
        ((ZjMsgCmtsAdapter) mAdapter).setSupportSound(true);
        ((ZjMsgCmtsAdapter) mAdapter).setSupportSendMsg(true);
        ((ZjMsgCmtsAdapter) mAdapter).setMoreCallback(new ClickMore() {
            @Override
            public void callback(int type, int position) {
                ZjMsgData model = (ZjMsgData) mAdapter.getItem(position);
                switch (type) {
                    // Only the delete action is handled, and any other type from the adapter is
                    // ignored.
                    case R.id.tv_del:
                        // 删除评论
                        ZJApi.postRadioDelTopicPostCmt(mPostId,  model.getItemPostId(), "1", ZjBridge.instance().getUserId())
                                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean success) {
                                super.onNext(success);
                                if (success) {
                                    // The row is looked up again with equals, since a reload may
                                    // have moved or dropped it; -1 means nothing is removed.
                                    int at = mAdapter.getData().indexOf(model);
                                    if (at >= 0) mAdapter.remove(at);
                                }
                            }
                        });
                        break;
                }
            }
        });
        soundFragment.setCallBack(new ZjSendSoundFragment.ICallBack() {
            @Override
            public void call(float voiceLength, String voiceUrl) {
                // Sends a voice comment: "Y" marks sound, type "1" targets the post, the content
                // is empty, anonymity is off and no images are sent, while voiceLength and
                // voiceUrl come from soundFragment.
                ZJApi.postRadioSubmitTopicCmt((mPostId), "Y", "1", "", "N", null, voiceLength, voiceUrl, ZjBridge.instance().getUserId())
                        .compose(RxUtil.applyLoadingIndicator(ZjDlgPostCmtsSoundFragment.this))
                        .subscribeWith(new SimpleDisposableObserver<Boolean>(ZjDlgPostCmtsSoundFragment.this) {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        // On failure the list stays as it was.
                        if (success) {
                            fetchFirstPage();
                        }
                    }
                });
            }
        });
        fetchFirstPage();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjMsgCmtsAdapter();
    }

    @Override
    public void fetchData(int pageNo) {
        if (mAdapter != null && !TextUtils.isEmpty(mPostId)) {
            // Uses the sound-comment request with the inherited curPageIndex; the pageNo argument
            // is not read.
            ZJApi.getTopicPostSoundList(mPostId, mTopicId, curPageIndex)
                    .compose(RxUtil.applyLoadingIndicator(this))
                    .subscribeWith(new SimpleDisposableObserver<List<ZjRadioPostCmt>>(this) {
                @Override
                public void onNext(List<ZjRadioPostCmt> entities) {
                    super.onNext(entities);
                    // A null list skips tagging and goes straight to fetchResult.
                    if(entities != null){
                        for (ZjRadioPostCmt zjRadioPostCmt : entities) {
                            // Marks every row as sound, whatever the server set, so the adapter
                            // treats each one as a voice comment.
                            zjRadioPostCmt.setIsSound("Y");
                        }
                    }
                    fetchResult(entities);
                }
            });
        }
    }

    public void onViewClicked() {
        dismissAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_dialog_post_comments;
    }

    @Override
    public int getDlgHeight() {
        // Returns 80% of the screen height, as the text dialog does: 1920 px gives 1536.
        return (int) (DensityUtils.getScreenHeightPixel(getActivity()) * 0.8f);
    }
}
