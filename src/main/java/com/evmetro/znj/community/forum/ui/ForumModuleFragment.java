/*
 * Shows forum modules as an expanded list with the boards of each module beneath it. The presenter
 * fetches the modules and calls back showContent or showErrorCallback. showContent replaces the
 * list, expands every group and ends the pull refresh. Tapping a board opens its page by id, while
 * group headers swallow taps so groups stay open. Pull-down asks the presenter again, and its
 * subscriptions are dropped when the view is destroyed.
 */
package com.evmetro.znj.community.forum.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshExpandableListView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.community.forum.bean.ForumItem;
import com.evmetro.znj.community.forum.bean.ForumModuleItem;
import com.evmetro.znj.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/** The community tab's list: modules as groups, their boards as children. */
public class ForumModuleFragment extends BaseFragment implements ForumModuleContract.View {

    PullToRefreshExpandableListView refreshExpandableListView;

    /**
     * Set in onViewCreated through setPresenter. The refresh listener and onDestroyView both rely
     * on it.
     */
    private ForumModuleContract.Presenter mPresenter;
    /**
     * The backing list read by the adapter. Only showContent changes it, and it then calls
     * notifyDataSetChanged.
     */
    private final List<ForumModuleItem> mModules = new ArrayList<>();
    private final ModuleAdapter mAdapter = new ModuleAdapter();

    public static ForumModuleFragment newInstance() {
        return new ForumModuleFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forum_module;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ExpandableListView list = refreshExpandableListView.getRefreshableView();
        // Group arrows are removed, since groups are kept open.
        list.setGroupIndicator(null);
        list.setAdapter(mAdapter);
        list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming the click stops the list from collapsing the group.
                return true;
            }
        });
        list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The board id comes from the adapter's child at that position, not from the row
                // view.
                ForumModuleDetailActivity.start(getActivity(), mAdapter.getChild(groupPosition, childPosition).getId());
                return true;
            }
        });
        // Pull from start only, because the module list is loaded whole with no paging.
        refreshExpandableListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshExpandableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                mPresenter.getData();
            }
        });
        // Created once per view, with the fragment passed in so the presenter can call back into
        // it.
        setPresenter(new ForumModulePresenter(mContext, this));
        mPresenter.getData();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops callbacks into a destroyed view.
        mPresenter.unSubscribe();
        super.onDestroyView();
    }

    @Override
    public void setPresenter(ForumModuleContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showContent(List<ForumModuleItem> list) {
        mModules.clear();
        mModules.addAll(list);
        mAdapter.notifyDataSetChanged();
        // Groups are expanded after the adapter is notified, so the group count is already
        // current.
        for (int i = 0; i < mModules.size(); i++) {
            refreshExpandableListView.getRefreshableView().expandGroup(i);
        }
        refreshExpandableListView.onRefreshComplete();
    }

    @Override
    public void showErrorCallback(Throwable e) {
        // Ends the pull indicator and keeps whatever list was shown before.
        refreshExpandableListView.onRefreshComplete();
        ToastUtil.showShortToast(R.string.community_load_failed);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        refreshExpandableListView.onRefreshComplete();
    }

    private class ModuleAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return mModules.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A module whose board list is null counts as having no children.
            List<ForumItem> forums = mModules.get(groupPosition).getForumList();
            return forums == null ? 0 : forums.size();
        }

        @Override
        public ForumModuleItem getGroup(int groupPosition) {
            return mModules.get(groupPosition);
        }

        @Override
        public ForumItem getChild(int groupPosition, int childPosition) {
            // Unlike getChildrenCount, this does not check for null; the list asks only for
            // positions below that count.
            return mModules.get(groupPosition).getForumList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Positions double as ids. With hasStableIds false, the list does not rely on them
            // across data changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Rows are inflated once and reused through convertView, so every field is set again
            // on each call.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_module_group, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.forum_module_name)).setText(getGroup(groupPosition).getName());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_module_child, parent, false);
            }
            // A child row shows the logo and name, plus the subject and reply counts formatted
            // into forum_item_counts.
            ForumItem forum = getChild(groupPosition, childPosition);
            ((SimpleDraweeView) convertView.findViewById(R.id.forum_item_logo)).setImageURI(forum.getLogo());
            ((TextView) convertView.findViewById(R.id.forum_item_name)).setText(forum.getName());
            ((TextView) convertView.findViewById(R.id.forum_item_desc)).setText(parent.getContext().getString(
                    R.string.forum_item_counts, forum.getSubjectNum(), forum.getReplyNum()));
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Must return true, or child clicks never reach the listener.
            return true;
        }
    }
}
