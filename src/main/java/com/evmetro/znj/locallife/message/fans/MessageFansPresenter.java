/*
 * Fetches and deletes new-fan messages through the user service under the fans service name, and
 * reports the results to the view. A fetch always returns the full list: an empty list goes to
 * clearMessage and anything else to showContent. A delete reports its row position back only after
 * the server succeeds. Every request is registered through addSubscribe so the view can dispose of
 * them when it is destroyed.
 */
package com.evmetro.znj.locallife.message.fans;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.message.MessageBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** New-fans messages: the list, and deleting one. */
public class MessageFansPresenter extends RxPresenter implements MessageFansContract.Presenter {

    private final MessageFansContract.View mView;

    MessageFansPresenter(MessageFansContract.View view) {
        mView = view;
    }

    void getFansMessages() {
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmMessageFans");
        addSubscribe(RetrofitManager.getInstance().getUserService().getMessageList(params)
                .map(RxUtil.<List<MessageBean>>transformerJson())
                .compose(RxUtil.<List<MessageBean>>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<List<MessageBean>>(mView) {
                    @Override
                    public void onNext(List<MessageBean> messages) {
                        // An empty result is routed to clearMessage so the view still resets the
                        // list and stops refreshing.
                        if (messages.isEmpty()) mView.clearMessage();
                        else mView.showContent(messages);
                    }
                }));
    }

    @Override
    public void deleteFansMessage(String fansId, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmMessageFans");
        // The record to delete is identified by the message's fans id.
        params.put("id", fansId);
        addSubscribe(RetrofitManager.getInstance().getUserService().deleteUserObj(params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean ok) {
                        mView.deleteItemMessage(position);
                    }
                }));
    }
}
