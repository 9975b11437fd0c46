package com.evmetro.znj.zjfm;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;

import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.ProductDetailActivity;
import com.evmetro.znj.zjfm.anchor.ZjAnchorDetailActivity;
import com.evmetro.znj.zjfm.radio.ZjProgramDetailActivity;
import com.evmetro.znj.zjfm.radio.fragment.ZjProgramDetailFragment;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
/** The programme detail page, its play list and play control, and the app's audio player. */
public class RadioPlaybackTest extends RadioCase {

    static String playing() {
        return ZjRadioPlayManager.getInstance().getPlayItem() == null ? null : ZjRadioPlayManager.getInstance().getPlayItem().getAudioPlayId();
    }

    static ZjProgramDetailActivity program(String bcPlayListId, String topicId) throws InterruptedException {
        ZjProgramDetailActivity a = open(ZjProgramDetailActivity.class, "bcId", "101", "bcPlayListId", bcPlayListId, "topicId", topicId);
        until(() -> text(a.findViewById(R.id.tv_title)).length() > 0);
        return a;
    }

    static RecyclerView body(ZjProgramDetailActivity a, int count) throws InterruptedException {
        return loaded(fragment(a, ZjProgramDetailFragment.class).getView().findViewById(R.id.rv_program_detail), count);
    }

    /** The programme plays and lists its anchor, goods and topic: each opens its page, the topic becomes the one to post to. */
    @Test
    public void programmeDetailPlaysAndOpensAnchorGoodsAndTopic() throws Exception {
        ZjProgramDetailActivity a = program("1001", "");
        assertEquals("早间新闻", text(a.findViewById(R.id.tv_title)));
        until(() -> "1001".equals(playing()) && ZjRadioPlayManager.getInstance().isPlayIng());
        // banner header, anchor, goods title, goods, topic
        RecyclerView rv = body(a, 5);
        assertEquals("李明", text(row(rv, 1, R.id.tv_author)));
        click(item(rv, 1));
        opens(a, ZjAnchorDetailActivity.class, "anchorId", "1");
        assertEquals("早间新闻定制台历", text(row(rv, 3, R.id.tv_title)));
        click(item(rv, 3));
        assertEquals(503, next(a).getIntExtra("intent_key_goods_id", 0));
        click(item(rv, 4));
        until(() -> text(a.findViewById(R.id.tv_topic)).equals("当前话题：你最关心的城市新闻"));
        assertEquals("已有12人查看话题", text(row(rv, 4, R.id.tv_people_num)));
        until(() -> server.log.toString().contains("addTopicPostViews"));
        assertEquals("已有13人查看话题", text(row(body(program("1001", ""), 5), 4, R.id.tv_people_num)));
    }
}
