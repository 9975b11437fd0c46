/*
 * Shows the rewarded user and content from the intent extras, offers the fixed amounts in AMOUNTS
 * as a grid, and loads the user's food stamp count through ZJApi. toReward checks the pick against
 * that count and sends the reward with the rewardType and resourceId extras that start put in.
 * Success closes the screen; errors go to RewardPermissions.parserError.
 */
package com.evmetro.znj.mine.reward;

import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.refund.RewardPermissions;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.facebook.drawee.view.SimpleDraweeView;

/** Rewards a user's content with food stamps: pick an amount from the grid, within what the user holds. */
public class RewardDoActivity extends BaseActivity {
    /**
     * Grid position i stands for AMOUNTS[i]; the labels are built in the same order.
     */
    static final int[] AMOUNTS = {1, 5, 10, 20, 50, 100};
    ToolbarActionbar toolBar;
    SimpleDraweeView reward_head_image;
    TextView reward_user_name;
    TextView reward_content_label_tv;
    TextView reward_content_tv;
    GridView gv_reward_foodstamps;
    TextView foodstamps_count_tv;
    TextView foodstamps_select_tv;
    TextView reward_do_btn_tv;
    /**
     * Food stamps held, or -1 until the count arrives, so any pick is refused as not enough before
     * then.
     */
    int mCount = -1;
    /**
     * Chosen amount, 0 while nothing is picked.
     */
    int mSelected;

    /**
     * rewardType and resourceId are read back when the reward is sent; the other extras only fill
     * the header.
     */
    public static void start(Context context, String rewardType, String resourceId, String userName,
                             String headImg, String content) {
        context.startActivity(new Intent(context, RewardDoActivity.class).putExtra("rewardType", rewardType)
                .putExtra("resourceId", resourceId).putExtra("userName", userName)
                .putExtra("headImg", headImg).putExtra("content", content));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_reward_do);
    }

    @Override
    protected void initView() {
        Intent in = getIntent();
        reward_head_image.setImageURI(in.getStringExtra("headImg"));
        reward_user_name.setText(in.getStringExtra("userName"));
        reward_content_tv.setText(in.getStringExtra("content"));
        String[] labels = new String[AMOUNTS.length];
        for (int i = 0; i < AMOUNTS.length; i++) labels[i] = getString(R.string.reward_foodstamps, AMOUNTS[i]);
        gv_reward_foodstamps.setAdapter(new ArrayAdapter<>(this, R.layout.item_reward_foodstamp, labels));
        gv_reward_foodstamps.setOnItemClickListener((parent, view, position, id) -> {
            // Example: tapping the third cell picks 10.
            mSelected = AMOUNTS[position];
            foodstamps_select_tv.setText(getString(R.string.reward_selected, mSelected));
        });
        ZJApi.foodstampCountBeanObservable()
                .compose(RxUtil.<FoodstampCountBean>applySchedulers())
                .subscribe(new SimpleDisposableObserver<FoodstampCountBean>(this) {
                    @Override
                    public void onNext(FoodstampCountBean bean) {
                        mCount = bean.getNum();
                        foodstamps_count_tv.setText(getString(R.string.reward_count, mCount));
                    }
                });
    }

    void toReward() {
        if (mSelected <= 0) {
            ToastUtil.showShortToast(R.string.reward_choose);
        } else if (mSelected > mCount) {
            ToastUtil.showShortToast(R.string.reward_not_enough);
        } else {
            // The amount goes to the server as a string, e.g. "50".
            ZJApi.reward(String.valueOf(mSelected), getIntent().getStringExtra("rewardType"),
                    getIntent().getStringExtra("resourceId"))
                    .compose(RxUtil.<Boolean>applyLoadingIndicator(this))
                    .subscribe(new SimpleDisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean ok) {
                            ToastUtil.showShortToast(R.string.reward_success);
                            // Only a successful reward closes the screen.
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Replaces the base observer's error handling: the server message is
                            // toasted, and an unauthenticated user is sent to face identification.
                            RewardPermissions.parserError(e, RewardDoActivity.this);
                        }
                    });
        }
    }
}
