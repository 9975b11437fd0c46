/*
 * Shows one programme of a station and lets the user collect the station and post to its topics.
 * onCreate reads the station, programme and topic ids from the intent and adds the body fragment
 * and the comment bar. It then loads the programme info, hot goods and topics into modelData; the
 * body fragment is told to refresh after each answer. The station's play list is loaded once into
 * programmes and handed to the play control. selectPlayItem repeats the programme loads for
 * another programme and clears the chosen topic.
 */
package com.evmetro.znj.zjfm.radio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjAbsAudioPlayItem;
import com.evmetro.znj.zjfm.bean.ZjGoodsItem;
import com.evmetro.znj.zjfm.bean.ZjProgramPlayItem;
import com.evmetro.znj.zjfm.bean.ZjTopicItem;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.radio.custom.ZjProgramPlayControl;
import com.evmetro.znj.zjfm.radio.fragment.ZjProgramDetailFragment;
import com.evmetro.znj.zjfm.view.ZjCommentFragment;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * One programme of a station: plays it (with the station's play list), shows its anchors, hot
 * goods and topics; the comment bar posts to the chosen topic.
 */
public class ZjProgramDetailActivity extends BaseZJActivity {

    /** What the body fragment shows. */
    public static class ModelData {
        public ZjProgramPlayItem playDetailInfo;
        public List<ZjGoodsItem> hotGoods;
        public List<ZjTopicItem> topicItemList;
    }

    /**
     * Shared with the body fragment through getModelData. Each field stays null until its load
     * answers, so any subset may be filled when the fragment refreshes.
     */
    private final ModelData modelData = new ModelData();
    private String bcId;
    private String bcPlayListId;
    /**
     * The topic the comment bar posts to; when it is null or empty, submitTopic refuses to post.
     */
    private String topicId;
    /** The station's programmes, as its play list shows them; filled when they arrive. */
    private final List<ZjProgramPlayItem> programmes = new ArrayList<>();
    private ZjProgramPlayControl playControl;
    private ZjProgramDetailFragment detailFragment;
    private ZjCommentFragment commentFragment;

    public static void start(Context context, String bcId, String bcPlayListId, String topicId) {
        Intent intent = new Intent(context, ZjProgramDetailActivity.class);
        intent.putExtra("bcId", bcId);
        intent.putExtra("bcPlayListId", bcPlayListId);
        intent.putExtra("topicId", topicId);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentViewWithTitle(R.layout.zjfm_activity_program_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bcId = getIntent().getStringExtra("bcId");
        bcPlayListId = getIntent().getStringExtra("bcPlayListId");
        topicId = getIntent().getStringExtra("topicId");
        setPageTitle("节目详情");
        playControl = findViewById(R.id.play_control);
        playControl.setOtherOptView(findViewById(R.id.tv_cur_time), findViewById(R.id.tv_total_time));
        detailFragment = ZjProgramDetailFragment.newInstance();
        commentFragment = ZjCommentFragment.instance();
        commentFragment.setCallBack(new ZjCommentFragment.ZjCommentCallBack() {
            @Override
            public void onSend(String content, List<String> imgPaths, boolean isAnonymous) {
                submitTopic(content, imgPaths, isAnonymous);
            }

            @Override
            public void onLayoutFold(boolean isFoldLayout) {
            }
        });
        // Both fragments are added in one transaction, and commitAllowingStateLoss lets it commit
        // even after state was saved.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, detailFragment)
                .add(R.id.layout_bottom, commentFragment).commitAllowingStateLoss();
        fetchData();
        // Only page 1 of the play list is loaded, once per screen, and selectPlayItem does not
        // reload it. showPlayItem may run before this answer, so programmes can still be empty
        // when it is handed to the play control.
        addSubscribe(ZJApi.getBcPlayList(bcId, 1)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<List<ZjProgramPlayItem>>() {
                    @Override
                    public void onNext(List<ZjProgramPlayItem> items) {
                        super.onNext(items);
                        programmes.addAll(items);
                    }
                }));
    }

    /** Switches the page to another programme of the station (play list, next, previous). */
    public void selectPlayItem(ZjAbsAudioPlayItem playItem) {
        // The chosen item's audio id becomes the programme id for the following loads.
        bcPlayListId = playItem.getAudioPlayId();
        // The old topic belongs to the previous programme, so it is cleared and both prompts reset
        // until the user picks a new one.
        topicId = null;
        ((TextView) findViewById(R.id.tv_topic)).setText("选择下方话题参与讨论");
        commentFragment.setTxtHint("发表评论", false);
        fetchData();
    }

    /**
     * Three independent loads: the info with the loading indicator and error display, and the
     * goods and topics without either.
     */
    private void fetchData() {
        addSubscribe(ZJApi.getBcPlayInfo(bcId, bcPlayListId, ZjBridge.instance().getUserId())
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<ZjProgramPlayItem>(this) {
                    @Override
                    public void onNext(ZjProgramPlayItem item) {
                        super.onNext(item);
                        showPlayItem(item);
                    }
                }));
        // Hot goods of this programme, page 1; each answer replaces the list and redraws the body.
        addSubscribe(ZJApi.getHotGoodsList(bcId, "0", bcPlayListId, 1)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<List<ZjGoodsItem>>() {
                    @Override
                    public void onNext(List<ZjGoodsItem> goods) {
                        super.onNext(goods);
                        modelData.hotGoods = goods;
                        detailFragment.refreshData();
                    }
                }));
        loadTopics();
    }

    private void loadTopics() {
        addSubscribe(ZJApi.getBcTopicList(bcId, bcPlayListId, 1)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<List<ZjTopicItem>>() {
                    @Override
                    public void onNext(List<ZjTopicItem> topics) {
                        super.onNext(topics);
                        // first is true only for the first topic answer on this screen, so an
                        // intent topic is applied once. Reloads after posting or after
                        // selectPlayItem leave topicId as it is.
                        boolean first = modelData.topicItemList == null;
                        modelData.topicItemList = topics;
                        detailFragment.refreshData();
                        if (first && !TextUtils.isEmpty(topicId)) {
                            changeTopic(topicId);
                        }
                    }
                }));
    }

    private void showPlayItem(ZjProgramPlayItem item) {
        // The item gets page type 1 and the station id before the play control may take it as its
        // current item below.
        item.setAudioPageType(1);
        item.setBcId(bcId);
        // The answer's programme id replaces the requested one, so later goods, topic and post
        // calls use the id the server returned.
        bcPlayListId = item.getBcPlayListId();
        modelData.playDetailInfo = item;
        ((SimpleDraweeView) findViewById(R.id.iv_pic)).setImageURI(item.getBcImgUrl());
        ((TextView) findViewById(R.id.tv_title)).setText(item.getBcName());
        ((TextView) findViewById(R.id.tv_time)).setText(item.getBcPlayDate() + " " + item.getBcStartTime() + "~" + item.getBcEndTime());
        playControl.setCollectStatus("Y".equals(item.getIsMine()));
        // This runs again on every programme answer; of the play control's view callbacks, only
        // the collect view is handled.
        playControl.setInitData(this, 1, bcId, programmes, bcPlayListId, viewId -> {
            if (viewId == R.id.tv_collect) {
                collect();
            }
        });
        // The answer becomes the current play item only when the control has none, so a later
        // answer does not replace what the control already holds.
        if (playControl.getCurPlayItem() == null) {
            playControl.setCurPlayItem(item);
        }
        detailFragment.refreshData();
    }

    /**
     * Login is required first. The collect view's selected state decides the request: selected
     * sends "1" and becomes unselected on success, and unselected sends "0" and becomes selected.
     */
    private void collect() {
        if (!ZjBridge.instance().isLogin()) {
            NavigationUtil.toLogin(this);
            return;
        }
        final boolean collected = findViewById(R.id.tv_collect).isSelected();
        addSubscribe(ZJApi.setCollectStatus(bcId, "1", collected ? "1" : "0")
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean ok) {
                        super.onNext(ok);
                        playControl.setCollectStatus(!collected);
                        ToastUtil.showShortToast(collected ? "取消收藏！" : "添加收藏成功！");
                    }
                }));
    }

    private void submitTopic(String content, List<String> imgPaths, boolean isAnonymous) {
        // Without a chosen topic nothing is sent and the user is asked to pick one.
        if (TextUtils.isEmpty(topicId)) {
            ToastUtil.showShortToast("请先选择话题");
            return;
        }
        // Anonymity goes out as "Y" or "N". On success the comment bar is reset and the topics
        // reload, which keeps the chosen topic because first is then false.
        addSubscribe(ZJApi.postSubmitTopic(bcId, bcPlayListId, topicId, content, isAnonymous ? "Y" : "N", imgPaths,
                ZjBridge.instance().getUserId())
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean ok) {
                        super.onNext(ok);
                        ToastUtil.showShortToast("发表成功");
                        commentFragment.reset();
                        loadTopics();
                    }
                }));
    }

    public ModelData getModelData() {
        return modelData;
    }

    /** Makes topicId the topic the comment bar posts to, and counts the visit. */
    public void changeTopic(String topicId) {
        this.topicId = topicId;
        // The labels change only when topicId is among the loaded topics. The id is kept and the
        // visit counted even when it is not there, such as before the topic list has answered.
        if (modelData.topicItemList != null) {
            for (ZjTopicItem topic : modelData.topicItemList) {
                if (topicId.equals(topic.getTopicId())) {
                    ((TextView) findViewById(R.id.tv_topic)).setText("当前话题：" + topic.getTopicName());
                    commentFragment.setTxtHint("参与话题：" + topic.getTopicName(), false);
                }
            }
        }
        // The visit count's answer is ignored; the plain observer only shows errors through the
        // base class, with no view given.
        addSubscribe(ZJApi.postAddTopicViews(bcId, bcPlayListId, topicId)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<Boolean>()));
    }
}
