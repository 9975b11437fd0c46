/*
 * Loads the forum module list over the network and pushes it to the view through
 * ForumModuleContract. getData builds one reactive chain: the service call, a JSON transform, a
 * retry policy and a loading indicator. The chain ends in an observer whose disposable is handed
 * to addSubscribe.
 */
package com.evmetro.znj.community.forum.ui;

import android.content.Context;

import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.BaseForumPresenter;
import com.evmetro.znj.community.forum.bean.ForumModuleItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

public class ForumModulePresenter extends BaseForumPresenter implements ForumModuleContract.Presenter {
  ForumModuleContract.View contractView;
  Context mContext;

  public ForumModulePresenter(Context context,ForumModuleContract.View view) {
    mContext = context;
    contractView = view;
  }

  @Override
  public void getData() {
    // The disposable returned by subscribeWith is passed to addSubscribe rather than kept here, so
    // this presenter holds no reference to the running request.
    addSubscribe(RetrofitManager.getInstance().getForumService().getForumModuleList()
        .map(RxUtil.transformerJson())
        .compose(RxUtil.transformerRetryWhen())
        .compose(RxUtil.applyLoadingIndicator(contractView))
        .subscribeWith(new SimpleDisposableObserver<List<ForumModuleItem>>(contractView){
          @Override
          public void onNext(List<ForumModuleItem> forumModuleItems) {
            // Each emitted list goes straight to showContent. No filtering or empty check is done
            // here, so an empty list is shown as is.
            contractView.showContent(forumModuleItems);
          }

          @Override
          public void onError(Throwable e) {
            // Error handling is left entirely to the base observer; nothing extra is done here.
            super.onError(e);

          }

          @Override
          public void onComplete() {
            super.onComplete();
          }
        }));
  }
}
