/*
 * Drives the short-video detail screen. getShortVideoInfo loads the video into mVideoInfo and
 * restores the comment sort saved in Realm for that id; every other action returns early until
 * mVideoInfo is set. Comments are paged through getCommentList, which keeps the loaded items in
 * mCommentList and uses the last item's id as the cursor for later pages. Deleting, praising and
 * sending update the counters in mVideoInfo only after the server answers, then push the new
 * values to the view. Picture upload comes from UploadPhotoPresenter's compressAndUpload.
 */
package com.evmetro.znj.news.shortvideo.presenter;

import android.app.Activity;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.main.model.NewsService;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.shortvideo.model.ShortVideoPlayItem;
import com.evmetro.znj.news.shortvideo.model.ShortVideoSet;
import com.evmetro.znj.news.shortvideo.model.VideoCmtSort;
import com.evmetro.znj.photo.choose.UploadPhotoPresenter;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ShortVDetailPresenter extends UploadPhotoPresenter implements ShortVDetailContact.Presenter {

    /**
     * Used to open the share dialog and to look up the success message string in sendComment.
     */
    private Activity mContext;
    private ShortVDetailContact.View mView;
    private NewsService fmService;
    /**
     * Comes from the same RetrofitManager getter as fmService; only comment-list paging uses it.
     */
    private NewsService newsService;
    /**
     * Null until getShortVideoInfo succeeds; later calls read it and change it as the local copy
     * of the counts and praise state.
     */
    private ShortVideoPlayItem mVideoInfo;
    /**
     * Last page loaded successfully; the next-page request asks for currentPage + 1.
     */
    private int currentPage = 1;
    /**
     * Sent as orderBy; "0" and "1" also choose the paging queryType.
     */
    private String cmtSortType = "0";
    /**
     * Holds the loaded top-level comments; its last element supplies the paging cursor.
     */
    private List<NewsCommentItem> mCommentList;
    /**
     * Filled by getCommentSetting.
     */
    private ShortVideoSet shortVideoSet;

    /**
     * The list starts empty and the page at 1; no request is made until getShortVideoInfo is
     * called.
     */
    public ShortVDetailPresenter(Activity context, ShortVDetailContact.View view) {
        mContext = context;
        fmService = RetrofitManager.getInstance().getNewsService();
        newsService = RetrofitManager.getInstance().getNewsService();
        this.mView = view;
        mCommentList = new ArrayList<>();
    }

    /**
     * 获取短视频信息
     */
    @Override
    public void getShortVideoInfo(String resId) {
        // If the service is null, nothing loads and mVideoInfo stays null, so every other action
        // stays disabled.
        if (fmService == null)
            return;
        //查找该信息的上次排序
        VideoCmtSort info = RealmHelper.getShortVCmtSort(resId);
        if (info != null) {
            cmtSortType = info.getSortType();
        }
        addSubscribe(fmService.getShortVideoDetailInfo(resId, "gdmmVideo").map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<ShortVideoPlayItem>(mView) {
                    @Override
                    public void onNext(ShortVideoPlayItem shortVideoPlayItem) {
                        super.onNext(shortVideoPlayItem);
                        mVideoInfo = shortVideoPlayItem;
                        mView.shwoVideoInfo(shortVideoPlayItem);
                        // Comments are enabled only when isComment is 1; any other value disables
                        // them.
                        mView.showCommntSetting(mVideoInfo.getIsComment() == 1);
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorCallback(e);
                    }
                }));
    }

    @Override
    public void setCommentSort(String sortType) {
        if (mVideoInfo == null)
            return;
        // Passing the current sort does nothing: nothing is saved and nothing reloads.
        if (!sortType.equals(cmtSortType)) {
            cmtSortType = sortType;
            //保存排序状态
            VideoCmtSort sort = new VideoCmtSort();
            sort.setResId(mVideoInfo.getId());
            sort.setSortType(sortType);
            // Saved under the video id so getShortVideoInfo can restore it next time. The list
            // then restarts at page 1 instead of appending to comments fetched under the old
            // order.
            RealmHelper.insertShortVCmtSort(sort);

            getFristCommentList();
        }
    }

    /**
     * 获取评论列表
     *
     * @param page 当前页
     */
    private void getCommentList(final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("service_name", "gdmmComment");
        map.put("resType", "0");
        map.put("orderBy", cmtSortType);
        map.put("resId", mVideoInfo.getId());
        // Cursor paging: from page 2 on, with items loaded, latestId is the last loaded comment's
        // id, and queryType is "1" for sort "0" or "2" for sort "1"; any other sort sends no
        // queryType. Example: page 3 after 20 loaded comments sends the 20th comment's id. Page 1,
        // or an empty list, sends only currentPage.
        if (page > 1 && mCommentList.size() > 0) {
            map.put("latestId", mCommentList.get(mCommentList.size() - 1).getCommentId());
            if ("0".equals(cmtSortType)) {
                map.put("queryType", "1");
            } else if ("1".equals(cmtSortType)) {
                map.put("queryType", "2");
            }
        }
        map.put("currentPage", String.valueOf(page));
        map.put("pageSize", "10");
        // The retry transformer gets the view and a "commentList" tag. The raw JsonCallback is
        // kept so that null data can be checked below.
        addSubscribe(newsService.getNewsCommentList(map).compose(RxUtil.transformerRetryWhen(mView, "commentList"))
                .subscribeWith(new SimpleDisposableObserver<JsonCallback<List<NewsCommentItem>>>() {
                    @Override
                    public void onNext(JsonCallback<List<NewsCommentItem>> listJsonCallback) {
                        super.onNext(listJsonCallback);
                        // Page 1 replaces the list and later pages append to it. Null data leaves
                        // mCommentList unchanged, yet currentPage still moves to page and the view
                        // still gets the null list.
                        if (listJsonCallback.getData() != null) {
                            if (page == 1) {
                                mCommentList.clear();
                                mCommentList.addAll(listJsonCallback.getData());
                            } else {
                                mCommentList.addAll(listJsonCallback.getData());
                            }

                        }
                        currentPage = page;
                        mView.showCommentList(listJsonCallback.getData(), page);
                    }
                }));

    }

    @Override
    public void getFristCommentList() {
        // The video id is needed for resId, hence the same guard as in the other actions.
        if (mVideoInfo == null)
            return;
        getCommentList(1);
    }

    @Override
    public void getNextCommentList() {
        if (mVideoInfo == null)
            return;
        // currentPage changes only in onNext, so a failed next page leaves it where it was and the
        // same page is asked for again.
        getCommentList(currentPage + 1);
    }


    /**
     * 是否允许评论已经评论数显示
     */
    public void getCommentSetting() {
        // Reads the global comment setting rather than the video's own flag; whichever of the two
        // results reaches showCommntSetting last decides what the view shows.
        if (mVideoInfo == null)
            return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmComment");
        params.put("method_name", "getSetting");
        addSubscribe(fmService.getShortVideoSetting(params).compose(RxUtil.transformerRetryWhen())
                .map(RxUtil.transformerJson())
                .subscribeWith(new SimpleDisposableObserver<ShortVideoSet>() {

                    @Override
                    public void onNext(ShortVideoSet setting) {
                        shortVideoSet = setting;
                        // Only "1" enables comments.
                        mView.showCommntSetting("1".equals(shortVideoSet.getIsOpenShortVideoComment()));
                    }

                }));
    }


    /**
     * 删除评论
     *
     * @param delComment 删除的评论
     * @param parentComment 父评论
     */
    @Override
    public void delComment(@Nonnull final NewsCommentItem delComment, @Nullable final NewsCommentItem parentComment) {
        // The same delete request serves top-level comments and replies; parentComment tells the
        // two apart.
        if (mVideoInfo == null)
            return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmComment");
        params.put("resType", "0");
        params.put("id", delComment.getCommentId());
        addSubscribe(fmService.deleteObj(params).compose(RxUtil.transformerRetryWhen(mView))
                .map(RxUtil.transformerBaseJson())
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A top-level comment is removed from mCommentList, so neither the list
                        // nor its paging cursor includes it any more. A reply only lowers its
                        // parent's subCommentSize. Either way the video's total comment count
                        // drops by one and is sent to the view.
                        if (parentComment == null) {
                            mCommentList.remove(delComment);
                        } else {
                            parentComment.setSubCommentSize(parentComment.getSubCommentSize() - 1);
                        }
                        mView.onDelCommentSucess(delComment, parentComment);
                        int commentNum = mVideoInfo.getCommentNum() - 1;
                        mVideoInfo.setCommentNum(commentNum);
                        mView.showTotalCommentNum(commentNum + "");
                    }
                }));
    }


    /**
     * 赞短视频
     */
    @Override
    public void clickPraise() {

        if (mVideoInfo == null)
            return;

        final String isPraise = mVideoInfo.getIsPraise();
        // "1" turns into "0"; any other value, null included, turns into "1".
        final String updateStatus = "1".equals(isPraise) ? "0" : "1";
        Map<String, String> praiseMap = new HashMap<>();
        praiseMap.put("videoId", mVideoInfo.getId());
        praiseMap.put("status", updateStatus);
        praiseMap.put("service_name", "gdmmVideoPraise");
        addSubscribe(fmService.postSave(praiseMap).compose(RxUtil.transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<BaseJsonCallback>(mView) {
                    @Override
                    public void onNext(BaseJsonCallback baseJsonCallback) {
                        super.onNext(baseJsonCallback);
                        String dealedNum;
                        if ("1".equals(updateStatus)) {
                            // praiseNum must parse as an int: for example, "12" becomes "13" after
                            // praising or "11" after cancelling.
                            dealedNum = String.valueOf(Integer.parseInt(mVideoInfo.getPraiseNum()) + 1);
                            ToastUtil.showShortToast("点赞成功");
                        } else {
                            ToastUtil.showShortToast("取消点赞");
                            dealedNum = String.valueOf(Integer.parseInt(mVideoInfo.getPraiseNum()) - 1);
                        }
                        // Local state changes only after the server call succeeds, so a failure
                        // leaves the flag and the count as they were.
                        mVideoInfo.setIsPraise(updateStatus);
                        mVideoInfo.setPraiseNum(dealedNum);
                        mView.showPraiseNume(updateStatus, dealedNum);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorCallback(e);
                    }
                }));

    }

    @Override
    public void sendComment(String content, List<String> imgPaths,boolean isshield, boolean isReply, String commentId) {

        if (mVideoInfo == null)
            return;

        // Built once and copied into params for each upload result, so this base map is never
        // changed.
        final Map map = new HashMap<>();
        map.put("service_name", "gdmmComment");
        map.put("resId", mVideoInfo.getId());
        map.put("resType", "0");
        map.put("content", content);
        // Default picture-id value, kept when the upload returns "-1".
        map.put("bcImgIds", "0");
        map.put("type", isReply ? "2" : "1");//评论类型（1-评论，2-回复）
        map.put("isAnonymous", isshield ? "1" : "0");
        // commentId is sent only for replies; for a top-level comment the argument is ignored.
        if (isReply) {
            map.put("commentId", commentId);

        }
        // A null list is replaced by an empty one, so compressAndUpload always gets a list.
        final List<String> pictures = imgPaths == null ? new ArrayList<String>() : imgPaths;
        addSubscribe(compressAndUpload(pictures, 9).flatMap(new Function<String, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(String picIds) throws Exception {
                Map params = new HashMap<>();
                params.putAll(map);
                if (!"-1".equals(picIds)) {
                    params.put("bcImgIds", picIds);
                }
                // The save response becomes a Boolean. The retry transformer is composed after the
                // flatMap, so it wraps both the upload and the save.
                return fmService.postSave(params).map(RxUtil.transformerBaseJson());
            }
        }).compose(RxUtil.transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        mView.onSendCommentSucess();

                        // The local count rises only when isExamine is 0, while the toast text
                        // depends on whether isExamine is 1.
                        if (mVideoInfo.getIsExamine() == 0) {
                            int commentNum = mVideoInfo.getCommentNum() + 1;
                            mVideoInfo.setCommentNum(commentNum);
                            mView.showTotalCommentNum(commentNum + "");
                        }
                        //提示评论发送成功发送
                        ToastUtil.showSuccessWithMsg(mContext.getResources().getString(mVideoInfo.getIsExamine() == 1 ? R.string.forum_post_is_audio : R.string.forum_post_is_audio1));

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                }));

    }

    @Override
    public void clickShare() {
        if (mVideoInfo == null)
            return;
        // Same dialog setup as BaseShortVideoPresenter.shareShortVideo, but it uses the
        // presenter's loaded mVideoInfo, whose fields are read when the dialog opens.
        DialogUtil.showShareDialog(mContext, new DialogUtil.OnShareListener() {
            String shareImgUrl = mVideoInfo.getVideoImgUrl();
            String shareSharedTitle = mVideoInfo.getTitle();
            String shareContent = mVideoInfo.getContent();
            String shareUrl = ShareUtil.getShareUrl(ShareEnum.SHORT_VIDEO, mVideoInfo.getId());

            @Override
            public void shareToWeChatFriend() {
                ShareUtil.getInstance().shareToWeChatSession(shareUrl,
                        shareSharedTitle, shareContent, shareImgUrl);
            }

            @Override
            public void shareToWeChatFriendCircle() {
                ShareUtil.getInstance().shareToWeChatTimeline(shareUrl,
                        shareSharedTitle, shareSharedTitle, shareImgUrl);
            }
        });
    }


}
