/*
 * Shows one city channel and controls its playback. onCreate loads the full channel list and finds
 * the entry whose id matches the playId extra. show then fills the views and starts that channel
 * unless it is already the one playing. isPlaying compares the chosen channel with the item held
 * by the shared ZjRadioPlayManager, and showPlayState mirrors the result on the play button after
 * each change.
 */
package com.evmetro.znj.zjfm.city_broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/** One city channel, played live: its name, picture and description, and play/pause. */
public class ZjCityRadioDetailActivity extends BaseZJActivity {

    TextView title;
    TextView desc;
    SimpleDraweeView radioBg;
    SimpleDraweeView ivPic;
    ImageView playIv;

    /**
     * Null until the list has loaded and contains the requested id, so until then the play button
     * does nothing.
     */
    private ZjCityChannelItem channel;

    /**
     * The id travels as the "playId" extra, which onCreate reads back.
     */
    public static void start(Context context, String playId) {
        context.startActivity(new Intent(context, ZjCityRadioDetailActivity.class).putExtra("playId", playId));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.zjfm_activity_city_radio_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String playId = getIntent().getStringExtra("playId");
        addSubscribe(ZJApi.getCityChannelList()
                .compose(RxUtil.<List<ZjCityChannelItem>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjCityChannelItem>>(this) {
                    @Override
                    public void onNext(List<ZjCityChannelItem> channels) {
                        super.onNext(channels);
                        // Scans every entry without breaking out. If two entries shared the id,
                        // the last one would end up shown; if none matches, nothing is shown or
                        // played.
                        for (ZjCityChannelItem item : channels) {
                            if (item.getChannelId().equals(playId)) {
                                show(item);
                            }
                        }
                    }
                }));
    }

    private void show(ZjCityChannelItem item) {
        // Stored before isPlaying runs, because that check compares against channel.
        channel = item;
        title.setText(item.getChannelName());
        desc.setText(item.getChannelDesc());
        ivPic.setImageURI(item.getChannelImgUrl());
        Util.loadImage(item.getChannelImgUrl(), radioBg, 2, 10);
        // Skips the restart when this channel is already playing, e.g. when the page is opened
        // again while it streams.
        if (!isPlaying()) {
            ZjRadioPlayManager.getInstance().startNewAudio(item, 0);
        }
        showPlayState();
    }

    private boolean isPlaying() {
        ZjRadioPlayManager player = ZjRadioPlayManager.getInstance();
        // True only when a channel is chosen, the player holds an item with the same id, and the
        // player reports that it is playing. The same channel while paused gives false.
        return channel != null && player.getPlayItem() != null && channel.getChannelId().equals(player.getPlayItem().getAudioPlayId())
                && player.isPlayIng();
    }

    private void showPlayState() {
        playIv.setSelected(isPlaying());
        // Both the selected state and the icon follow isPlaying, which is evaluated twice here.
        playIv.setImageResource(isPlaying() ? R.drawable.zjfm_red_icon_playing_08 : R.drawable.zjfm_red_icon_playing_01);
    }

    public void clickListener(View view) {
        int id = view.getId();
        if (id == R.id.iv_play && channel != null) {
            // Works as a toggle: it pauses this channel if it is playing, otherwise it starts this
            // channel anew, whatever else was playing.
            if (isPlaying()) {
                ZjRadioPlayManager.getInstance().pause();
            } else {
                ZjRadioPlayManager.getInstance().startNewAudio(channel, 0);
            }
            showPlayState();
        } else if (id == R.id.toolbar_title_icon) {
            // The title icon opens the channel list, so the user can switch to another city.
            startActivity(new Intent(this, ZjCityRadioActivity.class));
        } else if (id == R.id.toolbar_left) {
            finish();
        }
    }
}
