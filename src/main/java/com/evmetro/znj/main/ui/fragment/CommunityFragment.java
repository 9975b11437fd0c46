/*
 * Hosts the forum module list in a child container and, whenever the tab becomes visible, opens
 * the forum board the host activity has queued in forumId. Both onResume and onHiddenChanged lead
 * to openRequestedForum, since showing a hidden fragment does not resume it.
 */
package com.evmetro.znj.main.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.community.forum.ui.ForumModuleDetailActivity;
import com.evmetro.znj.community.forum.ui.ForumModuleFragment;
import com.evmetro.znj.main.ui.BaseTabActivity;

/** The community tab: the module list, and the board that the host was asked to open. */
public class CommunityFragment extends BaseFragment {

    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skips the add when the child FragmentManager has already restored a list, so recreation
        // does not stack a second one.
        if (getChildFragmentManager().findFragmentById(R.id.community_content) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.community_content, ForumModuleFragment.newInstance()).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) openRequestedForum();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) openRequestedForum();
    }

    private void openRequestedForum() {
        if (getActivity() instanceof BaseTabActivity) {
            BaseTabActivity host = (BaseTabActivity) getActivity();
            if (host.forumId > 0) {
                int id = host.forumId;
                // The request is cleared before the board starts so it opens only once, even when
                // resume and unhide both run; ids of 0 or below mean nothing is queued.
                host.forumId = -1;
                ForumModuleDetailActivity.start(host, id);
            }
        }
    }
}
