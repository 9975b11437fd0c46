/*
 * Runs a one-to-one chat with the user whose uid arrives in the intent. The whole conversation is
 * fetched into a shared list that the inner adapter reads, and it is reloaded after every
 * successful send or pull-down. A text message and a picked image take the same send path: each
 * produces a parameter map, send adds the chat service name and friend uid to it, posts it, and
 * then reloads the list. An emoji panel, a FaceFragment, feeds characters into the reply field,
 * and every request is registered on the upload presenter so onDestroy can dispose of them
 * together.
 */
package com.evmetro.znj.locallife.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.community.forum.widget.Emoji;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.FaceFragment;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.photo.choose.ImageInfo;
import com.evmetro.znj.photo.choose.UploadPhotoPresenter;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/** The private chat with one user: the conversation, and a text (or emoji, or picture) to send. */
public class IMessageDetailActivity extends BaseActivity implements FaceFragment.OnEmojiClickListener {

    public static final String KEY_FRIEND_UID = "key_friend_uid";
    /**
     * Request code that links the gallery picker started in addOnClick to its result in
     * onActivityResult.
     */
    static final int REQUEST_PICK_IMAGE = 1;

    ToolbarActionbar toolBar;
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    EditText replyEditText;
    AwesomeTextView sendButton;
    FrameLayout emojiContainer;
    LinearLayout relKeybroad;

    private String mFriendUid;
    /**
     * Owned by the activity and read by ChatAdapter by position; it is replaced wholesale on each
     * load.
     */
    private final List<MessageBean> mMessages = new ArrayList<>();
    private final ChatAdapter mAdapter = new ChatAdapter();
    /**
     * Uploads pictures and also holds the disposables of every chat request, which onDestroy
     * releases.
     */
    private final UploadPhotoPresenter mUploader = new UploadPhotoPresenter();

    public static void start(Context context, Bundle bundle) {
        context.startActivity(new Intent(context, IMessageDetailActivity.class).putExtras(bundle));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_message_im);
    }

    @Override
    protected void parserIntent() {
        mFriendUid = getIntent().getStringExtra(KEY_FRIEND_UID);
    }

    @Override
    protected void initView() {
        toolBar.setTitle(getString(R.string.message_chat_title));
        mPullToRefreshRecyclerView.getRefreshableView().setAdapter(mAdapter);
        // Only pull-down is enabled, and it reloads the entire conversation rather than an older
        // page.
        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadMessages();
            }
        });
        FaceFragment face = FaceFragment.instance();
        face.setListener(this);
        // commitNow attaches the emoji fragment synchronously, so it is in place before its
        // container is hidden and before the first load.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, face).commitNow();
        emojiContainer.setVisibility(View.GONE);
        loadMessages();
    }

    /**
     * Each load replaces the whole list, then scrolls to the newest message, which is the last
     * index.
     */
    void loadMessages() {
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmChat");
        params.put("friendUid", mFriendUid);
        mUploader.addSubscribe(RetrofitManager.getInstance().getUserService().getMessageList(params)
                .map(RxUtil.<List<MessageBean>>transformerJson())
                .compose(RxUtil.<List<MessageBean>>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<List<MessageBean>>(this) {
                    @Override
                    public void onNext(List<MessageBean> messages) {
                        mMessages.clear();
                        mMessages.addAll(messages);
                        mAdapter.notifyDataSetChanged();
                        mPullToRefreshRecyclerView.onRefreshComplete();
                        // The empty check avoids scrolling to position -1 when the conversation
                        // has no messages.
                        if (!mMessages.isEmpty()) mPullToRefreshRecyclerView.getRefreshableView().scrollToPosition(mMessages.size() - 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refresh spinner is stopped on failure as well as on success.
                        super.onError(e);
                        mPullToRefreshRecyclerView.onRefreshComplete();
                    }
                }));
    }

    /**
     * The incoming map must be mutable, because the chat service name and friend uid are added to
     * it here. The post only starts after the upstream emits, so an image is sent only once its
     * upload has produced a map. On success the conversation is reloaded rather than the message
     * being appended locally.
     */
    private void send(Observable<Map<String, Object>> message) {
        mUploader.addSubscribe(message
                .flatMap(new Function<Map<String, Object>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(Map<String, Object> params) {
                        params.put("service_name", "gdmmChat");
                        params.put("friendUid", mFriendUid);
                        return RetrofitManager.getInstance().getUserService().saveUserObj(params).map(RxUtil.transformerBaseJson());
                    }
                })
                .compose(RxUtil.<Boolean>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean ok) {
                        loadMessages();
                    }
                }));
    }

    void sendMessage() {
        // Whitespace-only input trims to empty and is rejected with a toast, and no request is
        // made.
        String content = replyEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast(R.string.message_empty);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        // The field is cleared as soon as the send starts, before the server answers.
        replyEditText.setText("");
        send(Observable.just(params));
    }

    void keybroadOnClick() {
        // Switching back to the keyboard closes the emoji panel first, so the two are not shown
        // together.
        emojiContainer.setVisibility(View.GONE);
        replyEditText.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(replyEditText, 0);
    }

    void hideKetboard() {
        emojiContainer.setVisibility(View.GONE);
        Util.hideSoftInputWindow(this);
    }

    void emojiOnClick() {
        Util.hideSoftInputWindow(this);
        // Tapping the emoji button toggles the panel and always hides the soft keyboard.
        emojiContainer.setVisibility(emojiContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void addOnClick() {
        emojiContainer.setVisibility(View.GONE);
        // Opens the system picker for images in shared external storage and expects the result
        // under REQUEST_PICK_IMAGE.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, cancelled picks and results without a URI are ignored.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
        Uri uri = data.getData();
        String path = uri.getPath();
        // A file URI already carries the path. Any other scheme, such as content, is resolved
        // through the media DATA column, and a null cursor or empty result gives a null path.
        // try-with-resources skips closing a null resource.
        if (!"file".equals(uri.getScheme())) {
            try (Cursor c = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                path = c != null && c.moveToFirst() ? c.getString(0) : null;
            }
        }
        // Without a local path nothing is uploaded or sent.
        if (path == null) return;
        // Once the upload succeeds, the image's aid becomes a download URL under the API base URL,
        // and that URL is sent as the message's imgUrl.
        send(mUploader.uploadSinglePic(path, 3).map(new Function<ImageInfo, Map<String, Object>>() {
            @Override
            public Map<String, Object> apply(ImageInfo info) {
                Map<String, Object> params = new HashMap<>();
                params.put("imgUrl", RetrofitManager.BASE_URL + "gdmmImg/get?aid=" + info.getAid());
                return params;
            }
        }));
    }

    @Override
    public void onEmojiDelete() {
        // Removes one character before the cursor, and nothing when the cursor is at the start.
        int end = replyEditText.getSelectionEnd();
        if (end > 0) replyEditText.getText().delete(end - 1, end);
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        // The emoji's text is inserted at the cursor, not appended at the end.
        replyEditText.getText().insert(replyEditText.getSelectionEnd(), emoji.getContent());
    }

    @Override
    protected void onDestroy() {
        // Pending loads, uploads and sends are disposed of before the activity goes away.
        mUploader.unSubscribe();
        super.onDestroy();
    }

    private class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_im, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MessageBean m = mMessages.get(position);
            // A message counts as mine when its sender uid equals the logged-in uid; that choice
            // sets alignment, avatar side and bubble colour.
            boolean mine = m.getFromUid() == LoginManager.getUid();
            ((LinearLayout) holder.itemView).setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
            SimpleDraweeView avatar = holder.itemView.findViewById(R.id.im_avatar);
            avatar.setImageURI(m.getHeadImg());
            ((LinearLayout) holder.itemView).removeView(avatar);
            ((LinearLayout) holder.itemView).addView(avatar, mine ? 1 : 0);
            TextView content = holder.itemView.findViewById(R.id.im_content);
            SimpleDraweeView image = holder.itemView.findViewById(R.id.im_image);
            // The image view is shown only when the message has an image URL, and the text view
            // only when it has text, so one row can show either or both.
            image.setVisibility(TextUtils.isEmpty(m.getImgUrl()) ? View.GONE : View.VISIBLE);
            image.setImageURI(m.getImgUrl());
            content.setVisibility(TextUtils.isEmpty(m.getContent()) ? View.GONE : View.VISIBLE);
            content.setBackgroundColor(mine ? 0xFFCDE8FF : Color.WHITE);
            // Emoji markup is rendered into the text view; if that throws an IOException, the raw
            // content is shown instead.
            try {
                EmojiUtil.handlerEmojiText(content, m.getContent(), holder.itemView.getContext());
            } catch (IOException e) {
                content.setText(m.getContent());
            }
        }

        @Override
        public int getItemCount() {
            return mMessages.size();
        }
    }
}
