/*
 * Header for the choice tab: an ad banner plus three strips (hot/new, audio, video), each showing
 * a two-column grid of album items. Once inflated, ButterKnife binds the views and initView()
 * builds the adapters, wires item and "more" clicks, and requests the banner. setData() shows only
 * strips whose lists are non-empty and gives each adapter at most four items. The change button
 * reloads the hot/new strip with a random album list. setVisible() serves the empty state, keeping
 * the banner when it has data.
 */
package com.evmetro.znj.zjfm.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.album.ZjAlbumActivity;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;
import com.evmetro.znj.zjfm.bean.ZjHomeChoiceModel;
import com.evmetro.znj.zjfm.bean.ZjQualityItem;
import com.evmetro.znj.zjfm.choice.ZjChoiceAudioActivity;
import com.evmetro.znj.zjfm.choice.ZjChoiceHotNewActivity;
import com.evmetro.znj.zjfm.choice.ZjChoiceVideoListActivity;
import com.evmetro.znj.zjfm.home.adapter.HomeChoiceHotNewAdapter;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.view.StripView;

import java.util.List;

public class HomeChoiceHeadView extends LinearLayout {
    /**
     * Fields are package-private so the generated binding class can assign them.
     */
    StripView sv_choice_hot;
    StripView sv_choice_audio;
    StripView sv_choice_video;
    View changeView;
    ZjAdBanner bannerRadio;

    /**
     * Created in initView(), so they are null until onFinishInflate has run.
     */
    HomeChoiceHotNewAdapter homeChoiceHotNewAdapter;
    HomeChoiceHotNewAdapter audioAdapter;
    HomeChoiceHotNewAdapter choiceVideoAdapter;

    /**
     * The constructors only delegate; all setup happens in onFinishInflate, so an instance created
     * in code rather than inflated from XML has null views and adapters.
     */
    public HomeChoiceHeadView(Context context) {
        super(context);
    }

    public HomeChoiceHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeChoiceHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Acts only on View.GONE; any other value is ignored. Example: GONE with a banner holding data
     * hides the three strips and the change button but shows the banner; GONE with an empty or
     * unbound banner hides the whole header.
     */
    public void setVisible(int visible){
        boolean bannerVisible = bannerRadio!=null && !ListUtils.isEmpty(bannerRadio.getData());
        if(View.GONE==visible){
            if(bannerVisible){
                bannerRadio.setVisibility(View.VISIBLE);
                sv_choice_hot.setVisibility(View.GONE);
                sv_choice_audio.setVisibility(View.GONE);
                sv_choice_video.setVisibility(View.GONE);
                changeView.setVisibility(View.GONE);
            }else{
                setVisibility(View.GONE);
            }
        }
    }

    private void initView(){
        //热播新锐
        sv_choice_hot.getRvContent().setLayoutManager(new GridLayoutManager(getContext(), 2));
        homeChoiceHotNewAdapter = new HomeChoiceHotNewAdapter();
        sv_choice_hot.getRvContent().setAdapter(homeChoiceHotNewAdapter);

        //品质好音
        sv_choice_audio.getRvContent().setLayoutManager(new GridLayoutManager(getContext(), 2));
        audioAdapter = new HomeChoiceHotNewAdapter();
        sv_choice_audio.getRvContent().setAdapter(audioAdapter);

        //优质视频
        choiceVideoAdapter = new HomeChoiceHotNewAdapter();
        sv_choice_video.getRvContent().setLayoutManager(new GridLayoutManager(getContext(), 2));
        sv_choice_video.getRvContent().setAdapter(choiceVideoAdapter);

        // First banner request; refreshBanner() repeats it on later fetches.
        bannerRadio.sendRequest("", "");


        // An item with an empty album type shows an error toast and opens nothing; otherwise the
        // album id is turned into a string and passed with its type.
        homeChoiceHotNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjQualityItem item = homeChoiceHotNewAdapter.getItem(position);
                if(StringUtils.isEmpty(item.getAlbumType())){
                    ToastUtil.showShortToast("参数有误！");
                    return;
                }
                String albumId = "";
                String albumType = "";
                if(item!=null){
                    albumId = item.getAlbumId()+"";
                    albumType = item.getAlbumType();
                }
                // The cast requires this view to be hosted in an Activity context.
                ZjAlbumActivity.start((Activity) getContext(), albumId, albumType);
            }
        });

        // Unlike the hot/new strip, audio items are opened without checking the album type.
        audioAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjAlbumActivity.start((Activity) getContext(), audioAdapter.getItem(position).getAlbumId()+"", audioAdapter.getItem(position).getAlbumType());
            }
        });
        // Each strip's "more" control opens the full list activity for that section.
        sv_choice_hot.setClickMore(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), ZjChoiceHotNewActivity.class));
            }
        });
        sv_choice_audio.setClickMore(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), ZjChoiceAudioActivity.class));
            }
        });
        sv_choice_video.setClickMore(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), ZjChoiceVideoListActivity.class));
            }
        });
        // This strip passes the Context straight to ZjAlbumActivity.start, with no cast to
        // Activity.
        choiceVideoAdapter.setOnItemClickListener((adapter, view, position) -> {
            String albumId = choiceVideoAdapter.getItem(position).getAlbumId() + "";
            String albumType = choiceVideoAdapter.getItem(position).getAlbumType();
            ZjAlbumActivity.start(getContext(), albumId, albumType);
        });
    }

    public void refreshBanner(){
        bannerRadio.sendRequest("", "");
    }

    /**
     * Each strip and its adapter follow one list: an empty list hides the strip, and the change
     * button follows the hot/new list. Lists longer than four are cut with subList(0, 4), a view
     * backed by the model's list. Example: 7 items show the first 4, 3 items show all 3, and null
     * is passed to the adapter as it is.
     */
    public void setData(ZjHomeChoiceModel moudleData) {
        sv_choice_hot.setVisibility(ListUtils.isEmpty(moudleData.getHotNewList()) ? View.GONE : View.VISIBLE);
        changeView.setVisibility(ListUtils.isEmpty(moudleData.getHotNewList()) ? View.GONE : View.VISIBLE);
        sv_choice_audio.setVisibility(ListUtils.isEmpty(moudleData.getAudioBetterList()) ? View.GONE : View.VISIBLE);
        sv_choice_video.setVisibility(ListUtils.isEmpty(moudleData.getVideoBetterList()) ? View.GONE : View.VISIBLE);
        homeChoiceHotNewAdapter.setNewData(moudleData.getHotNewList()!=null && moudleData.getHotNewList().size()>4 ?  moudleData.getHotNewList().subList(0,4):moudleData.getHotNewList());
        audioAdapter.setNewData(moudleData.getAudioBetterList()!=null && moudleData.getAudioBetterList().size()>4 ? moudleData.getAudioBetterList().subList(0,4):moudleData.getAudioBetterList());
        choiceVideoAdapter.setNewData(moudleData.getVideoBetterList()!=null && moudleData.getVideoBetterList().size() >4? moudleData.getVideoBetterList().subList(0, 4) : moudleData.getVideoBetterList());
    }

    /**
     * Binding must run before initView(), which dereferences every bound view.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, HomeChoiceHeadView.this);
        initView();
    }

    /**
     * Runs when the change button is clicked, through the binding class. The random list replaces
     * the hot/new adapter's data entirely and is not trimmed to four like setData().
     */
    void change(){
        ZJApi.getRandomAlbumList("1")
                .subscribeWith(new SimpleDisposableObserver<List<ZjQualityItem>>(){
                    @Override
                    public void onNext(List<ZjQualityItem> zjQualityItems) {
                        super.onNext(zjQualityItems);
                        if (homeChoiceHotNewAdapter != null) {
                            homeChoiceHotNewAdapter.setNewData(zjQualityItems);
                        }
                    }
                });
    }
}
