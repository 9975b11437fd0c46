/*
 * Sends a delete request for one forum comment and runs the caller's callback when the server
 * answers. The map names the sqForumComment service and the id; the reply becomes a Boolean, goes
 * onto RxUtil's schedulers, and the subscription is handed to the RxPresenter base through
 * addSubscribe.
 */
package com.evmetro.znj.mine.topic.presenter;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.HashMap;
import java.util.Map;

/** My topics: deletes one of my replies. */
public class TopicPresenter extends RxPresenter {

    private final BaseView mView;

    public TopicPresenter(BaseView view) {
        mView = view;
    }

    public void deleteCommunityReply(int commentId, final Runnable onSuccess) {
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "sqForumComment");
        params.put("id", commentId);
        addSubscribe(RetrofitManager.getInstance().getForumService().deleteObj(params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean ok) {
                        // Runs on whatever Boolean the server returns, true or false.
                        onSuccess.run();
                    }
                }));
    }
}
