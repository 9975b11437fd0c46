/*
 * Keeps the system-message list and its paging state, and talks to the user service for loading,
 * deleting one message and clearing all. The adapter reads the list directly, and the view is told
 * only when to redraw, stop refreshing, or show that the list was cleared. Each page's items are
 * stamped with the response's server time before they reach the list.
 */
package com.evmetro.znj.locallife.message.system;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Function;

/** The message box: system messages by page, deleting one, and clearing all. */
public class MsgSystemPresenter extends RxPresenter implements MsgSystemContract.Presenter {

    /**
     * Shared with MsgSystemAdapter and MsgSystemActivity, which read it; only this presenter
     * changes it.
     */
    final List<MsgSystemBean> mData = new ArrayList<>();
    private final MsgSystemContract.View mView;
    /**
     * Last page that returned at least one item; it starts at 0 and is set back to 1 by a refresh
     * that returns items.
     */
    private int mPage;

    MsgSystemPresenter(MsgSystemContract.View view) {
        mView = view;
    }

    void getMessages(final boolean refresh) {
        // A refresh always asks for page 1; otherwise it asks for one past the last non-empty
        // page. For example, after pages 1 and 2 have loaded, mPage is 2 and a pull-up requests
        // page 3.
        final int page = refresh ? 1 : mPage + 1;
        addSubscribe(RetrofitManager.getInstance().getUserService().getSystemMessageList(page)
                .map(new Function<JsonCallback<List<MsgSystemBean>>, List<MsgSystemBean>>() {
                    @Override
                    public List<MsgSystemBean> apply(JsonCallback<List<MsgSystemBean>> callback) throws Exception {
                        List<MsgSystemBean> list = RxUtil.<List<MsgSystemBean>>transformerJson().apply(callback);
                        // Every item in a page gets the same value: the response's server time,
                        // converted to a string.
                        for (MsgSystemBean bean : list) bean.setRealTime(String.valueOf(callback.getServerTime()));
                        return list;
                    }
                })
                .compose(RxUtil.<List<MsgSystemBean>>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<List<MsgSystemBean>>(mView) {
                    @Override
                    public void onNext(List<MsgSystemBean> list) {
                        // The old rows are cleared only when the refresh succeeds, so a failed
                        // refresh keeps what was shown.
                        if (refresh) mData.clear();
                        mData.addAll(list);
                        // An empty page does not advance mPage, so the next pull-up asks for the
                        // same page again.
                        if (!list.isEmpty()) mPage = page;
                        mView.showContent();
                        mView.loadComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The spinner is stopped on failure too, after the base observer has
                        // handled the error.
                        mView.loadComplete();
                    }
                }));
    }

    void deleteMessage(final MsgSystemBean bean) {
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmMsgPush");
        // The message is identified on the server by its push-log id.
        params.put("id", bean.getMsgPushLogId());
        addSubscribe(RetrofitManager.getInstance().getUserService().deleteUserObj(params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean ok) {
                        // Removed by object, so the right entry goes even if the list has changed
                        // since the click.
                        mData.remove(bean);
                        mView.showContent();
                    }
                }));
    }

    @Override
    public void cleaPushMessage() {
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmMsgPush");
        // The id value "all" asks the server to delete every push message in one request.
        params.put("id", "all");
        addSubscribe(RetrofitManager.getInstance().getUserService().deleteUserObj(params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean ok) {
                        // The local list is emptied only after the server confirms.
                        mData.clear();
                        mView.clearMessage();
                    }
                }));
    }
}
