/*
 * Static request layer for the ZJ service. Each request method except getTimeStamp and the upload
 * helpers puts its values into a map and turns that map into a "timestamp=...;sign=..." string
 * with getAuthentication. It passes that string and the values to the service from getService,
 * converts the response, and composes RxUtil.transformerRetryWhen last. Boolean results come from
 * RxUtil.transformerBaseJson; most reads use ZjRxUtil.transformerJson, which yields the bare
 * payload, or ZjRxUtil.transformeModel with a path, which keeps the ZjJsonCallback envelope. Posts
 * carrying images or media upload first and sign inside flatMap, after the returned ids or URLs
 * enter the map. Shared state is the static CLIENT_KEY plus the user id read from ZjBridge.
 */
package com.evmetro.znj.zjfm.net;

import android.text.TextUtils;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;
import com.evmetro.znj.photo.choose.ImageInfo;
import com.evmetro.znj.photo.choose.UploadPhotoPresenter;
import com.evmetro.znj.util.RecorderFileUitl;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.ZjConfig;
import com.evmetro.znj.zjfm.banner.ChannelLivingItem;
import com.evmetro.znj.zjfm.banner.ZjAdItem;
import com.evmetro.znj.zjfm.bean.ZjAlbumItem;
import com.evmetro.znj.zjfm.bean.ZjAnchorImg;
import com.evmetro.znj.zjfm.bean.ZjAnchorMsg;
import com.evmetro.znj.zjfm.bean.ZjAnchorPrivate;
import com.evmetro.znj.zjfm.bean.ZjAnchorVideo;
import com.evmetro.znj.zjfm.bean.ZjChannelItem;
import com.evmetro.znj.zjfm.bean.ZjChoiceAlbumDetailItem;
import com.evmetro.znj.zjfm.bean.ZjChosenRadioItem;
import com.evmetro.znj.zjfm.bean.ZjCityItem;
import com.evmetro.znj.zjfm.bean.ZjCommentItem;
import com.evmetro.znj.zjfm.bean.ZjEpisodeItem;
import com.evmetro.znj.zjfm.bean.ZjGoodsItem;
import com.evmetro.znj.zjfm.bean.ZjHotSearchItem;
import com.evmetro.znj.zjfm.bean.ZjInteractionInfo;
import com.evmetro.znj.zjfm.bean.ZjLastActivities;
import com.evmetro.znj.zjfm.bean.ZjLiveListItem;
import com.evmetro.znj.zjfm.bean.ZjLiveTypeItem;
import com.evmetro.znj.zjfm.bean.ZjProgramPlayItem;
import com.evmetro.znj.zjfm.bean.ZjProgrameInfo;
import com.evmetro.znj.zjfm.bean.ZjQualityItem;
import com.evmetro.znj.zjfm.bean.ZjQuestionItem;
import com.evmetro.znj.zjfm.bean.ZjRadioPost;
import com.evmetro.znj.zjfm.bean.ZjRadioPostCmt;
import com.evmetro.znj.zjfm.bean.ZjReplyItem;
import com.evmetro.znj.zjfm.bean.ZjRewardItem;
import com.evmetro.znj.zjfm.bean.ZjTopicItem;
import com.evmetro.znj.zjfm.bean.ZjUploadInfo;
import com.evmetro.znj.zjfm.bean.ZjUploadRsp;
import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;
import com.evmetro.znj.zjfm.bean.rsp.RspGetAlbumList;
import com.evmetro.znj.zjfm.bean.rsp.RspRadioBcList;
import com.evmetro.znj.zjfm.city_broadcast.ZjCityChannelItem;
import com.evmetro.znj.zjfm.search.bean.SearchItemInfo;
import com.evmetro.znj.zjfm.util.Utilities;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds no instance state: every member is static, and each call builds its own parameter map.
 * Concurrent calls therefore share only CLIENT_KEY and whatever RetrofitManager and ZjBridge
 * return.
 */
public class ZJApi {
    /**
     * getAuthentication reads this on every signature and passes it to Utilities.md5Request. The
     * field is public and not final, so an assignment changes every sign computed afterwards,
     * while Observables already built keep the sign they were given.
     */
    public static String CLIENT_KEY = "YOUR_CLIENT_KEY";

    /**
     * Always fetches page 1 of the channel's banner items and unwraps the response to the bare
     * list with transformerJson.
     */
    public static Observable<List<ChannelLivingItem>> getChannelLivingList(String channelId) {
        // The params map exists only to be signed. The service call below takes the values as
        // separate arguments, so the values here and in the call must stay equal.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("channelId", channelId);
        params.put("currentPage", String.valueOf(1));
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        String sign = getAuthentication(params);
        // Passes 1 and PAGE_SIZE directly. If these change, the two puts above must change with
        // them, or the signed values and the sent values differ.
        return getService().getChannelLivingBannerList(sign, channelId, 1, ZjConfig.PAGE_SIZE)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * type and entityId are optional, and entityId only counts when type is present. For example,
     * type "" with entityId "7" sends neither, while type "2" with entityId "7" sends both. Only
     * keys that were actually put are signed and sent.
     */
    public static Observable<List<ZjAdItem>> getAdList(String advCode, String advTemplate,
                                                       String type, String entityId) {
        // A TreeMap iterates its keys in ascending order whatever the order of the puts, so the
        // same values always reach the signing code in the same sequence. Every method in this
        // class except getSearchResult builds its parameters this way.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("advCode", advCode);
        params.put("advTemplate", advTemplate);
        if (!StringUtils.isEmpty(type)) {
            params.put("type", type);
            if (!StringUtils.isEmpty(entityId)) {
                params.put("entityId", entityId);
            }
        }
        String sign = getAuthentication(params);
        // Unlike getChannelLivingList, the same map that was signed is sent, so the signed keys
        // and the sent keys match by construction, including the omitted optional ones.
        return getService().getAdList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    public static Observable<ZjJsonCallback<List<ZjChannelItem>>> getHomeChannelList() {
        TreeMap<String, String> params = new TreeMap<>();
        // Nothing is put, but the empty map is still signed so the header keeps the same
        // timestamp-and-sign form as every other request.
        String sign = getAuthentication(params);
        // transformeModel receives the endpoint path and, as the return type shows, keeps the
        // ZjJsonCallback envelope instead of unwrapping the list.
        return getService().getHomeChannelList(sign)
            .map(ZjRxUtil.transformeModel("app/radio/channelList"))
            .compose(RxUtil.transformerRetryWhen());
    }

    public static Observable<ZjJsonCallback<List<ZjInteractionInfo>>> getBcContentList(String currentPage) {
        TreeMap<String, String> params = new TreeMap<>();
        // Paging is all or nothing: a null or empty currentPage sends neither currentPage nor
        // pageSize, so the request and its signature carry no paging keys at all.
        if (!TextUtils.isEmpty(currentPage)) {
            params.put("currentPage", currentPage);
            params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        }
        String sign = getAuthentication(params);
        return getService().getBcContentList(sign, params)
            .map(ZjRxUtil.transformeModel("app/radio/bcContentList"))
            .compose(RxUtil.transformerRetryWhen());
    }

    public static Observable<List<ZjRadioPostCmt>> getQTCommentList(String contentType,
                                                                    String entityId,
                                                                    int currentPage) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("contentType", contentType);
        params.put("entityId", entityId);
        // The user id is added only when the bridge reports a non-empty one, so a visitor without
        // an id gets a request and a signature without that key.
        if (!TextUtils.isEmpty(ZjBridge.instance().getUserId())) {
            params.put("userId", ZjBridge.instance().getUserId());
        }
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        String sign = getAuthentication(params);
        return getService().getQTCommentList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    public static Observable<ZjJsonCallback<List<ZjLastActivities>>> getLastActList(int currentPage) {
        TreeMap<String, String> params = new TreeMap<>();
        // currentPage + "" gives the same decimal text as String.valueOf, for example 3 becomes
        // "3". This class mixes both forms, and what is signed and sent is the same either way.
        params.put("currentPage", currentPage + "");
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        String sign = getAuthentication(params);
        return getService().getLastActList(sign, params)
            .map(ZjRxUtil.transformeModel("app/user/lastActList"))
            .compose(RxUtil.transformerRetryWhen());
    }

    public static Observable<ZjJsonCallback<List<ZjQualityItem>>> getAlbumShowList(int currentPage, String albumType) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("currentPage", currentPage + "");
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        params.put("albumType", albumType);
        String sign = getAuthentication(params);
        return getService().getAlbumShowList(sign, params)
            .map(ZjRxUtil.transformeModel("app/album/albumShowList"))
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * Same endpoint and parameters as getAlbumShowList; only the converter differs.
     * transformerJson returns the bare list, while getAlbumShowList's transformeModel returns the
     * ZjJsonCallback envelope, so a parameter change has to be made in both methods.
     */
    public static Observable<List<ZjQualityItem>> getAlbumShowListV2(int currentPage, String albumType) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("currentPage", currentPage + "");
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        params.put("albumType", albumType);
        String sign = getAuthentication(params);
        return getService().getAlbumShowList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    public static Observable<ZjJsonCallback<List<ZjTopicItem>>> getTopicList() {
        TreeMap<String, String> params = new TreeMap<>();
        String sign = getAuthentication(params);
        // The service call takes only the sign, so adding a parameter here needs both a put into
        // the signed map and a matching service argument.
        return getService().getTopicList(sign)
            .map(ZjRxUtil.transformeModel("app/radio/topicList"))
            .compose(RxUtil.transformerRetryWhen());
    }

    public static Observable<ZjJsonCallback<List<ZjZhuBoItem>>> getAnchorRecList() {
        TreeMap<String, String> params = new TreeMap<>();
        String sign = getAuthentication(params);
        return getService().getAnchorRecList(sign)
            .map(ZjRxUtil.transformeModel("app/anchor/anchorRecList"))
            .compose(RxUtil.transformerRetryWhen());
    }

    public static Observable<ZjJsonCallback<List<ZjZhuBoItem>>> getAnchorTopList(int currentPage, String userId,
                                                                                 int pageSize) {
        TreeMap<String, String> params = new TreeMap<>();
        // userId is optional, and pageSize comes from the caller instead of ZjConfig.PAGE_SIZE, so
        // the signed page size is whatever the caller asked for.
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        params.put("currentPage", currentPage + "");
        params.put("pageSize", pageSize + "");
        String sign = getAuthentication(params);
        return getService().getAnchorTopList(sign, params)
            .map(ZjRxUtil.transformeModel("app/anchor/anchorTopList"))
            .compose(RxUtil.transformerRetryWhen());
    }

    public static Observable<List<ZjProgramPlayItem>> getAnchorProgramList(int currentPage, String anchorId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("anchorId", anchorId);
        // The anchor lists share one pattern: anchorId plus paging go into one map that is both
        // signed and sent, and the response is unwrapped by transformerJson.
        params.put("currentPage", currentPage + "");
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        String sign = getAuthentication(params);
        return getService().getAnchorProgramList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    public static Observable<List<ZjAnchorMsg>> getAnchorNewsList(int currentPage, String anchorId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("anchorId", anchorId);
        // The bridge's user id is put unconditionally. TreeMap accepts null values, so even when
        // getUserId returns null or empty, a userId entry stays in the map that is signed and
        // sent.
        params.put("userId", ZjBridge.instance().getUserId());
        params.put("currentPage", currentPage + "");
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        String sign = getAuthentication(params);
        return getService().getAnchorNewsList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    public static Observable<List<ZjCommentItem>> getAnchorCommentList(int currentPage, String newsId) {
        TreeMap<String, String> params = new TreeMap<>();
        // Comments are looked up by newsId alone; no anchor or user id is sent.
        params.put("newsId", newsId);
        params.put("currentPage", currentPage + "");
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        String sign = getAuthentication(params);
        return getService().getAnchorCommentList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    public static Observable<ZjZhuBoItem> getAnchorInfo(String anchorId, String userId) {
        TreeMap<String, String> params = new TreeMap<>();
        // Both ids come from the caller and are put unconditionally. getAlbumDetailInfo, by
        // contrast, adds the user only when the bridge reports a login.
        params.put("userId", userId);
        params.put("anchorId", anchorId);
        String sign = getAuthentication(params);
        return getService().getAnchorInfo(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    public static Observable<List<ZjQualityItem>> getAnchorAlbumList(int currentPage, String anchorId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("anchorId", anchorId);
        params.put("currentPage", currentPage + "");
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        String sign = getAuthentication(params);
        return getService().getAnchorAlbumList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    public static Observable<List<ZjAnchorImg>> getAnchorImgList(int currentPage, String anchorId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("anchorId", anchorId);
        params.put("currentPage", currentPage + "");
        // This list asks for a fixed 20 items per page instead of ZjConfig.PAGE_SIZE, so changing
        // the configured size does not affect it.
        params.put("pageSize", "20");
        String sign = getAuthentication(params);
        return getService().getAnchorImgList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    public static Observable<List<ZjAnchorVideo>> getAnchorVideoList(int currentPage, String anchorId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("anchorId", anchorId);
        params.put("currentPage", currentPage + "");
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        String sign = getAuthentication(params);
        return getService().getAnchorVideoList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * Posts an anchor news item with at most one kind of media, and the branches are tried in
     * order. A non-empty imagePaths wins and videoPath is then ignored; otherwise a non-empty
     * videoPath is uploaded; otherwise only the text fields are sent. An empty content is left
     * out, so a media-only post carries no content key.
     */
    public static Observable<Boolean> postAchorAddNews(String anchorId, String content,
                                                       List<String> imagePaths, String isAnonymous,
                                                       String userId, String videoPath, String visibleType) {
        TreeMap<String, String> params = new TreeMap<>();
        if (!StringUtils.isEmpty(content)) {
            params.put("content", content);
        }
        params.put("userId", userId);
        params.put("anchorId", anchorId);
        params.put("isAnonymous", isAnonymous);
        params.put("visibleType", visibleType);
        if (!ListUtils.isEmpty(imagePaths)) {
            // The sign is computed inside flatMap rather than up front because imgId is known only
            // after every image has been uploaded, and the signature must cover it. The retry
            // transformer is composed after flatMap, so it is applied to the uploads as well as
            // the post.
            return compressAndUpload(imagePaths, 2).flatMap(new Function<String, ObservableSource<ZjJsonCallback>>() {
                @Override
                public ObservableSource<ZjJsonCallback> apply(String s) throws Exception {
                    // s is the "_"-joined list of upload ids from compressAndUpload, for example
                    // "11_12" for two images. put replaces any earlier imgId, so running this step
                    // again still leaves a single entry.
                    params.put("imgId", s);
                    String sign = getAuthentication(params);
                    return getService().postAchorAddNews(sign, params);
                }
            }).map(RxUtil.transformerBaseJson())
                    .compose(RxUtil.transformerRetryWhen());
        } else if (!TextUtils.isEmpty(videoPath)) {
            // The video is uploaded as a single media file of type "3". Its response supplies the
            // duration, file URL and cover URL, and all three must be in the map before signing.
            return uploadSingleMedia(videoPath, "3").flatMap(new Function<ZjUploadRsp, ObservableSource<ZjJsonCallback>>() {
                @Override
                public ObservableSource<ZjJsonCallback> apply(ZjUploadRsp rsp) throws Exception {
                    params.put("fileDuration", rsp.getFileDuration());
                    params.put("fileUrl", rsp.getFileUrl());
                    params.put("coverFileUrl", rsp.getCoverFileUrl());
                    String sign = getAuthentication(params);
                    return getService().postAchorAddNews(sign, params);
                }
            }).map(RxUtil.transformerBaseJson())
                    .compose(RxUtil.transformerRetryWhen());
        } else {
            // Text-only post: it is signed immediately because no field depends on an upload.
            String sign = getAuthentication(params);
            return getService().postAchorAddNews(sign, params)
                    .map(RxUtil.transformerBaseJson())
                    .compose(RxUtil.transformerRetryWhen());
        }
    }

    /**
     * Same shape as postAchorAddNews but without the video branch. With images, their joined ids
     * go into imgId before signing; without images, the comment is signed and sent at once. An
     * empty content is left out.
     */
    public static Observable<Boolean> postAchorDoComment(String newsId, String content, List<String> imagePaths,
                                                         String isAnonymous, String userId) {
        TreeMap<String, String> params = new TreeMap<>();
        if (!StringUtils.isEmpty(content)) {
            params.put("content", content);
        }
        params.put("userId", userId);
        params.put("newsId", newsId);
        params.put("isAnonymous", isAnonymous);

        if (!ListUtils.isEmpty(imagePaths)) {
            return compressAndUpload(imagePaths, 2).flatMap(new Function<String, ObservableSource<ZjJsonCallback>>() {
                @Override
                public ObservableSource<ZjJsonCallback> apply(String s) throws Exception {
                    params.put("imgId", s);
                    String sign = getAuthentication(params);
                    return getService().postAchorDoComment(sign, params);
                }
            }).map(RxUtil.transformerBaseJson())
                    .compose(RxUtil.transformerRetryWhen());
        } else {
            String sign = getAuthentication(params);
            return getService().postAchorDoComment(sign, params)
                    .map(RxUtil.transformerBaseJson())
                    .compose(RxUtil.transformerRetryWhen());
        }
    }

    public static Observable<Boolean> postAchorDelNews(String newsId, String anchorId, String userId) {
        TreeMap<String, String> params = new TreeMap<>();
        // Deleting a news item signs all three ids together. They are put unconditionally, so a
        // null id still leaves its key in the map.
        params.put("newsId", newsId);
        params.put("anchorId", anchorId);
        params.put("userId", userId);
        String sign = getAuthentication(params);
        return getService().postAchorDelNews(sign, params)
            .map(RxUtil.transformerBaseJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    public static Observable<Boolean> postAchorDelComment(String replyId, String userId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("replyId", replyId);
        params.put("userId", userId);
        String sign = getAuthentication(params);
        return getService().postAchorDelComment(sign, params)
            .map(RxUtil.transformerBaseJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    public static Observable<Boolean> postAnchorPraise(String userId, String newsId, String anchorId, String flag) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", userId);
        params.put("newsId", newsId);
        params.put("anchorId", anchorId);
        params.put("flag", flag);
        String sign = getAuthentication(params);
        return getService().postAnchorPraise(sign, params)
            .map(RxUtil.transformerBaseJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    public static Observable<Boolean> postAnchorEditNews(String type, String newsId, String anchorId,
                                                         String visibleValue) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("newsId", newsId);
        params.put("anchorId", anchorId);
        params.put("type", type);
        // visibleValue is optional: when it is empty it is neither signed nor sent, and only type,
        // newsId and anchorId remain.
        if (!StringUtils.isEmpty(visibleValue)) {
            params.put("visibleValue", visibleValue);
        }
        String sign = getAuthentication(params);
        return getService().postAnchorEditNews(sign, params)
            .map(RxUtil.transformerBaseJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    public static Observable<ZjAnchorPrivate> getAnchorIssue() {
        TreeMap<String, String> params = new TreeMap<>();
        // The user comes from ZjBridge rather than from a parameter, so the result follows whoever
        // is logged in at the moment this method is called.
        params.put("userId", ZjBridge.instance().getUserId());
        String sign = getAuthentication(params);
        return getService().getAnchorIssue(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * @param albumCategory 专辑分类 "-1" "1"-"6"
     * @param isHot         是否热门,传"1"表示是，其它表示否
     * @param albumType     专辑内容类型 3 视频，2音频，0图文，其它表示全部
     * @param isChosen      是否为精选 notNull精选 null非精选
     *                      获取全部专辑，albumCategory = -1 默认albumCategory =-1
     */
    public static Observable<ZjJsonCallback<List<ZjQualityItem>>> getAlbumSList(String albumCategory, String isHot,
                                                                                String albumType, String isChosen,
                                                                                String currentPage, String pageSize) {


        // All six values are put unconditionally, including a null isChosen, which the javadoc
        // uses for non-chosen. TreeMap keeps the null value, so the key stays in the map that is
        // signed and sent.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("albumCategory", albumCategory);
        params.put("isHot", isHot);
        params.put("albumType", albumType);
        params.put("isChosen", isChosen);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);

        String sign = getAuthentication(params);
        return getService().getAlbumSList(sign, params)
            .map(ZjRxUtil.transformeModel(albumType))
            .compose(RxUtil.transformerRetryWhen());
    }

    public static Observable<List<ZjQualityItem>> getRandomAlbumList(String queryType) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("queryType", queryType);
        String sign = getAuthentication(params);
        // queryType is passed as its own argument rather than as the map. The signed value and the
        // sent value are the same variable, so they cannot drift apart.
        return getService().getRandomAlbumList(sign, queryType)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    public static Observable<ZjChoiceAlbumDetailItem> getAlbumDetailInfo(String albumId, String type) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("albumId", albumId);
        params.put("type", type);
        // The user id is added only when the bridge reports a login, so a logged-out request signs
        // and sends only albumId and type.
        if (ZjBridge.instance().isLogin()) {
            params.put("userId", ZjBridge.instance().getUserId());
        }
        String sign = getAuthentication(params);

        return getService().getAlbumDetail(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * Unlike getAlbumDetailInfo, the episode list sends no user id even when someone is logged in.
     */
    public static Observable<List<ZjEpisodeItem>> getEpisodeList(String albumId, int currentPage) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("albumId", albumId);
        params.put("currentPage", currentPage + "");
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        String sign = getAuthentication(params);

        return getService().getEpisodeList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    public static Observable<ZjEpisodeItem> getEpisodeDetailInfo(String episodeId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("episodeId", episodeId);
        // Same login rule as getAlbumDetailInfo: when logged out, only episodeId is signed and
        // sent.
        if (ZjBridge.instance().isLogin()) {
            params.put("userId", ZjBridge.instance().getUserId());
        }
        String sign = getAuthentication(params);

        return getService().getEpisodeDetail(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 获得电台 点播节目列表
     *
     * @param currentPage
     * @param chId
     * @return
     */
    public static Observable<RspRadioBcList> getRadioBcList(int currentPage, String chId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("chId", chId);
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        params.put("currentPage", currentPage + "");
        String sign = getAuthentication(params);

        // transformerJson converts the response into RspRadioBcList, a response type rather than a
        // List, so callers read the items from that object.
        return getService().getRadioBcList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 获得广播列表
     *
     * @param currentPage
     * @return
     */
    public static Observable<List<ZjProgrameInfo>> getBcNowList(int currentPage) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        params.put("currentPage", currentPage + "");
        String sign = getAuthentication(params);

        return getService().getBcNowList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 获得话题列表
     *
     * @param currentPage
     * @return
     */
    public static Observable<List<ZjTopicItem>> getTopShowList(int currentPage) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        params.put("currentPage", currentPage + "");
        String sign = getAuthentication(params);

        return getService().getTopShowList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 获得指定广播信息
     *
     * @param bcId
     * @return
     */
    public static Observable<ZjProgrameInfo> getBcInfo(String bcId) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("bcId", bcId);
        // userId is put unconditionally from the bridge. getBcPlayInfo, by contrast, takes the
        // user from the caller and leaves it out when empty.
        params.put("userId", ZjBridge.instance().getUserId());
        String sign = getAuthentication(params);

        return getService().getBcInfo(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 获得指定广播播放列表
     *
     * @param currentPage
     * @param bcId
     * @return
     */
    public static Observable<List<ZjProgramPlayItem>> getBcPlayList(String bcId, int currentPage) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("bcId", bcId);
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        params.put("currentPage", currentPage + "");
        String sign = getAuthentication(params);

        return getService().getBcPlayList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 获得指定广播播放列表信息
     *
     * @param bcId
     * @param bcPlayListId 不传表示 获得当前播放
     * @return
     */
    public static Observable<ZjProgramPlayItem> getBcPlayInfo(String bcId, String bcPlayListId, String userId) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("bcId", bcId);

        // A null or empty bcPlayListId leaves the key out, which the javadoc says requests the
        // current play item; an empty string is never sent as a value.
        if (!TextUtils.isEmpty(bcPlayListId)) {
            params.put("bcPlayListId", bcPlayListId);
        }

        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        String sign = getAuthentication(params);

        return getService().getBcPlayInfo(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 获得 广播话题列表
     *
     * @param bcId
     * @param bcPlayListId 可传空
     * @param currentPage  页
     * @return
     */
    public static Observable<List<ZjTopicItem>> getBcTopicList(String bcId, String bcPlayListId, int currentPage) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("bcId", bcId);
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        params.put("currentPage", currentPage + "");
        // bcPlayListId is put even when null or empty, unlike in getBcPlayInfo and
        // getHotGoodsList, so the key is always part of the signed map.
        params.put("bcPlayListId", bcPlayListId);
        String sign = getAuthentication(params);

        return getService().getBcTopicList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 获得热推商品列表
     *
     * @param entityId
     * @param goodsType
     * @param bcPlayListId
     * @param currentPage
     * @return
     */
    public static Observable<List<ZjGoodsItem>> getHotGoodsList(String entityId,
                                                                String goodsType,
                                                                String bcPlayListId,
                                                                int currentPage) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("entityId", entityId);
        params.put("goodsType", goodsType);
        // bcPlayListId is optional here, while entityId and goodsType are always put.
        if (!TextUtils.isEmpty(bcPlayListId)) {
            params.put("bcPlayListId", bcPlayListId);
        }
        params.put("currentPage", currentPage + "");
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        String sign = getAuthentication(params);

        return getService().getHotGoodsList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 获得 广播问答列表
     *
     * @param currentPage
     * @param bcId
     * @return
     */
    public static Observable<List<ZjQuestionItem>> getQtList(int currentPage, String bcId) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("bcId", bcId);
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        params.put("currentPage", currentPage + "");
        String sign = getAuthentication(params);

        return getService().getQtList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 提问
     *
     * @param bcId
     * @param userId
     * @param content
     * @param isAnonymous
     * @param contentType
     * @param imagePaths
     * @return
     */
    public static Observable<Boolean> postAskQt(String bcId, String userId, String content,
                                                String isAnonymous, final String contentType,
                                                List<String> imagePaths) {
        // The map is declared final for the anonymous Function below, which adds imgId to this
        // same map after the uploads finish.
        final TreeMap<String, String> params = new TreeMap<>();
        params.put("bcId", bcId);
        params.put("userId", userId);
        params.put("contentType", contentType);
        if (!StringUtils.isEmpty(content)) {
            params.put("content", content);
        }
        params.put("isAnonymous", isAnonymous);
        // With images, the question is posted only after compressAndUpload has uploaded all of
        // them. An upload error ends the chain before postAskQt is reached, and the retry
        // transformer is applied to the whole chain.
        if (!ListUtils.isEmpty(imagePaths)) {
            return compressAndUpload(imagePaths, 2).flatMap(new Function<String, ObservableSource<ZjJsonCallback>>() {
                @Override
                public ObservableSource<ZjJsonCallback> apply(String s) throws Exception {
                    params.put("imgId", s);
                    String sign = getAuthentication(params);
                    return getService().postAskQt(sign, params);
                }
            }).map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen());
        } else {
            String sign = getAuthentication(params);
            return getService().postAskQt(sign, params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen());
        }
    }

    /**
     * 回复问答
     *
     * @param userId
     * @param entityId
     * @param level
     * @param content
     * @param isAnonymous
     * @param imagePaths
     * @return
     */
    public static Observable<Boolean> postReplyQt(String userId, String entityId, String level,
                                                  String content, final String isAnonymous,
                                                  List<String> imagePaths) {

        final TreeMap<String, String> params = new TreeMap<>();
        params.put("entityId", entityId);
        params.put("level", level);
        params.put("userId", userId);
        if (!StringUtils.isEmpty(content)) {
            params.put("content", content);
        }
        // isAnonymous is put even when null, while content is dropped when empty, so a reply with
        // only images carries imgId but no content.
        params.put("isAnonymous", isAnonymous);
        if (!ListUtils.isEmpty(imagePaths)) {
            return compressAndUpload(imagePaths, 2).flatMap(new Function<String, ObservableSource<ZjJsonCallback>>() {
                @Override
                public ObservableSource<ZjJsonCallback> apply(String s) throws Exception {
                    params.put("imgId", s);
                    String sign = getAuthentication(params);
                    return getService().postReplyQt(sign, params);
                }
            }).map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen());
        } else {
            String sign = getAuthentication(params);
            return getService().postReplyQt(sign, params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen());
        }
    }

    /**
     * 分页获取话题内容列表
     *
     * @param currentPage
     * @param bcId
     * @param bcPlayListId
     * @param topicId
     * @param sortType     0:updateTime 前端排序；1：like点赞排序
     * @return
     */
    public static Observable<List<ZjRadioPost>> getTopicPostList(int currentPage,
                                                                 String bcId,
                                                                 String bcPlayListId,
                                                                 String topicId,
                                                                 String sortType) {
        // All five filters are put unconditionally, so a null bcPlayListId or sortType still
        // leaves its key in the signed map.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("bcId", bcId);
        params.put("bcPlayListId", bcPlayListId);
        params.put("topicId", topicId);
        params.put("sortType", sortType);
        params.put("currentPage", currentPage + "");
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        String sign = getAuthentication(params);
        return getService().getTopicPostList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * @param userId
     * @param bcId
     * @param qtId
     * @return
     */
    public static Observable<Boolean> postDelQt(String userId, String bcId, String qtId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", userId);
        params.put("bcId", bcId);
        params.put("qtId", qtId);
        String sign = getAuthentication(params);
        return getService().postDelQt(sign, params)
            .map(RxUtil.transformerBaseJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 删除问答的回复
     *
     * @param userId
     * @param entityId
     * @param replyId
     * @param level
     * @return
     */
    public static Observable<Boolean> postDelQtReply(String userId, String entityId, String replyId, String level) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", userId);
        params.put("entityId", entityId);
        params.put("replyId", replyId);
        params.put("level", level);
        String sign = getAuthentication(params);
        return getService().postDelQtReply(sign, params)
            .map(RxUtil.transformerBaseJson())
            .compose(RxUtil.transformerRetryWhen());
    }


    /**
     * 分页获取话题内容列表(文本、语音) 评论列表
     *
     * @param postId
     * @param topicId
     * @param currentPage 当前页码
     * @return
     */
    public static Observable<List<ZjRadioPostCmt>> getTopicPostCmtList(String postId, String topicId, int currentPage) {
        // Same parameters as getTopicPostSoundList; only the service endpoint differs. The
        // viewer's id comes from the bridge rather than from a parameter.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("postId", postId);
        params.put("topicId", topicId);
        params.put("userId", ZjBridge.instance().getUserId());
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        params.put("currentPage", String.valueOf(currentPage));
        String sign = getAuthentication(params);
        return getService().getTopicPostCmtList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }


    /**
     * 分页获取话题内容列 音频评论列表
     *
     * @param postId
     * @param topicId
     * @param currentPage 当前页码
     * @return
     */
    public static Observable<List<ZjRadioPostCmt>> getTopicPostSoundList(String postId, String topicId, int currentPage) {
        // Identical to getTopicPostCmtList except for the endpoint, so a parameter added to one
        // method is not added to the other.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("postId", postId);
        params.put("topicId", topicId);
        params.put("userId", ZjBridge.instance().getUserId());
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        params.put("currentPage", String.valueOf(currentPage));
        String sign = getAuthentication(params);
        return getService().getTopicPostSoundList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 获取发帖详情
     *
     * @param postId
     * @param contentType
     * @return
     */
    public static Observable<ZjRadioPost> getPostInfo(String postId, String contentType, String userId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", userId);
        params.put("postId", postId);
        params.put("contentType", contentType);
        String sign = getAuthentication(params);
        return getService().getPostInfo(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 添加话题访问量
     *
     * @return
     */
    public static Observable<Boolean> postAddTopicViews(String bcId, String bcPlayListId, String topicId) {
        // The view-count request sends no user id, so it is the same for every viewer, and
        // bcPlayListId is put even when null.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("bcId", bcId);
        params.put("bcPlayListId", bcPlayListId);
        params.put("topicId", topicId);
        String sign = getAuthentication(params);
        return getService().postAddTopicViews(sign, params)
            .map(RxUtil.transformerBaseJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 发表话题
     *
     * @return
     */
    public static Observable<Boolean> postSubmitTopic(String bcId, String bcPlayListId,
                                                      String topicId, String content,
                                                      String isAnonymous, List<String> imagePaths,
                                                      String userId) {

        // Topic posts follow the same upload-then-sign order as the other image posts. With
        // images, imgId is added and the map is signed inside flatMap; without images, it is
        // signed at once.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("bcId", bcId);
        params.put("bcPlayListId", bcPlayListId);
        params.put("topicId", topicId);
        params.put("userId", userId);
        if (!StringUtils.isEmpty(content)) {
            params.put("content", content);
        }
        params.put("isAnonymous", isAnonymous);
        if (!ListUtils.isEmpty(imagePaths)) {
            return compressAndUpload(imagePaths, 2).flatMap(new Function<String, ObservableSource<ZjJsonCallback>>() {
                @Override
                public ObservableSource<ZjJsonCallback> apply(String s) throws Exception {
                    params.put("imgId", s);
                    String sign = getAuthentication(params);
                    return getService().postSubmitTopic(sign, params);
                }
            }).map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen());
        } else {
            String sign = getAuthentication(params);
            return getService().postSubmitTopic(sign, params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen());
        }
    }


    /**
     * 回复话题
     *
     * @param entityId    评论对象Id
     * @param isSound     是否音频 Y.音频 N.图文
     * @param level       评论是针对帖子还是帖子的回复 0：表示帖子 1：表示帖子的回复
     * @param content     图文内容,语音内容(不是语音文件只能是内容如果是语音传内容ID:直接用多媒体上传接口，传回内容ID
     * @param isAnonymous 是否匿名 0 true  非0 false
     * @param imagePaths  图像地址
     * @param duration    语音内容时长
     * @param filePath    音频路径
     * @param userId      用户iD
     * @return
     */
    public static Observable<Boolean> postRadioSubmitTopicCmt(String entityId, String isSound,
                                                              String level, String content, String isAnonymous,
                                                              List<String> imagePaths, float duration, String filePath,
                                                              String userId) {

        // Posts a comment in one of three ways, tried in order. A non-empty imagePaths uploads the
        // images and sends imgId; otherwise isSound equal to "Y" uploads the recording and sends
        // its id as content; otherwise the text comment is sent. Images take priority even when
        // isSound is "Y", and in that case no audio is uploaded.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("entityId", entityId);
        params.put("isSound", isSound);
        params.put("level", level);
        if (!StringUtils.isEmpty(content)) {
            params.put("content", content);
        }
        params.put("isAnonymous", isAnonymous);
        params.put("userId", userId);
        if (!ListUtils.isEmpty(imagePaths)) {
            return compressAndUpload(imagePaths, 2).flatMap(new Function<String, ObservableSource<ZjJsonCallback>>() {
                @Override
                public ObservableSource<ZjJsonCallback> apply(String s) throws Exception {
                    params.put("imgId", s);
                    String sign = getAuthentication(params);
                    return getService().postRadioSubmitTopicCmt(sign, params);
                }
            }).map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen());
        } else {
            // The check is an exact, case-sensitive match on "Y"; any other value, null included,
            // falls through to the text-only branch.
            if ("Y".equals(isSound)) {
                // filePath must be non-null here: new File(null) throws NullPointerException while
                // the method is still building the request, before any Observable is returned.
                File audioFile = new File(filePath);
                // The duration is clamped to at least 1 second, with the fraction dropped. For
                // example, 0.5 or -2 gives 1, and 2.7 gives 2.
                int realDu = duration < 1 ? 1 : (int) duration;
                // realname comes from RecorderFileUitl and goes into the filename form field,
                // while the file part below is named with audioFile.getName().
                String realname = RecorderFileUitl.getRecorderFileName(filePath);

                // soundSec is put before signing and, unlike content, is never replaced, so the
                // signed duration is the clamped value, for example 3 for a 3.9-second recording.
                params.put("soundSec", realDu + "");
                RequestBody filename = RequestBody.create(MediaType.parse("text/plain"), realname);
                // These three form fields are fixed strings, sent unchanged with every recording
                // upload whatever the recording is.
                RequestBody picType = RequestBody.create(MediaType.parse("text/plain"), "5");
                RequestBody strWidth = RequestBody.create(MediaType.parse("text/plain"), "720");
                RequestBody strHight = RequestBody.create(MediaType.parse("text/plain"), "1280");
                // The size is read from the file at this point. File.length() returns 0 for a file
                // that does not exist, so a bad path is only discovered by the upload itself.
                RequestBody size = RequestBody.create(MediaType.parse("text/plain"), audioFile.length() + "");
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), audioFile);
                // The file part is named "Filedata" for uploadRecord, while uploadData below names
                // its part "fileData".
                MultipartBody.Part fileData = MultipartBody.Part.createFormData("Filedata", audioFile.getName(), fileBody);

                // This upload goes through the general ApiService from RetrofitManager, not
                // getService(). It carries no sign and is converted with RxUtil.transformerJson
                // into an ImageInfo.
                return RetrofitManager.getInstance().getApiService().uploadRecord(filename, picType, strWidth, strHight, size, fileData)
                    .map(RxUtil.transformerJson())
                    .flatMap(new Function<ImageInfo, ObservableSource<ZjJsonCallback>>() {
                        @Override
                        public ObservableSource<ZjJsonCallback> apply(ImageInfo imageInfo) throws Exception {
                            // The returned aid overwrites any text content put earlier, so for a
                            // voice comment the server receives the upload id in content. The sign
                            // is computed only after this replacement.
                            params.put("content", imageInfo.getAid() + "");
                            String sign = getAuthentication(params);
                            return getService().postRadioSubmitTopicCmt(sign, params);
                        }
                    }).map(RxUtil.transformerBaseJson())
                    .compose(RxUtil.transformerRetryWhen());
            } else {
                // Plain text comment: isSound is not "Y" and there are no images, so nothing needs
                // uploading before signing.
                String sign = getAuthentication(params);
                return getService().postRadioSubmitTopicCmt(sign, params)
                    .map(RxUtil.transformerBaseJson())
                    .compose(RxUtil.transformerRetryWhen());
            }
        }


    }

    /**
     * 删除我发布的动态
     *
     * @param contentType 帖子类型
     * @param topicId     话题id
     * @param userId      用户id
     * @param postId      帖子
     * @return
     */
    public static Observable<Boolean> postRadioDelTopicPost(String contentType, String postId, String topicId, String userId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("contentType", contentType);
        // topicId is optional; without it, only contentType, userId and postId are signed and
        // sent.
        if (!TextUtils.isEmpty(topicId)) {
            params.put("topicId", topicId);
        }
        params.put("userId", userId);
        params.put("postId", postId);
        String sign = getAuthentication(params);
        return getService().postRadioDelTopicPost(sign, params)
            .map(RxUtil.transformerBaseJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 删除我发布的动态的评论
     *
     * @param postId  帖子id
     * @param replyId 帖子回复id
     * @param level   0 删除帖子， 1 删除帖子回复
     * @param userId  用户
     * @return
     */
    public static Observable<Boolean> postRadioDelTopicPostCmt(String postId, String replyId, String level, String userId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("replyId", replyId);
        params.put("level", level);
        params.put("userId", userId);
        params.put("postId", postId);
        String sign = getAuthentication(params);
        return getService().postRadioDelTopicPostCmt(sign, params)
            .map(RxUtil.transformerBaseJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 我关注的主播列表
     *
     * @param userId
     * @param currentPage
     * @return
     */
    public static Observable<List<ZjZhuBoItem>> getMyAnchorList(String userId, int currentPage) {

        // The "my" lists from here through getMyReplyList all take the user id from the caller
        // rather than the bridge, and send it together with paging.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", userId);
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        params.put("currentPage", currentPage + "");
        String sign = getAuthentication(params);
        return getService().getMyAnchorList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 我关注的广播节目列表
     *
     * @param userId
     * @param currentPage
     * @return
     */
    public static Observable<List<ZjAlbumItem>> getMyBcList(String userId, int currentPage) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", userId);
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        params.put("currentPage", currentPage + "");
        String sign = getAuthentication(params);
        return getService().getMyBcList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 我关注的专辑
     *
     * @param userId
     * @param currentPage
     * @return
     */
    public static Observable<SearchItemInfo> getMyAlbumList(String userId, int currentPage) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", userId);
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        params.put("currentPage", currentPage + "");
        String sign = getAuthentication(params);
        return getService().getMyAlbumList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 我关注的专辑
     *
     * @param userId
     * @param currentPage
     * @return
     */
    public static Observable<RspGetAlbumList> getMyMultAlbumList(String userId, int currentPage) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", userId);
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        params.put("currentPage", currentPage + "");
        String sign = getAuthentication(params);
        // Same parameters as getMyAlbumList, but a different endpoint and response type:
        // RspGetAlbumList instead of SearchItemInfo.
        return getService().getMyMultAlbumList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 我参与的话题
     *
     * @return
     */
    public static Observable<List<ZjTopicItem>> getMyTopicList(String userId, int currentPage) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", userId);
        params.put("currentPage", currentPage + "");
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        String sign = getAuthentication(params);
        return getService().getMyTopicList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 我的问答
     *
     * @param userId
     * @param currentPage
     * @return
     */
    public static Observable<List<ZjQuestionItem>> getMyQuestionList(String userId, int currentPage) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", userId);
        params.put("currentPage", currentPage + "");
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        String sign = getAuthentication(params);
        return getService().getMyQuestionList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 我发布的动态
     *
     * @param userId
     * @param currentPage
     * @return
     */
    public static Observable<List<ZjRadioPost>> getMyPostList(String userId, int currentPage) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", userId);
        params.put("currentPage", currentPage + "");
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        String sign = getAuthentication(params);
        return getService().getMyPostList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 我的评论列表
     *
     * @param userId
     * @param currentPage
     * @return
     */
    public static Observable<List<ZjReplyItem>> getMyReplyList(String userId, int currentPage) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", userId);
        params.put("currentPage", currentPage + "");
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        String sign = getAuthentication(params);
        return getService().getMyReplyList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 收藏
     *
     * @param entityId 收藏对象的id
     * @param type     收藏对象的类型
     * @param flag     状态标志 1为收藏，0为取消收藏
     */
    public static Observable<Boolean> setCollectStatus(String entityId, String type, String flag) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("entityId", entityId);
        params.put("type", type);
        // The user comes from the bridge here, while setFocusStatus below takes it from the
        // caller.
        params.put("userId", ZjBridge.instance().getUserId());
        params.put("flag", flag);
        String sign = getAuthentication(params);
        return getService().setCollectStatus(sign, params)
            .map(RxUtil.transformerBaseJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 关注
     *
     * @param userId   用户Id
     * @param anchorId 主播Id
     * @param flag     状态标志 0：取消关注 1：关注
     */
    public static Observable<Boolean> setFocusStatus(String userId, String anchorId, String flag) {

        TreeMap<String, String> params = new TreeMap<>();
        // userId comes from the caller, not the bridge, and flag is sent as given.
        params.put("userId", userId);
        params.put("anchorId", anchorId);
        params.put("flag", flag);
        String sign = getAuthentication(params);
        return getService().setFocusStatus(sign, params)
            .map(RxUtil.transformerBaseJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 佳节信息访问量统计
     *
     * @return
     */
    public static Observable<Boolean> doActivityCount(String activityId) {
        TreeMap<String, String> params = new TreeMap<>();
        // Only the activity id is sent, with no user id, so the count request is the same for
        // every viewer.
        params.put("activityId", activityId);
        String sign = getAuthentication(params);
        return getService().doActivityCount(sign, params)
            .map(RxUtil.transformerBaseJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 送花 interactionType:0打赏（默认），1鲜花；
     * interactionObj:0最新消息1评论2私信;其他专辑，其他主播用scope表示
     */
    public static Observable<Boolean> sendFlower(String userId, String interactionObj, String interactionObjId) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", userId);
        // interactionType "1" is the flower type in the javadoc.
        params.put("interactionType", "1");
        params.put("interactionObj", interactionObj);
        params.put("interactionObjId", interactionObjId);
        String sign = getAuthentication(params);
        return getService().sendFlower(sign, params)
            .map(RxUtil.transformerBaseJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 搜索广播、专辑、话题
     *
     * @param searchKey
     * @param searchType 0 专辑,话题 1 专辑 2 广播 3 话题
     * @return
     */
    public static Observable<SearchItemInfo> getSearchResult(String searchKey, int searchType) {

        // Signs and sends a WeakHashMap instead of a TreeMap, which works because
        // getAuthentication and the service accept any Map. The keys are string literals, which
        // stay strongly reachable, so both entries remain in the map.
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("searchKey", searchKey);
        params.put("searchType", searchType + "");
        String sign = getAuthentication(params);
        return getService().getSearchResult(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 搜索热推列表
     *
     * @param currentPage
     * @return
     */
    public static Observable<List<ZjHotSearchItem>> getHomeHotSearchList(int currentPage) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        params.put("currentPage", currentPage + "");
        String sign = getAuthentication(params);
        return getService().getHomeHotSearchList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 热门主播排行
     *
     * @return
     */
    public static Observable<ZjJsonCallback<List<ZjZhuBoItem>>> getAnchorSortList() {

        TreeMap<String, String> params = new TreeMap<>();
        String sign = getAuthentication(params);
        // As in getTopicList, only the sign is passed to the service, so the signed map is empty
        // and the request carries no other values.
        return getService().getAnchorSortList(sign)
            .map(ZjRxUtil.transformeModel("app/anchor/sortList"))
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 分页获取推荐商品对象
     *
     * @param currentPage
     * @return
     */
    public static Observable<ZjJsonCallback<List<ZjGoodsItem>>> getAnchorRecGoods(int currentPage) {

        TreeMap<String, String> params = new TreeMap<>();
        // As in getChannelLivingList, the signed map mirrors the arguments passed separately
        // below. Keep the same page size in both places.
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        String sign = getAuthentication(params);

        return getService().getAnchorRecGoods(sign, currentPage, ZjConfig.PAGE_SIZE)
            .map(ZjRxUtil.transformeModel("app/user/recGoodsList"))
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 分页查询直播类型列表
     */
    public static Observable<ZjJsonCallback<List<ZjLiveTypeItem>>> getLiveTypeList(int currentPage) {

        TreeMap<String, String> params = new TreeMap<>();
        // Only currentPage is sent; no pageSize is put, so the page size is not set by this
        // request.
        params.put("currentPage", currentPage + "");
        String sign = getAuthentication(params);
        return getService().getLiveTypeList(sign, params)
            .map(ZjRxUtil.transformeModel("app/video/liveTypeList"))
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 分页查询直播列表，直播类型为空则查询所有直播
     *
     * @param liveTypeId
     * @return
     */
    public static Observable<ZjJsonCallback<List<ZjLiveListItem>>> getLivingList(int currentPage, String liveTypeId) {

        TreeMap<String, String> params = new TreeMap<>();
        // liveTypeId is put even when null or empty, so that key is always part of the signed map.
        params.put("liveTypeId", liveTypeId);
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        String sign = getAuthentication(params);
        return getService().getLivingList(sign, params)
            .map(ZjRxUtil.transformeModel("app/video/liveList"))
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 分页查询预告列表，直播类型为空则查询所有直播
     *
     * @return
     */
    public static Observable<ZjJsonCallback<List<ZjLiveListItem>>> getToLiveList() {
        TreeMap<String, String> params = new TreeMap<>();
        String sign = getAuthentication(params);
        // Takes no page number: the preview list request carries only the sign.
        return getService().getToLiveList(sign)
            .map(ZjRxUtil.transformeModel("app/video/toLiveList"))
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 分页查询回顾列表，直播类型为空则查询所有直播
     */
    public static Observable<ZjJsonCallback<List<ZjLiveListItem>>> getReviewList(int currentPage) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        String sign = getAuthentication(params);
        return getService().getReviewList(sign, params)
            .map(ZjRxUtil.transformeModel("app/video/reviewList"))
            .compose(RxUtil.transformerRetryWhen());
    }

    public static Observable<Integer> getTimeStamp() {

        // Unsigned: this call goes through the general ApiService rather than getService(), and it
        // is converted into an Integer with RxUtil.transformerJson, not ZjRxUtil.
        return RetrofitManager.getInstance().getApiService().getTimeStamp()
            .map(RxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 获得最新的直播列表
     *
     * @param currentPage
     * @param typeId
     * @return
     */
    public static Observable<List<ZjLiveListItem>> getLiveList(int currentPage, String typeId) {

        TreeMap<String, String> params = new TreeMap<>();
        // typeId is put unconditionally. getLivingList above uses another endpoint and key
        // (liveTypeId) and keeps the ZjJsonCallback envelope, whereas this method unwraps the
        // list.
        params.put("typeId", typeId);
        params.put("currentPage", "" + currentPage);
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        String sign = getAuthentication(params);
        return getService().getLiveList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }


    /**
     * 获得指定直播信息
     *
     * @return
     */
    public static Observable<ZjLiveListItem> getLiveDetailInfo(String videoId) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("videoId", videoId);
        String sign = getAuthentication(params);
        return getService().getLiveDetailInfo(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }


    /**
     * 专辑 提问
     *
     * @param albumId
     * @param episodeId
     * @param content
     * @param isAnonymous
     * @param imagePaths
     * @param userId      用户iD
     * @return
     */
    public static Observable<Boolean> postChoiceTopic(String albumId, String episodeId, String content,
                                                      String isAnonymous, List<String> imagePaths,
                                                      String userId) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("albumId", albumId);
        // Album questions follow the same upload-then-sign order as the other posts. episodeId is
        // put even when null, so its key is always signed.
        params.put("episodeId", episodeId);
        params.put("userId", userId);
        if (!StringUtils.isEmpty(content)) {
            params.put("content", content);
        }
        params.put("isAnonymous", isAnonymous);
        if (!ListUtils.isEmpty(imagePaths)) {
            return compressAndUpload(imagePaths, 2).flatMap(new Function<String, ObservableSource<ZjJsonCallback>>() {
                @Override
                public ObservableSource<ZjJsonCallback> apply(String s) throws Exception {
                    params.put("imgId", s);
                    String sign = getAuthentication(params);
                    return getService().postChoiceTopic(sign, params);
                }
            }).map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen());
        } else {
            String sign = getAuthentication(params);
            return getService().postChoiceTopic(sign, params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen());
        }

    }

    /**
     * 回复提问
     *
     * @param entityId    评论对象Id
     * @param userId      用户ID
     * @param level       评论是针对帖子还是帖子的回复 0：表示帖子 1：表示帖子的回复
     * @param isAnonymous 是否匿名，1，为匿名，其他为不匿名
     * @param content     图文内容
     * @param imagePaths  图像地址
     * @return
     */
    public static Observable<Boolean> postChoiceReply(String entityId, String userId, String level,
                                                      String isAnonymous, String content,
                                                      List<String> imagePaths) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("entityId", entityId);
        params.put("userId", userId);
        params.put("level", level);
        // isAnonymous is always sent; per the javadoc, only "1" means anonymous.
        params.put("isAnonymous", isAnonymous);
        if (!StringUtils.isEmpty(content)) {
            params.put("content", content);
        }
        if (!ListUtils.isEmpty(imagePaths)) {
            return compressAndUpload(imagePaths, 2).flatMap(new Function<String, ObservableSource<ZjJsonCallback>>() {
                @Override
                public ObservableSource<ZjJsonCallback> apply(String s) throws Exception {
                    params.put("imgId", s);
                    String sign = getAuthentication(params);
                    return getService().postChoiceReply(sign, params);
                }
            }).map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen());
        } else {
            String sign = getAuthentication(params);
            return getService().postChoiceReply(sign, params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen());
        }
    }

    /**
     * 分页获取话题内容列表(专辑)
     *
     * @param currentPage
     * @param sortType    0:updateTime 前端排序；1：like点赞排序 默认0
     * @return
     */
    public static Observable<List<ZjQuestionItem>> getChoicePostList(int currentPage, String albumId, String episodeId,
                                                                     String sortType) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("albumId", albumId);
        params.put("episodeId", episodeId);
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        params.put("currentPage", currentPage + "");
        // sortType + "" turns a null sortType into the text "null", and that text is what gets
        // signed and sent. The javadoc gives 0 as the default.
        params.put("sortType", sortType + "");
        String sign = getAuthentication(params);
        return getService().getChoicePostList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 获取具体事件的评论(专辑)
     *
     * @param currentPage
     * @param postId      帖子id
     * @return
     */
    public static Observable<List<ZjRadioPostCmt>> getChoiceCommentList(int currentPage, String postId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("postId", postId);
        params.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        params.put("currentPage", currentPage + "");
        String sign = getAuthentication(params);
        // Calls the service's getChoiceReplyList for this comment list. Only postId and paging are
        // sent, with no user id.
        return getService().getChoiceReplyList(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 根据postId进行删除 （专辑）
     *
     * @param userId
     * @param postId
     * @return
     */
    public static Observable<Boolean> deleteChoicePostById(String postId, String userId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("postId", postId);
        params.put("userId", userId);
        String sign = getAuthentication(params);
        // postId and userId are passed as separate arguments, the same variables that were put
        // into the signed map, so the two stay equal.
        return getService().deleteChoicePostById(sign, postId, userId)
            .map(RxUtil.transformerBaseJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 删除专辑回复信息
     *
     * @param postId
     * @param commentId
     * @param level
     * @param userId
     * @return
     */
    public static Observable<Boolean> deleteChoiceReplyById(String postId, String commentId, String level, String userId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("postId", postId);
        params.put("commentId", commentId);
        params.put("level", level);
        params.put("userId", userId);
        String sign = getAuthentication(params);
        return getService().deleteChoiceReplyById(sign, params)
            .map(RxUtil.transformerBaseJson())
            .compose(RxUtil.transformerRetryWhen());
    }


    /**
     * 获取指定打赏类型 打赏信息
     *
     * @param rewardType rewardType 打赏类型 0.栏目话题打赏 1.栏目回复打赏 2.专辑问答打赏,3 电台栏目内容
     * @return
     */
    public static Observable<ZjRewardItem> getRewardRecord(String rewardType, String resourceId, String rewardUid) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("rewardType", rewardType);
        params.put("resourceId", resourceId);
        // rewardUid + "" turns a null rewardUid into the text "null", while the other two values
        // are put as given.
        params.put("rewardUid", rewardUid + "");
        String sign = getAuthentication(params);
        return getService().getRewardRecord(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 获取聚食券
     */
    public static Observable<FoodstampCountBean> foodstampCountBeanObservable() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", ZjBridge.instance().getUserId());
        String sign = getAuthentication(params);
        // Reads userId back from the map, so the value sent is exactly the one that was signed,
        // even if the bridge's answer has changed in between.
        return getService().getFoodstampsCount(sign, params.get("userId"))
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 判断是否可以打赏
     */
    public static Observable<Boolean> checkReward(String rewardType, String beRewardUid) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("rewardType", rewardType);//    rewardType 打赏类型 0.栏目话题打赏 1.栏目回复打赏 2.专辑问答打赏
        params.put("beRewardUid", beRewardUid);
        params.put("userId", ZjBridge.instance().getUserId());
        String sign = getAuthentication(params);
        // rewardType and beRewardUid come from the caller and the checking user from the bridge;
        // the answer is only the Boolean from transformerBaseJson.
        return getService().checkReward(sign, params)
            .map(RxUtil.transformerBaseJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 打赏
     *
     * @param num        打赏数    rewardType 打赏类型 0.栏目话题打赏 1.栏目回复打赏 2.专辑问答打赏
     * @param rewardType 打赏类型 0.栏目话题打赏 1.栏目回复打赏 2.专辑问答打赏
     * @param resourceId 被打赏资源ID
     * @return
     */
    public static Observable<Boolean> reward(String num, String rewardType, String resourceId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("num", num);
        params.put("rewardType", rewardType);//    rewardType 打赏类型 0.栏目话题打赏 1.栏目回复打赏 2.专辑问答打赏
        params.put("resourceId", resourceId);
        // The rewarding user is always the bridge's current user, while num, rewardType and
        // resourceId are passed through unchanged as strings.
        params.put("userId", ZjBridge.instance().getUserId());
        String sign = getAuthentication(params);
        return getService().reward(sign, params)
            .map(RxUtil.transformerBaseJson())
            .compose(RxUtil.transformerRetryWhen());
    }


    /**
     * 获得城市分组列表
     *
     * @return
     */
    public static Observable<List<ZjCityItem>> getCityList() {
        TreeMap<String, String> params = new TreeMap<>();
        // Requests page 1 with MAX_PAGE_SIZE, so the whole list is fetched in one call and the
        // method takes no paging argument.
        params.put("pageSize", String.valueOf(ZjConfig.MAX_PAGE_SIZE));
        params.put("currentPage", "1");
        String sign = getAuthentication(params);
        return getService().getCityListObservable(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 城市广播电台 选中台 首页  获得该城市的选中台的列表
     *
     * @param chId 城市 id 可传空
     * @return
     */
    public static Observable<List<ZjChosenRadioItem>> getChosenRadioList(String chId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("pageSize", String.valueOf(ZjConfig.MAX_PAGE_SIZE));
        params.put("currentPage", "1");
        // Same single-page request as getCityList; chId narrows it only when it is non-empty.
        if (!StringUtils.isEmpty(chId)) {
            params.put("chId", chId);
        }
        String sign = getAuthentication(params);
        return getService().getChosenRadioListObservable(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }


    /**
     * 城市广播电台 选中台 首页  获得服务器方配置的频道列表
     *
     * @return
     */
    public static Observable<List<ZjCityChannelItem>> getCityChannelList() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("pageSize", String.valueOf(ZjConfig.MAX_PAGE_SIZE));
        params.put("currentPage", "1");
        String sign = getAuthentication(params);
        return getService().getChannelListObservable(sign, params)
            .map(ZjRxUtil.transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * 压缩图片
     *
     * @param imagePaths
     * @param picType
     * @return
     */
    protected static Observable<String> compressAndUpload(List<String> imagePaths, int picType) {
        // A new presenter is created on each call and used only to build the per-image upload
        // Observables below.
        final UploadPhotoPresenter presenter = new UploadPhotoPresenter() {
            @Override
            protected Observable<Boolean> doUploadAvatar(String imagePath) {
                return super.doUploadAvatar(imagePath);
            }
        };

        List<Observable<ImageInfo>> zips = new ArrayList<>();
        // imagePaths must be non-null because the loop iterates it directly. The loop adds one
        // upload per path, in list order, and that order carries through to the joined ids.
        for (String imagePath : imagePaths) {
            zips.add(presenter.uploadSinglePic(imagePath, picType));
        }
        // An empty list yields "-1" without uploading anything. The callers in this class only
        // reach this method with non-empty lists.
        if (ListUtils.isEmpty(zips)) {
            return Observable.just("-1");
        } else {
            // zip waits until every upload has emitted, then combines one result from each in list
            // order. An error from any upload ends the whole Observable with that error, so imgId
            // is never built from a partial set.
            return Observable.zip(zips, new Function<Object[], String>() {
                @Override
                public String apply(Object[] objects) throws Exception {
                    StringBuilder stringBuilder = new StringBuilder();
                    int size = objects.length;
                    for (int j = 0; j < size; j++) {
                        // Each element is the ImageInfo emitted by the upload at the same index,
                        // which matches the Observable<ImageInfo> type that uploadSinglePic
                        // returns.
                        ImageInfo imageInfo = (ImageInfo) objects[j];
                        stringBuilder.append(imageInfo.getAid());
                        // The separator goes only between ids: aids 11, 12 and 13 give "11_12_13",
                        // and a single aid 11 gives "11".
                        if (j < size - 1) {
                            stringBuilder.append("_");
                        }
                    }
                    return stringBuilder.toString();
                }
            });
        }

    }


    /**
     * 上传单个文件
     *
     * @param path
     * @param type
     * @return
     */
    public static Observable<ZjUploadRsp> uploadSingleMedia(String path, final String type) {
        // Starting from just(path) defers building the upload info until subscription, so the file
        // size is read when the upload starts rather than when this method is called.
        return Observable.just(path).map(new Function<String, ZjUploadInfo>() {
            @Override
            public ZjUploadInfo apply(String filePath) throws Exception {
                ZjUploadInfo info = new ZjUploadInfo();
                info.setType(type);
                // File.length() returns 0 for a missing file, so a wrong path is sent with size
                // "0" and can only fail at the upload itself.
                info.setFileSize(String.valueOf(new File(path).length()));
                info.setFileData(path);
                info.setFileName(Utilities.getFileName(path));
                return info;
            }
        }).flatMap(new Function<ZjUploadInfo, Observable<ZjUploadRsp>>() {
            @Override
            public Observable<ZjUploadRsp> apply(ZjUploadInfo info) throws Exception {
                // Hands the filled ZjUploadInfo to uploadData, which builds the multipart request
                // and performs the upload.
                return uploadData(info);
            }
        });
    }

    public static Observable<ZjUploadRsp> uploadData(ZjUploadInfo info) {
        // Every part, the file included, is created with the multipart form media type. The file
        // name goes both into its own fileName field and into the file part's filename.
        RequestBody fileName = RequestBody.create(MultipartBody.FORM, info.getFileName());
        RequestBody type = RequestBody.create(MultipartBody.FORM, String.valueOf(info.getType()));
        RequestBody fileDataSize = RequestBody.create(MultipartBody.FORM, String.valueOf(info.getFileSize()));
        RequestBody fileDataBody = RequestBody.create(MultipartBody.FORM, new File(info.getFileData()));
        MultipartBody.Part fileData = MultipartBody.Part.createFormData("fileData",
            info.getFileName(), fileDataBody);
        // Uploads carry no sign. The response is converted to ZjUploadRsp with
        // ZjRxUtil.transformerJson, and subscribeOn(Schedulers.io()) makes the request start on an
        // io thread whatever thread the caller subscribes from.
        return getService().uploadData(fileName, type, fileDataSize, fileData)
            .map(ZjRxUtil.<ZjUploadRsp>transformerJson())
            .subscribeOn(Schedulers.io())
            .doOnNext(new Consumer<ZjUploadRsp>() {
                @Override
                public void accept(ZjUploadRsp uploadRsp) throws Exception {
                }
            });
    }

    /**
     * Builds the header value for every signed request. Utilities.getCurrentTime formats the time,
     * createRequestSignRawValue turns the map into a raw string, and md5Request combines the time,
     * the raw string and CLIENT_KEY. The same formatted time is returned next to the digest, as
     * "timestamp=<time>;sign=<digest>".
     */
    private static String getAuthentication(Map<String, String> params) {
        // The time is taken when this method runs. For most requests that is when the ZJApi method
        // is called, not when its Observable is subscribed; the upload-first posts sign later,
        // inside flatMap, after their uploads finish.
        long time = System.currentTimeMillis();
        String formattedTime = Utilities.getCurrentTime(time);
        String signStr = Utilities.createRequestSignRawValue(params);
        String sign = Utilities.md5Request(formattedTime, signStr, CLIENT_KEY);
        return "timestamp=" + formattedTime + ";sign=" + sign;
    }

    /**
     * Looks up the ZJ service from the RetrofitManager singleton on every call instead of caching
     * it here, so each request uses whatever service RetrofitManager holds at that moment.
     */
    public static ZJServerice getService() {
        return RetrofitManager.getInstance().getZJService();
    }

}
