/*
 * Shows one paged post list of a board. newInstance stores the board id and list type as
 * arguments. onViewCreated reads them, wires pull-down to reload page 1 and pull-up to fetch the
 * next page, then loads page 1. Each page of ten either replaces or extends the adapter's rows,
 * and done ends the refresh and shows the empty view when there are no rows. openPost is the
 * shared way, also used by the board page, to open a single post.
 */
package com.evmetro.znj.community.forum.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/** One post-list tab of a board: type 0 newest posts, 1 newest replies; pages of ten. */
public class ForumModuleDetailFragment extends BaseFragment {

    PullToRefreshRecyclerView mPtrRecyclerView;
    TextView nodata;

    private int mForumId;
    private int mType;
    /**
     * The last page that loaded successfully. It moves only on success, so a failed pull-up asks
     * for the same next page again.
     */
    private int mPage = 1;
    /**
     * Created with the fragment rather than the view, so its rows outlive a view rebuild until the
     * next page-1 load.
     */
    private final PostAdapter mAdapter = new PostAdapter();
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public static ForumModuleDetailFragment newInstance(int forumId, int type) {
        ForumModuleDetailFragment fragment = new ForumModuleDetailFragment();
        Bundle args = new Bundle();
        args.putInt("forumId", forumId);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes the post id under forum_post_id to the post detail screen.
     */
    public static void openPost(Context context, int postId) {
        Bundle bundle = new Bundle();
        bundle.putInt("forum_post_id", postId);
        NavigationUtil.toForumDetail(context, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forum_module_detail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Expects the arguments that newInstance sets.
        mForumId = getArguments().getInt("forumId");
        mType = getArguments().getInt("type");
        mPtrRecyclerView.getRefreshableView().setAdapter(mAdapter);
        // BOTH enables pull-down and pull-up refresh.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                load(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // For example, after page 2 has loaded, pull-up asks for page 3.
                load(mPage + 1);
            }
        });
        load(1);
    }

    private void load(final int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "sqForumPost");
        params.put("forumId", mForumId);
        // The tab index is sent to the server as orderType.
        params.put("orderType", mType);
        params.put("currentPage", page);
        params.put("pageSize", 10);
        mDisposables.add(RetrofitManager.getInstance().getForumService().getPostList(params)
                .map(RxUtil.<List<PostItemBean>>transformerJson())
                .compose(RxUtil.<List<PostItemBean>>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<List<PostItemBean>>() {
                    @Override
                    public void onNext(List<PostItemBean> posts) {
                        // Page 1 replaces the rows and later pages append. For example, a
                        // pull-down after three pages resets mPage to 1 and leaves only the first
                        // ten rows.
                        mPage = page;
                        mAdapter.setData(posts, page > 1);
                        done();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed first page clears the list so the empty view shows. A failed
                        // later page keeps the rows already shown.
                        if (page == 1) mAdapter.setData(new ArrayList<PostItemBean>(), false);
                        done();
                    }
                }));
    }

    /**
     * Runs on both success and failure, so the pull indicator stops either way.
     */
    private void done() {
        mPtrRecyclerView.onRefreshComplete();
        nodata.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Pending loads are disposed of with the view, since their callbacks touch the list and
        // the empty view.
        mDisposables.clear();
        super.onDestroyView();
    }

    /** Rows of posts: author, title or text, time and reply count; a tap opens the post. */
    public static class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<PostItemBean> mData = new ArrayList<>();

        /**
         * When append is false the rows are cleared first. data must not be null, because addAll
         * is called on it.
         */
        public void setData(List<PostItemBean> data, boolean append) {
            if (!append) mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract. Views are
            // looked up on each bind instead.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_post, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A post without a title shows its content instead. The time is formatted as
            // yyyy-MM-dd HH:mm and put into forum_post_info together with the reply count.
            final PostItemBean post = mData.get(position);
            View v = holder.itemView;
            ((SimpleDraweeView) v.findViewById(R.id.post_avatar)).setImageURI(post.getHeadImg());
            ((TextView) v.findViewById(R.id.post_user)).setText(post.getNickName());
            ((TextView) v.findViewById(R.id.post_title)).setText(post.getTitle() == null ? post.getContent() : post.getTitle());
            ((TextView) v.findViewById(R.id.post_info)).setText(v.getContext().getString(R.string.forum_post_info,
                    TimeUtils.formatTime(post.getCreateTime(), "yyyy-MM-dd HH:mm"), post.getReplyNum()));
            // The listener is set again on every bind, so a recycled row opens the post it now
            // shows.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPost(view.getContext(), post.getPostId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
