/*
 * A dialog with three reward buttons. On opening it loads and shows the user's stamp balance, and
 * each button sends its amount for the post named in the arguments. A successful reward shows a
 * toast and posts ZJ_REFRESH_REWARD_NUM with the amount and the row position, then closes the
 * dialog. A failure shows the error message as a toast. reward reads the arguments that only
 * newInstance sets, so the dialog must be created through it.
 */
package com.evmetro.znj.zjfm.post_detail;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.bean.ZjRewardBean;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.view.ZjEventCode;

/**
 * Rewards a post with food stamps (聚食券): shows the user's balance, sends the chosen amount and
 * posts event 3310 with the amount and the post's position.
 */
public class ZjDlgPostRewardFragment extends DialogFragment {
    /**
     * Amounts by button index. The ids array in onCreateView must keep the same order; for
     * example, index 1 pairs tv_reward_5 with 5.
     */
    private static final int[] AMOUNTS = {1, 5, 10};

    /**
     * rewardType and postId go out with the reward request. position only travels back in the
     * event, so the receiver can find its row.
     */
    public static ZjDlgPostRewardFragment newInstance(String rewardType, String beRewardUid, String postId, int position) {
        Bundle args = new Bundle();
        args.putString("rewardType", rewardType);
        args.putString("beRewardUid", beRewardUid);
        args.putString("postId", postId);
        args.putInt("position", position);
        ZjDlgPostRewardFragment fragment = new ZjDlgPostRewardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zjfm_dialog_reward, container, false);
        final TextView balance = view.findViewById(R.id.tv_balance);
        // The balance text is set only when the count arrives; until then the layout's own text
        // stays.
        ZJApi.foodstampCountBeanObservable().compose(RxUtil.applySchedulers())
                .subscribe(new SimpleDisposableObserver<FoodstampCountBean>() {
                    @Override
                    public void onNext(FoodstampCountBean bean) {
                        super.onNext(bean);
                        balance.setText("我的聚食券：" + bean.getNum());
                    }
                });
        int[] ids = {R.id.tv_reward_1, R.id.tv_reward_5, R.id.tv_reward_10};
        for (int i = 0; i < ids.length; i++) {
            // num is copied on each pass, so every listener keeps its own amount.
            final int num = AMOUNTS[i];
            view.findViewById(ids[i]).setOnClickListener(v -> reward(num));
        }
        return view;
    }

    private void reward(final int num) {
        Bundle args = getArguments();
        ZJApi.reward(String.valueOf(num), args.getString("rewardType"), args.getString("postId"))
                .compose(RxUtil.applySchedulers())
                .subscribe(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean ok) {
                        super.onNext(ok);
                        ToastUtil.showShortToast("打赏成功");
                        EventBusUtil.postEvent(new EventBean<>(ZjEventCode.ZJ_REFRESH_REWARD_NUM,
                                new ZjRewardBean(num, args.getInt("position"))));
                        // dismissAllowingStateLoss lets the dialog close even when the answer
                        // arrives after state was saved.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A fixed text is used when the error carries no message.
                        ToastUtil.showShortToast(e.getMessage() != null ? e.getMessage() : "打赏失败");
                    }
                });
    }
}
