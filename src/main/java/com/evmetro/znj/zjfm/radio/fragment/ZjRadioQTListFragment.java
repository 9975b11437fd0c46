/*
 * Shows a paged list of question items for the id passed as the "bcId" argument. Each page is
 * loaded with ZJApi.getQtList, and the results go to the base refresh fragment's fetchResult. On
 * each row, child clicks open a comments dialog, open a reward dialog after a server check, or run
 * the reply and delete actions through the adapter's ClickMore callback. The host must be a
 * ZjRadioStationActivity, because onCreate casts getActivity() to that type. An event-bus event
 * with code 3310 that carries a ZjRewardBean raises the reward count of the row at the bean's
 * position.
 */
package com.evmetro.znj.zjfm.radio.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.refund.RewardPermissions;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjQuestionItem;
import com.evmetro.znj.zjfm.bean.ZjRewardBean;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.post_detail.ZjDlgPostRewardFragment;
import com.evmetro.znj.zjfm.radio.ClickMore;
import com.evmetro.znj.zjfm.radio.ZjInteractDetailActivity;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivity;
import com.evmetro.znj.zjfm.radio.adapter.ZjMsgCmtsAdapter;

import java.util.List;

public class ZjRadioQTListFragment extends BaseZJRefreshFragment<ZjQuestionItem> {
    /**
     * Read from the arguments in onCreate, and used by the list fetch, both delete calls, the
     * detail screen and the text comment dialog.
     */
    private String bcId;
    /**
     * Both dialog fragments are created on first use and reused for later rows; each is shown
     * under the tag "commentDialog".
     */
    private ZjDlgQTCmtsSoundFragment soundFragment;
    private ZjDlgQTCmtsFragment postCommentsFragment;
    private ZjRadioStationActivity mActivity;

    /**
     * Keeping bcId in the arguments Bundle, not a field, lets Android restore it when it recreates
     * the fragment.
     */
    public static ZjRadioQTListFragment newInstance(String bcId) {
        Bundle bundle = new Bundle();
        bundle.putString("bcId", bcId);
        ZjRadioQTListFragment fragment = new ZjRadioQTListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the fragment is hosted by any other activity type; the
        // reply action in the ClickMore callback relies on this reference.
        mActivity = (ZjRadioStationActivity) getActivity();
        bcId = getArguments().getString("bcId");
    }

    /**
     * Resets to page 1 and refetches. It does nothing until both the adapter and the host activity
     * are set, so an early call is silently ignored.
     */
    public void refreshData(){
        if(mAdapter != null && mActivity != null){
            curPageIndex = 1;
            fetchData(1);
        }

    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adds a 10dp light-grey horizontal divider between rows.
        ComposeDividerItemDecoration decoration = new ComposeDividerItemDecoration(null,
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 10), 0, 0, Color.parseColor("#FFF5F5F5")));
        rvContent.addItemDecoration(decoration);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) rvContent.getLayoutParams();
        // Gives the list a 50dp bottom margin by editing its existing layout params, which must
        // already be MarginLayoutParams or the cast fails.
        marginLayoutParams.bottomMargin = DensityUtils.dpToPixel(mContext, 50);
        rvContent.setLayoutParams(marginLayoutParams);
        ((ZjMsgCmtsAdapter) mAdapter).setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // tv_more_num and tv_comment_num lead to the same comments dialog; only tv_reward
                // differs.
                if (view.getId() == R.id.tv_more_num) {
                    showCmtDialog(mAdapter.getItem(position));
                } else if (view.getId() == R.id.tv_reward) {
                    showRewardDlg(mAdapter.getItem(position), position);
                } else if (view.getId() == R.id.tv_comment_num) {
                    showCmtDialog(mAdapter.getItem(position));
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen needs both the host activity and a non-empty bcId; otherwise
                // the click is ignored.
                if(mActivity == null || TextUtils.isEmpty(bcId)){
                    return;
                }
                // The row position is passed along with the item and bcId.
                ZjInteractDetailActivity.start(mActivity, mAdapter.getItem(position), bcId, position);
            }
        });
        ((ZjMsgCmtsAdapter) mAdapter).setShowBottomBtn(true);
        ((ZjMsgCmtsAdapter) mAdapter).setSupportHideContent(true);
        ((ZjMsgCmtsAdapter) mAdapter).setShowMoreNum(true);
        ((ZjMsgCmtsAdapter) mAdapter).setMaxShowReplyNum(2);
        ((ZjMsgCmtsAdapter) mAdapter).setShowRelyOpt(false);
        ((ZjMsgCmtsAdapter) mAdapter).setSupportSendMsg(true);

        ((ZjMsgCmtsAdapter) mAdapter).setMoreCallback(new ClickMore(){
            @Override
            public void callback(int viewId, int pos) {
                // The item is captured at click time. Later removal searches for this object
                // rather than trusting pos, which may be stale when the server replies.
                ZjQuestionItem item = mAdapter.getItem(pos);
                switch (viewId){
                    case R.id.tv_reply:
                        mActivity.clickReply(item);
                        break;
                    case R.id.tv_del:
                        // Content type "1" is deleted through postDelQt, which takes bcId. Every
                        // other type goes through postRadioDelTopicPost with the fixed first
                        // argument "1" and an empty third argument.
                        if("1".equals(item.getItemContentType())){
                            addSubscribe(ZJApi
                                    .postDelQt(ZjBridge.instance().getUserId(),bcId,""+ mAdapter.getItem(pos).getItemPostId())
                                    .compose(RxUtil.applyLoadingIndicator(ZjRadioQTListFragment.this))
                                    .subscribeWith(new SimpleDisposableObserver<Boolean>(ZjRadioQTListFragment.this) {
                                        @Override
                                        public void onNext(Boolean data) {
                                            super.onNext(data);
                                            if (data) {
                                                // The row is removed only when the server returns
                                                // true, looked up again as the list may have been
                                                // reloaded since the button was clicked.
                                                int at = mAdapter.getData().indexOf(item);
                                                if (at >= 0) mAdapter.remove(at);
                                            }
                                        }
                                    })
                            );
                        }else{
                            addSubscribe(ZJApi
                                    .postRadioDelTopicPost("1",""+ mAdapter.getItem(pos).getItemPostId(),"",ZjBridge.instance().getUserId())
                                    .compose(RxUtil.applyLoadingIndicator(ZjRadioQTListFragment.this))
                                    .subscribeWith(new SimpleDisposableObserver<Boolean>(ZjRadioQTListFragment.this) {
                                        @Override
                                        public void onNext(Boolean data) {
                                            super.onNext(data);
                                            if (data) {
                                                int at = mAdapter.getData().indexOf(item);
                                                if (at >= 0) mAdapter.remove(at);
                                            }
                                        }
                                    })
                            );
                        }

                        break;
                }
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjMsgCmtsAdapter<>();
    }

    @Override
    public void fetchData(final int pageNo) {
        // The base class supplies pageNo. The loading indicator is tied to this fragment, and each
        // successful page goes straight to fetchResult.
        addSubscribe(ZJApi.getQtList(pageNo, bcId)
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjQuestionItem>>(this) {
                    @Override
                    public void onNext(List<ZjQuestionItem> resultBeanEntity) {
                        super.onNext(resultBeanEntity);
                        fetchResult(resultBeanEntity);
                    }
                })
        );
    }

    private void showCmtDialog(ZjQuestionItem item) {
        // Null is checked before login here, while showRewardDlg checks login first. A null item
        // therefore never triggers the login screen from this path.
        if (item == null) {
            return;
        }
        // A user who is not logged in is sent to the login screen, and no dialog opens.
        if (!ZjBridge.instance().isLogin()) {
            NavigationUtil.toLogin(getContext());
            return;
        }
        // Only the exact flag "Y" selects the sound dialog, and that dialog is not given bcId. Any
        // other value, including null, uses the text dialog.
        if ("Y".equals(item.getItemIsSound())) {
            if (soundFragment == null) {
                soundFragment = new ZjDlgQTCmtsSoundFragment();
            }
            soundFragment.setDatas(item.getItemContentType(),item.getItemPostId());
            // The reply count is turned into a string by concatenation, so a null count would show
            // as "null".
            soundFragment.setTvTotalNum(item.getItemReplyCnt() + "");
            soundFragment.show(getChildFragmentManager(), "commentDialog");
        } else {
            if (postCommentsFragment == null) {
                postCommentsFragment = new ZjDlgQTCmtsFragment();
            }
            postCommentsFragment.setDatas(item.getItemContentType(),item.getItemPostId(),bcId);
            postCommentsFragment.setTvTotalNum(item.getItemReplyCnt() + "");
            postCommentsFragment.show(getChildFragmentManager(), "commentDialog");
        }
    }



    private void showRewardDlg(final ZjQuestionItem postData, final int pos) {
        if (!ZjBridge.instance().isLogin()) {
            NavigationUtil.toLogin(getContext());
            return;
        }
        if (postData == null) {
            return;
        }
        // Asks the user service whether the item's author can be rewarded, using the fixed code
        // "13". The base-JSON mapping and the retry policy are applied before the loading
        // indicator.
        addSubscribe(RetrofitManager.getInstance().getUserService()
                .checkReward("13", postData.getItemUserId())
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean bool) {
                        super.onNext(bool);
                        // The reward type is "13" for content type "1" and "11" for every other
                        // type. The same split drives the delete branch above.
                        ZjDlgPostRewardFragment
                                .newInstance("1".equals(postData.getItemContentType())? "13": "11",
                                        postData.getItemUserId(),
                                        postData.getItemPostId(), pos)
                                .show(getChildFragmentManager(), "rewardDialog");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of the permission check, including ones left after retries, go
                        // to RewardPermissions.parserError instead of opening the dialog.
                        RewardPermissions.parserError(e, getActivity());
                    }
                })
        );
    }

    @Override
    public void eventHandle(EventBean bean) {
        super.eventHandle(bean);
        // Code 3310 is the only event this fragment handles beyond the base class.
        if (bean.getEventCode() == 3310) {
            ZjRewardBean data = (ZjRewardBean) bean.getData();
            // Position -1 marks an event not tied to a row, so no count changes.
            if (data == null || data.getPosition() == -1) {
                return;
            }
            String rewardCount = mAdapter.getData().get(data.getPosition()).getItemRewardCnt();
            String sRewardCount;
            if (data.getRewardCount() > 0) {
                // The stored count string is normalised by ZjMsgCmtsAdapter.getIntFromFloat before
                // the addition. For example, if that helper gives "12" and the event carries 3,
                // the row now shows "15". A count of 0 or less leaves the original string
                // unchanged.
                sRewardCount = String.valueOf(Integer.parseInt(ZjMsgCmtsAdapter.getIntFromFloat(rewardCount)) + data.getRewardCount());
            } else {
                sRewardCount = rewardCount;
            }
            mAdapter.getData().get(data.getPosition()).setRewardCnt(sRewardCount);
            // The model object is changed in place, so the whole list is redrawn rather than a
            // single row.
            mAdapter.notifyDataSetChanged();
        }
    }
}
