/*
 * Loads and deletes the replies to one comment for the short-video reply screen. getReplys sends a
 * subCommentList request with the comment and resource ids and passes the unwrapped list straight
 * to the view. deleteComment sends a delete request and, on success, returns the reply id and
 * position to the view. Nothing is cached here, so the view owns the list and removes rows itself.
 * Both requests go through RxUtil's retry transformer and are registered with addSubscribe.
 */
package com.evmetro.znj.news.shortvideo.presenter;

import android.app.Activity;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.NewsService;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortVReplysPresenter extends RxPresenter implements ShortVReplysContact.Presenter {

    private NewsService fmService;
    private Activity mContext;
    /**
     * Final and set in the constructor; both request callbacks report through it.
     */
    private final ShortVReplysContact.View mView;

    public ShortVReplysPresenter(Activity context, ShortVReplysContact.View view) {
        mView = view;
        mContext = context;
        fmService = RetrofitManager.getInstance().getNewsService();
    }

    /**
     * 获取评论回复列表
     *
     * @param resId     资源id
     * @param commentId 评论id
     */
    @Override
    public void getReplys(final String resId, String commentId) {

        Map<String, String> map = new HashMap<>();
        map.put("service_name", "gdmmComment");
        map.put("method_name", "subCommentList");
        map.put("commentId", commentId);
        map.put("resId", resId);
        // Uses the same resType that ShortVDetailPresenter sends when listing and deleting
        // comments.
        map.put("resType", "0");
        addSubscribe(fmService.getReplyList(map).map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<NewsCommentItem>>(mView) {
                    @Override
                    public void onNext(List<NewsCommentItem> newsCommentItems) {
                        super.onNext(newsCommentItems);
                        // The list is passed on exactly as received, empty lists included.
                        mView.showReplysList(newsCommentItems);
                    }
                }));

    }

    /**
     * 删除回复
     *
     * @param commentId 评论id
     */
    @Override
    public void deleteComment(final String commentId, final int position) {
        // Same delete parameters as ShortVDetailPresenter.delComment, but there is no local count
        // or list to update.
        HashMap<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmComment");
        params.put("resType", "0");
        params.put("id", commentId);
        addSubscribe(fmService.deleteObj(params).map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // position is the caller's value, returned unchanged.
                        mView.onDelCommentSucess(commentId, position);
                    }
                }));

    }
}
