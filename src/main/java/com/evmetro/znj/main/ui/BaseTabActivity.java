/*
 * Hosts a five-tab home screen whose fragments are all created up front, with each one's array
 * slot fixed by Constants tab indices. Selecting a BottomBar tab calls switchFragment, which hides
 * every other tab's fragment and then shows the chosen one, or adds it under its tag on first use.
 * Intent extras choose the starting tab, a forum id and a category id. The category id stays
 * pending until the news fragment reports, in onResume, that it jumped there.
 */
package com.evmetro.znj.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.evmetro.lib.utils.TranslucentBarUtils;
import com.evmetro.lib.widget.bottombar.BottomBar;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.main.ui.fragment.CommunityFragment;
import com.evmetro.znj.main.ui.fragment.LocalLifeFragment;
import com.evmetro.znj.main.ui.fragment.NewsFragment;
import com.evmetro.znj.main.ui.fragment.UserInfoFragment;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.ZjfmFragment;
import com.orhanobut.logger.Logger;

public abstract class BaseTabActivity extends BaseActivity {

    private static final int TAB_ITEMS = 5;
    /**
     * switchFragment pairs TAGS[i] with fragments[i], so this order must match the Constants tab
     * indices used in init.
     */
    private static final String[] TAGS = new String[]{"ZjfmFragment", "CommunityFragment", "NewsFragment", "LocalLifeFragment", "UserInfoFragment"};

    /**
     * Read from an integer resource once, when the class loads.
     */
    private static final int DEFAULT_INDEX = Util.getInt(R.integer.default_selected_tab);

    /**
     * 需要提示切换到指定频道的属性，不需要就设置为-1
     */
    public int forumId = -1;
    /**
     * Category for the news tab to open; cleared only after the jump succeeds.
     */
    public String categoryId;

    /**
     * Set only by parserIntent and read by bindBottomBarListener as the initial tab.
     */
    private int curPosition;

    BottomBar mBottomBar;

    /**
     * One fragment per tab index; they are created in init but attached to the activity only when
     * first selected.
     */
    protected BaseFragment[] fragments = new BaseFragment[TAB_ITEMS];
    protected ZjfmFragment mBroadcastFragment;
    protected LocalLifeFragment mLocalLifeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBottomBar = findViewById(R.id.bottom_bar);
        init();
        bindBottomBarListener();

        forumId = getIntent().getIntExtra("intent_key_forum_id", -1);
        categoryId = getIntent().getStringExtra("key_category_id");
    }

    @Override
    public void onUserInteraction() {
        int cur = mBottomBar.getCurrentTabPosition();
        // The super call is skipped on the default tab and on the mine tab.
        if (cur != DEFAULT_INDEX && cur != Constants.TAB_INDEX_MINE) {
            super.onUserInteraction();
        }
    }

    @Override
    protected void parserIntent() {
        // Falls back to DEFAULT_INDEX when the intent has no position extra.
        curPosition = getIntent().getIntExtra("intent_key_fragment_pos", DEFAULT_INDEX);
    }

    private void bindBottomBarListener() {
        mBottomBar.setDefaultTabPosition(curPosition);
        mBottomBar.setOnTabSelectListener(new BottomBar.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                Logger.d("position =%d", position);
                switchFragment(position);
            }
        });
    }

    private void init() {

        mBroadcastFragment = new ZjfmFragment();
        fragments[Constants.TAB_INDEX_FM] = mBroadcastFragment;
        fragments[Constants.TAB_INDEX_COMMUNITY] = CommunityFragment.newInstance();
        fragments[Constants.TAB_INDEX_NEWS] = NewsFragment.newInstance();
        mLocalLifeFragment = LocalLifeFragment.newInstance();
        fragments[Constants.TAB_INDEX_LOCALLIFE] = mLocalLifeFragment;
        fragments[Constants.TAB_INDEX_MINE] = UserInfoFragment.newInstance();

        TranslucentBarUtils.setStatusBarTransparent(getWindow(), false, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // This local shadows the field, so the stored curPosition keeps its launch value.
            int curPosition = intent.getIntExtra("intent_key_fragment_pos", DEFAULT_INDEX);
            if (mBottomBar.getCurrentTabPosition() != curPosition) {
                mBottomBar.setDefaultTabPosition(curPosition);
            }
            forumId = intent.getIntExtra("intent_key_forum_id", -1);
            categoryId = intent.getStringExtra("key_category_id");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If jumpToCategory returns false, categoryId is kept and the jump is retried on the next
        // resume.
        if (!TextUtils.isEmpty(categoryId)) {
            NewsFragment fragment = (NewsFragment) fragments[Constants.TAB_INDEX_NEWS];
            if (fragment.jumpToCategory()) {
                categoryId = null;
            }
        }
    }

    protected void switchFragment(int newPosition) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Looks fragments up by tag so instances restored by the FragmentManager are found, not
        // just those in the array.
        for (int i = 0; i < fragments.length; i++) {
            if (newPosition != i) {
                Fragment fragment = fm.findFragmentByTag(TAGS[i]);
                if (fragment != null && fragment.isAdded()) {
                    ft.hide(fragment);
                }
            }
        }

        Fragment fragment = fm.findFragmentByTag(TAGS[newPosition]);
        if (fragment != null && fragment.isAdded()) {
            // commitAllowingStateLoss lets the switch go through after state is saved, at the cost
            // of it not being restored.
            ft.show(fragment).commitAllowingStateLoss();
        }
        if (fragment == null) {
            // On first selection the fragment is added with its tag, so later switches find it and
            // only show or hide it.
            ft.add(R.id.main_content_frame, fragments[newPosition], TAGS[newPosition]).commitAllowingStateLoss();
        }

    }

    public BottomBar getBottomBar() {
        return mBottomBar;
    }

}
