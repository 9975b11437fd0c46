/*
 * Shows an anchor's posts as a paged list and lets the user act on each post. Pages come from
 * ZJApi.getAnchorNewsList, and the first row decides whether the list is the anchor's own, which
 * in turn shows or hides the publish entry in the header. Praise, delete and public/private
 * buttons each call an API and then reload from page 1 through refreshData. The host
 * ZjAnchorDetailActivity is kept from onCreate and used for replies and loading indicators. Events
 * and activity results are passed on to a ZjPubDynamicOpt, which is created on the first tap of
 * the header.
 */
package com.evmetro.znj.zjfm.anchor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.anchor.ZjAnchorDetailActivity;
import com.evmetro.znj.zjfm.anchor.ZjAnchorDynamicHeadView;
import com.evmetro.znj.zjfm.anchor.ZjAnchorReplysActivity;
import com.evmetro.znj.zjfm.bean.ZjAnchorMsg;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.radio.ClickMore;
import com.evmetro.znj.zjfm.radio.adapter.ZjMsgCmtsAdapter;
import com.evmetro.znj.zjfm.view.ZjEventCode;

import java.util.List;

/**
 * Description：主播的动态
 */
public class ZjAnchorDynamicFragment extends BaseZJRefreshFragment<ZjAnchorMsg> {

    public final int REQ_GET_MDDIA = 121;

    ZjAnchorDynamicHeadView dynamicHeadView;
    String anchorId;
    /**
     * Stays null until the header container is first tapped, so eventHandle and onActivityResult
     * forward nothing before then.
     */
    private ZjPubDynamicOpt pubDynamicOpt;

    /**
     * The fragment must be hosted by ZjAnchorDetailActivity, or the cast in onCreate throws
     * ClassCastException.
     */
    private ZjAnchorDetailActivity mActivity;
    /**
     * The anchor id goes into the arguments Bundle, so it is available again after the framework
     * recreates the fragment.
     */
    public static ZjAnchorDynamicFragment newInstance(String anchorId) {
        Bundle bundle = new Bundle();
        bundle.putString("anchorId", anchorId);
        ZjAnchorDynamicFragment fragment = new ZjAnchorDynamicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (ZjAnchorDetailActivity) getActivity();
        // getArguments() is null when the fragment is built without newInstance, and this line
        // then throws.
        anchorId = getArguments().getString("anchorId");
    }


    /**
     * Resets the page counter and fetches page 1. It is a no-op until both the adapter and the
     * host activity exist, so callbacks that fire early do nothing.
     */
    public void refreshData() {
        if (mAdapter == null || mActivity == null) {
            return;
        }
        curPageIndex = 1;
        fetchData(1);
    }

    /**
     * Adds a 50dp bottom margin to the list while visiable is true and sets it back to 0
     * otherwise. Nothing happens before the list view exists, and the cast assumes its layout
     * params are margin params.
     */
    public void onCmtLayoutVisiable(boolean visiable) {
        if (rvContent != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rvContent.getLayoutParams();
            if (visiable) {
                params.bottomMargin = DensityUtils.dpToPixel(mContext, 50);
            } else {
                params.bottomMargin = 0;
            }
            rvContent.setLayoutParams(params);
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header is inflated with no parent, so its root layout params from the XML are not
        // applied here.
        dynamicHeadView = (ZjAnchorDynamicHeadView) LayoutInflater.from(mContext)
                .inflate(R.layout.zj_layout_anchor_dynamic_headerview, null);
        mAdapter.addHeaderView(dynamicHeadView);

        // The divider between rows is 10dp high and filled with 0xFFF5F5F5.
        ComposeDividerItemDecoration decoration = new ComposeDividerItemDecoration(null, DrawableUtils
                .makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 10),
                        0, 0, 0xFFF5F5F5));
        rvContent.addItemDecoration(decoration);

        ((ZjMsgCmtsAdapter)mAdapter).setMoreCallback(new ClickMore() {
            @Override
            public void callback(int viewId, int position) {
                // Both ids come from the clicked row's item. newsId is turned into a string
                // because the edit and praise APIs take strings.
                String anchorid = mAdapter.getItem(position).getAnchorId();
                String newId = "" + mAdapter.getItem(position).getNewsId();
                switch (viewId) {
                    case R.id.tv_owner:
                        if (!ZjBridge.instance().isLogin()) {
                            NavigationUtil.toLogin(getContext());
                        }else{
                            final String value;
                            if (mAdapter.getItem(position).isVisible()) {
                                //当前是公开的，点击设置为私密,value = 0，私发
                                value = "0";
                            } else {
                                //当前是私密的，点击设置为公开,value = 1，公发
                                value = "1";
                            }
                            // Type 2 is the visibility edit. Example: a public post sends value
                            // "0" and the success toast then reports it as private.
                            editAnchorNews(2,value,newId,anchorid);
                        }
                        break;
                    case R.id.tv_praise:
                        if (!ZjBridge.instance().isLogin()) {
                            NavigationUtil.toLogin(getContext());
                        }else{
                            //点赞
                            final boolean hasPraised = mAdapter.getItem(position).hasPraised();

                            // The flag sent is the opposite of the current state: an already
                            // praised post sends "0" to withdraw, otherwise "1". The loading
                            // indicator is bound to the activity, and a success reloads page 1 so
                            // the counts refresh.
                            addSubscribe(ZJApi.postAnchorPraise(ZjBridge.instance().getUserId(),
                                    newId, anchorid, hasPraised ? "0" : "1")
                                    .compose(RxUtil.applyLoadingIndicator(mActivity))
                                    .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                                        @Override
                                        public void onNext(Boolean result) {
                                            super.onNext(result);
                                            if (hasPraised) {
                                                ToastUtil.showShortToast("取消点赞");
                                            } else {
                                                ToastUtil.showShortToast("点赞成功");
                                            }
                                            refreshData();
                                        }
                                    }));
                        }

                        break;
                    case R.id.tv_reply:
                        //展开评论工具
                        mActivity.clickReply(mAdapter.getItem(position));
                        break;
                    case R.id.tv_del:
                        if (!ZjBridge.instance().isLogin()) {
                            NavigationUtil.toLogin(getContext());
                        }else{
                            // Type 1 deletes the post; value is unused for this type, so an empty
                            // string is sent.
                            editAnchorNews(1,"",newId,anchorid);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        ((ZjMsgCmtsAdapter)mAdapter).setIsShowMoreRelpyList(true);
        ((ZjMsgCmtsAdapter)mAdapter).setShowBottomBtn(true);
        ((ZjMsgCmtsAdapter)mAdapter).setShowReward(false);
        ((ZjMsgCmtsAdapter)mAdapter).setShowPraise(true);
        ((ZjMsgCmtsAdapter)mAdapter).setIgnorePraiseClick(false);
        ((ZjMsgCmtsAdapter)mAdapter).setSupportCmtSendMsg(true);
        ((ZjMsgCmtsAdapter)mAdapter).setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // tv_more opens the full reply list for the row, while tv_comment_num opens the same
            // reply input as tv_reply.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.tv_more){
                    ZjAnchorReplysActivity.start(getContext(), mAdapter.getItem(position));
                }else if(view.getId() == R.id.tv_comment_num){
                    mActivity.clickReply(mAdapter.getItem(position));
                }
            }
        });

        dynamicHeadView
                .getContainer()
                .setOnClickListener(v -> {
                    if (pubDynamicOpt == null) {
                        // The file duration comes from the activity's current item, or is "" when
                        // the activity has none.
                        pubDynamicOpt = new ZjPubDynamicOpt(this, anchorId,mActivity.getZhuBoItem() != null?mActivity.getZhuBoItem().getFileDuration():"");
                    }
                    pubDynamicOpt.showSelectDlg();
                });
    }

    @Override
    public void eventHandle(EventBean eventBean) {
        super.eventHandle(eventBean);
        // A published dynamic triggers a reload from page 1; every event is also passed on to the
        // publish helper once it exists.
        if (eventBean.getEventCode() == ZjEventCode.ZJFM_PUB_DYNAMIC_SUCESS) {
            refreshData();
        }

        if (pubDynamicOpt != null) {
            // This runs for every event, including the publish-success event that already
            // triggered a reload above.
            pubDynamicOpt.eventHandle(eventBean);
        }
    }

    /**
     * The toast is chosen from type and value. For example, type 2 with "0" shows the private
     * message, type 2 with any other value shows the public message, and any type other than 2
     * shows the delete message. A reload from page 1 follows.
     */
    private void editAnchorNews(final int type,final String value,final String newsId,final String anchorid){
        //1 删除 2 设置公开/私密
        addSubscribe(ZJApi.postAnchorEditNews(type + "",newsId, anchorid, value)
                .compose(RxUtil.applyLoadingIndicator(ZjAnchorDynamicFragment.this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(){
                    @Override
                    public void onNext(Boolean item) {
                        super.onNext(item);
                        if(type==2){
                            if(value.equals("0")){
                                ToastUtil.showShortToast("设置私密成功");
                            }else{
                                ToastUtil.showShortToast("设置公开成功");
                            }
                        }else {
                            ToastUtil.showShortToast("删除成功");
                        }
                        refreshData();
                    }
                }));
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjMsgCmtsAdapter<ZjAnchorMsg>();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void fetchData(final int pageIndex) {
        // The same pageIndex is used for the request and for the isAnchorMsg check below;
        // fetchResult receives the list or null.
        addSubscribe(ZJApi.getAnchorNewsList(pageIndex, anchorId)
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjAnchorMsg>>(this) {
                    @Override
                    public void onNext(List<ZjAnchorMsg> newsList) {
                        super.onNext(newsList);
                        // A later page keeps what the rows already shown tell.
                        boolean isAnchorMsg = pageIndex > 1 && dynamicHeadView.getContainer().getVisibility() == View.VISIBLE;
                        // An empty page is reported as no data; isAnchorMsg keeps that value, so
                        // an empty first page hides the publish entry.
                        if (ListUtils.isEmpty(newsList)) {
                            fetchResult(null);
                        } else {
                            // The first row's isAnchor flag decides the mode for the whole list,
                            // and only the value 1 counts as the anchor's own posts.
                            isAnchorMsg = newsList.get(0).getIsAnchor() == 1;
                            // A single row with no text, no video cover and no images is handled
                            // as an empty page. Example: a one-item list whose content, cover and
                            // image list are all empty goes to fetchResult(null) but still sets
                            // isAnchorMsg from its flag.
                            if (newsList.size() == 1 && StringUtils.isEmpty(newsList.get(0).getNewsContent())
                                    && StringUtils.isEmpty(newsList.get(0).getItemVideoCoverUrl())
                                    && ListUtils.isEmpty(newsList.get(0).getImgList())) {
                                fetchResult(null);
                            } else {
                                fetchResult(newsList);
                            }

                        }

                        if (mAdapter != null) {
                            ((ZjMsgCmtsAdapter)mAdapter).setAnchor(isAnchorMsg);
                        }

                        // The adapter's item count includes the header added in onViewCreated, so
                        // the tip shows only when something besides that header is present.
                        dynamicHeadView.setTopTipVisiable(mAdapter.getItemCount() > 1);
                        // The publish entry is shown only in anchor mode; on any other result it
                        // is removed from layout.
                        dynamicHeadView.getContainer().setVisibility(isAnchorMsg?View.VISIBLE:View.GONE);

                    }

                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only after the publish helper exists; until the header is tapped
        // they stop at the base class.
        if (pubDynamicOpt != null) {
            pubDynamicOpt.onActivityResult(requestCode, resultCode, data);
        }
    }
}
