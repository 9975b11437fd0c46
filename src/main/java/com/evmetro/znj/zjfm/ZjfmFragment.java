/*
 * The radio home screen: a search bar, a five-page ViewPager with tabs, and an animated playing
 * icon. Pages 0, 2 and 4 get custom tab views, while pages 1 and 3 have empty titles and are
 * marked by the separate anchor and live text views, which onPageSelected highlights. Page 4 needs
 * login: selecting it without login opens login, and onResume goes back to the page before it.
 * Play and pause events passed to eventHandle start or stop the icon animation, and tapping the
 * icon opens the page for the audio that is playing.
 */
package com.evmetro.znj.zjfm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.zjfm.album.CommonPagerAdapter;
import com.evmetro.znj.zjfm.home.HomeAnchorsFragment;
import com.evmetro.znj.zjfm.home.HomeChoiceFragment;
import com.evmetro.znj.zjfm.home.HomeLiveFragment;
import com.evmetro.znj.zjfm.home.HomePersonalFragment;
import com.evmetro.znj.zjfm.home.HomeRadioFragment;
import com.evmetro.znj.zjfm.search.ZjSerachActivity;
import com.evmetro.znj.zjfm.view.AnimationsContainer;
import com.evmetro.znj.zjfm.view.ZjEventCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZjfmFragment extends BaseFragment {


    TextView tvSearch;
    TabLayout tabLayout;
    TextView tvTabAnchor;
    TextView tvTabLive;
    ViewPager viewPager;
    ImageView playingIv;


    private CommonPagerAdapter pagerAdapter;
    /**
     * Index of the selected page, kept in step by onPageSelected.
     */
    protected int mCurrentTab = 0;
    /**
     * Page that was selected before mCurrentTab, used by onResume to leave page 4 when the user is
     * still not logged in.
     */
    protected int oldCurrentTab = 0;

    /**
     * Frame animation on playingIv, created in onViewCreated, so play and pause events must not
     * arrive before the view exists.
     */
    private AnimationsContainer.FramesSequenceAnimation animation;

    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_main_fragment;
    }

    @Override
    public boolean isRegisterEventBus() {
        // Returns true to opt in to event bus registration, which eventHandle depends on.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViewPager();

        // Built from the frame array resource, with the frames drawn into playingIv.
        animation = AnimationsContainer.getInstance(R.array.zjfm_red_anim_playing, 3).createProgressDialogAnim(playingIv);

        // Gives the search box a rounded background with a 15dp corner radius.
        ViewUtils.setBackgroundDrawable(tvSearch, DrawableUtils.makeRoundDrawable(0xfff5f5f5, DensityUtils.dpToPixel(mContext, 15)));
        initListener();
        showStatusBarHolder(true);

    }

    private void initListener() {
        tvSearch.setOnClickListener(v -> startActivity(new Intent(mContext, ZjSerachActivity.class)));
        playingIv.setOnClickListener(view -> {
            // Passing true shows a toast when nothing is playing instead of doing nothing.
            ZjBridge.jumpToAudioPlayPage(getContext(), true);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!ZjBridge.instance().isLogin()) {
            // Example: the user on page 2 swipes to page 4 and returns from login still logged
            // out; oldCurrentTab is 2, so the pager goes back to page 2.
            if (mCurrentTab != 4) {
                viewPager.setCurrentItem(mCurrentTab);
            } else {
                viewPager.setCurrentItem(oldCurrentTab);
            }
        } else {
            viewPager.setCurrentItem(mCurrentTab);
            // When logged in, the tab strip is also told explicitly which tab is selected.
            tabLayout.setSelectedTabView(mCurrentTab);
        }
    }

    private View getTabView(String title) {
        AwesomeTextView view = (AwesomeTextView) LayoutInflater.from(getContext()).inflate(R.layout.zjfm_item_tab_text, null);
        view.setText(title);
        return view;
    }

    private void setUpViewPager() {
        pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), getFragments(), getPagerTitles());
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count of 5, so every home page fragment stays alive while the
        // user swipes.
        viewPager.setOffscreenPageLimit(getPagerTitles().size());
        tabLayout.setupWithViewPager(viewPager);

        // Only pages 0, 2 and 4 get custom tab views; the tabs for 1 and 3 keep empty titles.
        tabLayout.getTabAt(0).setCustomView(getTabView("电台"));
        tabLayout.getTabAt(2).setCustomView(getTabView("精选"));
        tabLayout.getTabAt(4).setCustomView(getTabView("专享"));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Saves the old index before overwriting it, so onResume can go back to the page
                // before the login page.
                oldCurrentTab = mCurrentTab;
                mCurrentTab = position;
                // Pages 1 and 3 are shown by separate text views, which are selected and turned
                // red only while their page is current.
                tvTabLive.setSelected(mCurrentTab == 3);
                tvTabLive.setTextColor(getResources().getColor(mCurrentTab == 3 ? R.color.font_color_e52f17_red : R.color.font_color_333333_gray));
                tvTabAnchor.setSelected(mCurrentTab == 1);
                tvTabAnchor.setTextColor(getResources().getColor(mCurrentTab == 1 ? R.color.font_color_e52f17_red : R.color.font_color_333333_gray));

                // Opens login but lets the page stay selected; onResume moves away from it if
                // login did not happen.
                if (position == 4 && !ZjBridge.instance().isLogin()) {
                    NavigationUtil.gotoLogin(null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void eventHandle(EventBean bean) {
        // Null events and event codes other than the two below are ignored.
        if (bean == null) {
            return;
        }
        int eventCode = bean.getEventCode();
        // 3303：开始播放，3304：停止播放
        switch (eventCode) {
            case ZjEventCode.MSG_AUDIO_PLAY: {
                animation.start();
                break;
            }
            case ZjEventCode.MSG_AUDIO_PAUSE: {
                animation.stop();
                // After stopping, it shows a fixed frame so the icon looks idle.
                playingIv.setImageResource(R.drawable.zjfm_red_icon_playing_08);
                break;
            }
        }

    }

    private List<BaseFragment> getFragments() {
        // The order must match getPagerTitles and the tab indices used above: radio, anchors,
        // choice, live, personal.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(HomeRadioFragment.newInstance());
        fragments.add(HomeAnchorsFragment.newInstance());
        fragments.add(HomeChoiceFragment.newInstance());
        fragments.add(HomeLiveFragment.newInstance());
        fragments.add(HomePersonalFragment.newInstance());
        return fragments;
    }

    private List<String> getPagerTitles() {
        // The empty titles at 1 and 3 go with the anchor and live pages, which are labelled by
        // tvTabAnchor and tvTabLive.
        return Arrays.asList("电台", "", "精选", "", "专享");
    }


}
