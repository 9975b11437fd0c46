/*
 * Provides short-video presenters with shared network and share helpers that run on one
 * NewsService, taken from RetrofitManager at construction. The request methods call the service
 * and unwrap the response with an RxUtil transformer. They then apply RxUtil's retry transformer
 * and return the Observable without subscribing, so the subclass picks the observer and registers
 * it with addSubscribe. The share helper opens the share dialog and gives the WeChat targets a URL
 * built from the video id. The only state kept is the service reference, so the methods can be
 * called in any order.
 */
package com.evmetro.znj.news.shortvideo.presenter;

import android.content.Context;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.main.model.NewsService;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.news.shortvideo.model.ShortVideoPlayItem;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses such as ShortVideoItemPresenter expose these protected helpers through their contract
 * methods and subscribe to the results.
 */
public abstract class BaseShortVideoPresenter extends RxPresenter {
    /**
     * Set once in the constructor and used by every request helper below.
     */
    private NewsService fmService;

    public BaseShortVideoPresenter() {
        fmService = RetrofitManager.getInstance().getNewsService();
    }

    /**
     * @param catId 栏目id
     * @param queryType 请求类型 1-上拉，2-下拉，||第一次不传||
     * @param latestId 查询的参考id，第一次不传
     * @return
     *     1-上拉，返回本次第一个比latestId序号小的
     *     2-下拉，返回本次第一个比latestId序号大的
     */
    protected Observable<List<ShortVideoPlayItem>> getShorVideoPlayList(String catId, int queryType, String latestId) {
        // The keys are sent as they are to getVideoPlayList. pageSize is fixed at 10 and queryType
        // is sent on every call, while latestId is added only when StringUtils.isEmpty reports it
        // non-empty, so a first load carries no reference id.
        Map<String, Object> map = new HashMap<>();
        map.put("service_name", "gdmmVideo");
        map.put("catId", catId);
        map.put("queryType", queryType);
        map.put("pageSize", 10);
        if (!StringUtils.isEmpty(latestId)) {
            map.put("latestId", latestId);
        }
        // The retry transformer is composed after the unwrapping map, so it sees errors raised by
        // the call and by the unwrapping.
        return fmService.getVideoPlayList(map).map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * Sends the opposite of the item's current flag: isPraise "0" sends status "1", and any other
     * value sends "0". The item itself is not changed here, so callers read the old flag to learn
     * the new state.
     */
    protected Observable<Boolean> praiseShortVideo(ShortVideoPlayItem item) {
        Map map = new HashMap<>();
        map.put("service_name", "gdmmVideoPraise");
        map.put("videoId", item.getId() + "");
        map.put("status", item.getIsPraise().equals("0") ? "1" : "0");
        // transformerBaseJson turns the save response into the Boolean that callers subscribe to.
        return fmService.postSave(map).map(RxUtil.transformerBaseJson()).compose(RxUtil.transformerRetryWhen());
    }

    /**
     * The field initializers of the anonymous listener run when the listener is created, so the
     * image, title, content and URL are read from mVideoInfo when the dialog opens, not when a
     * share target is picked.
     */
    protected void shareShortVideo(Context context, ShortVideoPlayItem mVideoInfo) {
        DialogUtil.showShareDialog(context, new DialogUtil.OnShareListener() {
            String shareImgUrl = mVideoInfo.getVideoImgUrl();
            String shareSharedTitle = mVideoInfo.getTitle();
            String shareContent = mVideoInfo.getContent();
            String shareUrl = ShareUtil.getShareUrl(ShareEnum.SHORT_VIDEO, mVideoInfo.getId());

            @Override
            public void shareToWeChatFriend() {
                ShareUtil.getInstance().shareToWeChatSession(shareUrl, shareSharedTitle, shareContent, shareImgUrl);
            }

            @Override
            public void shareToWeChatFriendCircle() {
                ShareUtil.getInstance().shareToWeChatTimeline(shareUrl, shareSharedTitle,
                        shareSharedTitle, shareImgUrl);
            }
        });
    }

    /**
     * The id is passed together with the "gdmmVideo" service name, through the same
     * unwrap-then-retry pipeline as the list request.
     */
    protected Observable<ShortVideoPlayItem> getShortVideoDetailInfo(String videoId) {
        return fmService.getShortVideoDetailInfo(videoId, "gdmmVideo").map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen());
    }
}
