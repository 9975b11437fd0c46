/*
 * Shows one news article and its comments in a single pull-to-refresh list whose first item is the
 * article header. loadDetail fetches the article, fills the header and the comment badge, and
 * reloads comment page 1. On the first load it also reports one click. Pull-up loads the next
 * comment page. The bottom bar switches between a comment button and an editor that toggles
 * between keyboard and emoji panel. openEditor records mReplyTo, which decides whether sendComment
 * posts a comment or a reply, and after a successful post the list reloads from page 1.
 */
package com.evmetro.znj.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.community.forum.widget.Emoji;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.FaceFragment;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.NewsService;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.model.NewsContentItem;
import com.evmetro.znj.news.widget.NewsHeaderLayout;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 新闻详情: 正文 (头部) 与评论列表, 发表评论与回复, 分享
 */
public class NewsDetailActivity extends BaseActivity implements FaceFragment.OnEmojiClickListener {
    /**
     * Sent as resType when comments on a news article are listed or posted.
     */
    public static final String RES_TYPE_NEWS = "1";
    private static final String PAGE_SIZE = "10";

    ToolbarActionbar toolbarActionbar;
    LinearLayout commentGroupView;
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    LinearLayout commentBoxLayout;
    LinearLayout commentEditLayout;
    EditText commentContentEdit;
    BadgeView commentNumBv;
    ImageView faceIv;
    ImageView keywordIv;
    FrameLayout faceContainer;
    View blankView;

    private final NewsService mService = RetrofitManager.getInstance().getNewsService();
    private String mArticleId;
    private String mType;
    /**
     * Null until the first detail arrives; loadDetail uses that to call addClickNum once.
     */
    private NewsContentItem mContent;
    private NewsHeaderLayout mHeader;
    private final CommentAdapter mAdapter = new CommentAdapter();
    /**
     * The last comment page shown; pull-up asks for the page after it.
     */
    private int mCurrentPage;
    /** 被回复的评论, 为 null 时发表评论 */
    private NewsCommentItem mReplyTo;

    public static void start(Context context, String articleId, String type) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("intent_key_article_id", articleId);
        intent.putExtra("intent_key_article_type", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_news_detail);
    }

    @Override
    protected void parserIntent() {
        mArticleId = getIntent().getStringExtra("intent_key_article_id");
        mType = getIntent().getStringExtra("intent_key_article_type");
    }

    @Override
    protected void initView() {
        toolbarActionbar.setTitle(getString(R.string.news_detail_title));
        mHeader = new NewsHeaderLayout(this);
        // The header view itself becomes the itemView of list position 0, so it needs RecyclerView
        // layout params.
        mHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mPullToRefreshRecyclerView.getRefreshableView().setAdapter(mAdapter);
        // BOTH enables pull-down, which reloads the article and page 1, and pull-up, which loads
        // the next comment page.
        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadDetail();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadComments(mCurrentPage + 1);
            }
        });
        blankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeEditor();
            }
        });
        FaceFragment face = FaceFragment.instance();
        face.setListener(this);
        // The emoji panel is placed in fl_container from the start. commitAllowingStateLoss lets
        // the transaction run even after state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, face).commitAllowingStateLoss();
        loadDetail();
    }

    private void loadDetail() {
        Observable<JsonCallback<NewsContentItem>> detail;
        // Type "2" articles load through the live image-text detail call; every other type uses
        // the plain local detail by id.
        if ("2".equals(mType)) {
            Map<String, String> params = new HashMap<>();
            params.put("service_name", "gdmmArticle");
            params.put("method_name", "articleLiveDetail");
            params.put("id", mArticleId);
            detail = mService.getTuWenDetail(params);
        } else {
            detail = mService.getLocalNewsDetail(mArticleId);
        }
        detail.map(RxUtil.<NewsContentItem>transformerJson())
                .compose(RxUtil.<NewsContentItem>applySchedulers())
                .subscribe(new SimpleDisposableObserver<NewsContentItem>(this) {
                    @Override
                    public void onNext(NewsContentItem content) {
                        // Read before mContent is replaced, so only the first successful load
                        // counts as first.
                        boolean first = mContent == null;
                        mContent = content;
                        mHeader.setNewsContent(content, "2".equals(mType) ? ShareEnum.IMAGE_TEXT_NEWS : ShareEnum.NEWS);
                        // The comment bar is shown only when the article allows comments
                        // (isComment == 1).
                        commentGroupView.setVisibility(content.getIsComment() == 1 ? View.VISIBLE : View.GONE);
                        showCommentNum();
                        // Every detail load also reloads comment page 1, and that request ends the
                        // pull-down indicator when it succeeds.
                        loadComments(1);
                        if (first) {
                            addClickNum();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stops the refresh indicator here, because loadComments does not run when
                        // the detail fails.
                        mPullToRefreshRecyclerView.onRefreshComplete();
                    }
                });
    }

    private void addClickNum() {
        // Built without the view and with an empty onError, so a failed count update passes
        // silently.
        mService.addClickNum("gdmmArticle", "addClickNum", mArticleId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>applySchedulers())
                .subscribe(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean ok) {
                        // Adds one to the local count instead of fetching it again, e.g. 41 shows
                        // as 42.
                        mContent.setClickNum(mContent.getClickNum() + 1);
                        mHeader.showClickNum(mContent.getClickNum());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private void showCommentNum() {
        // The badge hides at zero, but its number is set either way.
        commentNumBv.setVisibility(mContent.getCommentNum() > 0 ? View.VISIBLE : View.GONE);
        commentNumBv.setNumber(mContent.getCommentNum());
    }

    private void loadComments(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("service_name", "gdmmComment");
        params.put("resType", RES_TYPE_NEWS);
        params.put("resId", mArticleId);
        params.put("currentPage", String.valueOf(page));
        params.put("pageSize", PAGE_SIZE);
        mService.getNewsCommentList(params)
                .map(RxUtil.<List<NewsCommentItem>>transformerJson())
                .compose(RxUtil.<List<NewsCommentItem>>applySchedulers())
                .subscribe(new SimpleDisposableObserver<List<NewsCommentItem>>(this) {
                    @Override
                    public void onNext(List<NewsCommentItem> comments) {
                        // Stops the indicator first, so both the empty-page path and the normal
                        // path end the refresh.
                        mPullToRefreshRecyclerView.onRefreshComplete();
                        // An empty later page leaves mCurrentPage unchanged. With pages 1 and 2
                        // shown, an empty page 3 gives a toast, and the next pull-up asks for page
                        // 3 again.
                        if (page > 1 && comments.isEmpty()) {
                            ToastUtil.showShortToast(R.string.news_no_more);
                            return;
                        }
                        mCurrentPage = page;
                        // Page 1 replaces the list; later pages are appended to it.
                        if (page == 1) {
                            mAdapter.comments.clear();
                        }
                        mAdapter.comments.addAll(comments);
                        mAdapter.notifyDataSetChanged();
                        // The header shows its comments title only while at least one comment is
                        // listed.
                        mHeader.showCommentTitle(!mAdapter.comments.isEmpty());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPullToRefreshRecyclerView.onRefreshComplete();
                    }
                });
    }

    private void loadReplies(final NewsCommentItem comment) {
        // Asks for the whole sub-comment list of this comment.
        mService.getNewsCommentChildAll("gdmmComment", "subCommentList", comment.getCommentId())
                .map(RxUtil.<List<NewsCommentItem>>transformerJson())
                .compose(RxUtil.<List<NewsCommentItem>>applySchedulers())
                .subscribe(new SimpleDisposableObserver<List<NewsCommentItem>>(this) {
                    @Override
                    public void onNext(List<NewsCommentItem> replies) {
                        // Stores the full reply list on the comment and makes its count match, so
                        // the show-all link hides at the next bind.
                        comment.setCommentList(replies);
                        comment.setSubCommentSize(replies.size());
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void sendComment() {
        // When not logged in, goes to the login screen and keeps the typed text.
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(this);
            return;
        }
        // Trimmed first, so text made only of whitespace counts as empty.
        String content = commentContentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast(R.string.news_comment_empty);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("service_name", "gdmmComment");
        params.put("resType", RES_TYPE_NEWS);
        params.put("resId", mArticleId);
        params.put("content", content);
        // Type "1" posts a top-level comment; type "2" replies to mReplyTo and adds its commentId.
        params.put("type", mReplyTo == null ? "1" : "2");
        if (mReplyTo != null) {
            params.put("commentId", mReplyTo.getCommentId());
        }
        mService.sendNewsCommentReqest(params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>applySchedulers())
                .subscribe(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean ok) {
                        ToastUtil.showShortToast(R.string.news_comment_success);
                        commentContentEdit.setText("");
                        closeEditor();
                        // The count goes up locally only when the article detail has loaded.
                        if (mContent != null) {
                            mContent.setCommentNum(mContent.getCommentNum() + 1);
                            showCommentNum();
                        }
                        // Reloads page 1 after posting, so the list shows what the server now
                        // returns.
                        loadComments(1);
                    }
                });
    }

    private void openEditor(NewsCommentItem replyTo) {
        // The reply target set here decides what sendComment posts; null means a new top-level
        // comment.
        mReplyTo = replyTo;
        commentContentEdit.setHint(replyTo == null ? getString(R.string.news_write_comment)
                : getString(R.string.news_reply_to, replyTo.getNickName()));
        commentBoxLayout.setVisibility(View.GONE);
        commentEditLayout.setVisibility(View.VISIBLE);
        // blankView covers the rest of the screen, and tapping it closes the editor.
        blankView.setVisibility(View.VISIBLE);
        showKeyboard();
    }

    private void closeEditor() {
        hideKeyboard();
        faceContainer.setVisibility(View.GONE);
        commentEditLayout.setVisibility(View.GONE);
        blankView.setVisibility(View.GONE);
        commentBoxLayout.setVisibility(View.VISIBLE);
        // Resets the icons to keyboard mode, so the next open shows the emoji button again.
        faceIv.setVisibility(View.VISIBLE);
        keywordIv.setVisibility(View.GONE);
    }

    private void showKeyboard() {
        faceContainer.setVisibility(View.GONE);
        faceIv.setVisibility(View.VISIBLE);
        keywordIv.setVisibility(View.GONE);
        // Focus comes first because the input method opens for the view that holds focus.
        commentContentEdit.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(commentContentEdit, 0);
    }

    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(commentContentEdit.getWindowToken(), 0);
    }

    void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment_btn:
                openEditor(null);
                break;
            case R.id.iv_news_comment_face_btn:
                // Switches to the emoji panel: the keyboard goes down, the panel comes up, and the
                // keyboard icon is offered to switch back.
                hideKeyboard();
                faceContainer.setVisibility(View.VISIBLE);
                faceIv.setVisibility(View.GONE);
                keywordIv.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_news_comment_keyword_btn:
                showKeyboard();
                break;
            case R.id.tv_comment_send:
                sendComment();
                break;
            case R.id.frame_pl_icon:
                // Jumps to the first comment at position 1, or to the header at 0 when there are
                // none. For example, three comments give an item count of 4, so it jumps to
                // position 1.
                mPullToRefreshRecyclerView.getRefreshableView().scrollToPosition(mAdapter.getItemCount() > 1 ? 1 : 0);
                break;
            case R.id.frame_share_btn:
                DialogUtil.showShareDialog(this, new DialogUtil.OnShareListener() {
                    @Override
                    public void shareToWeChatFriend() {
                        // Sharing is delegated to the header, which received the loaded article
                        // content.
                        mHeader.sharePp();
                    }

                    @Override
                    public void shareToWeChatFriendCircle() {
                        mHeader.sharePpq();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onEmojiDelete() {
        // A DEL key-down makes the EditText delete as backspace would, at the cursor or over the
        // selection.
        commentContentEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        // Inserts at the selection start, so the emoji lands at the cursor rather than at the end.
        commentContentEdit.getText().insert(commentContentEdit.getSelectionStart(), emoji.getContent());
    }

    private void showEmojiText(TextView textView, String content) {
        try {
            // Falls back to plain text when emoji handling throws IOException.
            EmojiUtil.handlerEmojiText(textView, content, this);
        } catch (IOException e) {
            textView.setText(content);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open editor; only a later press leaves the screen.
        if (commentEditLayout.getVisibility() == View.VISIBLE) {
            closeEditor();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the header before the base class teardown.
        mHeader.release();
        super.onDestroy();
    }

    /**
     * Position 0 is the shared header view, and each position from 1 on shows comments[position -
     * 1].
     */
    private class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<NewsCommentItem> comments = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 0 reuses the single mHeader instance instead of inflating a new view.
            View view = viewType == 0 ? mHeader : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_comment, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {
                // The header's content is set in loadDetail, so nothing is bound here.
                return;
            }
            final NewsCommentItem comment = comments.get(position - 1);
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.news_comment_name)).setText(comment.getNickName());
            ((TextView) row.findViewById(R.id.news_comment_time)).setText(comment.getCreateTime());
            showEmojiText((TextView) row.findViewById(R.id.news_comment_content), comment.getContent());
            LinearLayout replies = row.findViewById(R.id.news_comment_replies);
            // Rows are recycled, so reply lines left from the previous comment are cleared first.
            replies.removeAllViews();
            // A null reply list counts as no replies.
            List<NewsCommentItem> subs = comment.getCommentList() == null ? new ArrayList<NewsCommentItem>() : comment.getCommentList();
            for (final NewsCommentItem sub : subs) {
                TextView line = (TextView) LayoutInflater.from(row.getContext()).inflate(R.layout.item_news_reply, replies, false);
                showEmojiText(line, getString(R.string.news_reply_line, sub.getNickName(), sub.getReplyNickName(), sub.getContent()));
                line.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a reply line opens the editor to answer that reply.
                        openEditor(sub);
                    }
                });
                replies.addView(line);
            }
            TextView all = row.findViewById(R.id.news_comment_reply_all);
            // Show-all appears when the server's reply count is higher than the lines loaded, e.g.
            // 5 replies with 2 loaded.
            all.setVisibility(comment.getSubCommentSize() > subs.size() ? View.VISIBLE : View.GONE);
            all.setText(getString(R.string.news_reply_all, comment.getSubCommentSize()));
            all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadReplies(comment);
                }
            });
            // The replies box hides when no lines were added.
            replies.setVisibility(replies.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openEditor(comment);
                }
            });
        }

        @Override
        public int getItemCount() {
            // One extra item for the header, so an article with no comments still has one row.
            return comments.size() + 1;
        }
    }
}
