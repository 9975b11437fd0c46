/*
 * Drives a comment input bar with a text field, an emoji panel, an extra-actions panel, an image
 * panel and an anonymous toggle. showPannel is the single switch for which bottom panel is visible
 * and records it in showPannelType. view_empty is an overlay that, when touched, folds every panel
 * and hides the keyboard. Most entry points check login first and otherwise open the login screen.
 * onSend validates the text and picked images, clears the input and hands text, image paths and
 * the anonymous flag to the ZjCommentCallBack given to setCallBack; without a callback, sending
 * does nothing.
 */
package com.evmetro.znj.news.shortvideo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.Emoji;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.FaceFragment;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.order.commment.InputContentChangeListener;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ZjCommentFragment extends ChoosePhotoFragment
        implements InputContentChangeListener, FaceFragment.OnEmojiClickListener {

    /**
     * Panel states passed to showPannel and kept in showPannelType; any other value is still
     * stored but changes no visibility, since the switch has no default.
     */
    public static final int LAYOUT_NONE = 0;
    public static final int LAYOUT_ADD = 1;
    public static final int LAYOUT_IMG = 2;
    public static final int LAYOUT_EMOIJ = 3;

    /**
     * View fields are package-private so ZjCommentFragment_ViewBinding can assign them, and they
     * are null again after its unbind.
     */
    EditText etReply;
    LinearLayout layoutInput;
    ImageView ivAddEmoj;
    ImageView ivKeyboard;
    ImageView ivAddOther;
    BadgeView tvImgNum;
    FrameLayout layoutImg;
    FrameLayout layoutFace;
    LinearLayout layoutAdd;
    ZjPopulateImgLayout populateImgLayout;

    /**
     * Overlay shown while a panel or the keyboard is open; the focus listener also reads its
     * visibility as a gate.
     */
    View view_empty;

    TextView tv_anonymous;
    ImageView iv_anonymous;

    /**
     * Last value given to showPannel; clickAddOther reads it to decide whether to open or close
     * the extra-actions panel.
     */
    private int showPannelType = LAYOUT_NONE;
    protected ZjCommentCallBack mCallBack;
    /**
     * True collects images into populateImgLayout, up to 6, to be sent with the text; false sends
     * a single picked image at once with empty text.
     */
    protected boolean isSelectMultiPicMode = true;

    // 是否支持匿名回复
    private boolean isSupportAnonymous = true;

    /**
     * Returns a plain instance; setCallBack and, if needed, setSelectPicMode should be called
     * before the user can send.
     */
    public static ZjCommentFragment instance(){
        return new ZjCommentFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wires the image layout to the picker listener and to this fragment's onChange, which
        // keeps the count badge in sync.
        populateImgLayout.setSelectPicListener(listener);

        populateImgLayout.setInputListener(this);

        // The emoji grid is added as a child fragment into layout_face; commitAllowingStateLoss
        // lets the add go through even after state was saved.
        FaceFragment faceFragment = FaceFragment.instance();
        faceFragment.setListener(this);
        getChildFragmentManager().beginTransaction().add(R.id.layout_face, faceFragment)
                .commitAllowingStateLoss();

        etReply.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Done or Send on the soft keyboard submits the same way as the send button, and
                // returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_SEND) {
                    onSend();
                    return true;
                }
                return false;
            }
        });

        etReply.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus){
                    // Acts only while the overlay is hidden: a logged-out user loses focus and is
                    // sent to login, a logged-in one gets the overlay and keyboard through
                    // keybroadClick.
                    if(view_empty.getVisibility()==View.GONE){
                        if (!LoginManager.checkLoginState()) {
                            etReply.clearFocus();
                            NavigationUtil.toLogin(getActivity());
                        } else {
                            keybroadClick();
                        }
                    }
                }
            }
        });

        view_empty.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the visible overlay folds all panels, tells the callback the layout
                // is folded and hides the keyboard; returning false lets the touch continue to
                // other views.
                if(view_empty.getVisibility()==View.VISIBLE){
                    showPannel(LAYOUT_NONE);
                    if (mCallBack != null){
                        mCallBack.onLayoutFold(true);
                    }
                    hide_keyboard_from(getContext(),layoutInput);
                }
                return false;
            }
        });
    }

    /**
     * Checks run in order: login, callback present, then the empty check, and for non-empty text
     * the length and sensitive-word checks. Example: empty text with 2 images sends ""; 501
     * characters of text shows a toast and clears nothing.
     */
    public void onSend() {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getActivity());
        } else {
            if (null != mCallBack) {
                String content = etReply.getText().toString().trim();

                List<String> selectImgs = populateImgLayout.getPathList();
                // Text or at least one image is required; whitespace-only text counts as empty
                // because it was trimmed.
                if (TextUtils.isEmpty(content) && selectImgs.size() == 0) {
                    ToastUtil.showShortToast(getString(R.string.broadcast_video_live_msg_content_is_empty));
                    return;
                }

                if(!TextUtils.isEmpty(content)){
                    //判断评论长度
                    if(content.length() > 500){
                        ToastUtil.showShortToast(getString(R.string.broadcast_video_live_msg_content_is_over_length));
                        return;
                    }


                    //敏感字检测
                    String senstiveWord = RealmHelper.getSensitiveWord(content);
                    // A non-empty result is the matched word, which is shown in the toast, and
                    // sending stops.
                    if (!TextUtils.isEmpty(senstiveWord)) {
                        ToastUtil.showShortToast(Util.getString(R.string.toast_submit_error_sensitive_word, senstiveWord));
                        return;
                    }
                }

                // The panel is closed and the text cleared before the callback runs, but picked
                // images stay in populateImgLayout; reset clears them.
                showPannel(LAYOUT_NONE);
                etReply.setText("");
                mCallBack.onSend(content, selectImgs, tv_anonymous.isSelected());
            }
        }
    }

    /**
     * 键盘监听
     */
    protected void keybroadClick() {
        // The overlay is made visible again afterwards because showPannel(LAYOUT_NONE) hides
        // view_empty.
        showPannel(LAYOUT_NONE);
        view_empty.setVisibility(View.VISIBLE);
        show_keyboard_from(getActivity(), layoutInput);
    }

    /**
     * EditText监听
     */
    public void cliceInputEt() {
        // Bound to a tap on the input; KeyBoard then forces the soft keyboard after its delay.
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getActivity());
        } else {
            keybroadClick();
            KeyBoard(etReply, 0);
        }
    }

    /**
     * 匿名发送
     */
    public void cliceAnonymous() {
        // The selected state of tv_anonymous is the anonymous flag that every send path reads, and
        // the label and icon follow it.
        tv_anonymous.setSelected(!tv_anonymous.isSelected());
        tv_anonymous.setText(tv_anonymous.isSelected()?"取消匿名":"匿名回复");
        iv_anonymous.setImageResource(tv_anonymous.isSelected()?R.drawable.forum_post_anonymous:R.drawable.forum_post_cancel_anonymous);
    }

    /**
     * 发送评论
     */
    public void clickSendBtn() {
        onSend();
    }

    /**
     * 添加照片（图片选择）
     */
    public void clickAddImg() {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getActivity());
        } else {
            // Multi mode opens the inline image panel and hides the keyboard; single mode shows
            // ZjDialogSelectPic with the picker listener.
            if (isSelectMultiPicMode) {
                showPannel(LAYOUT_IMG);
                hide_keyboard_from(getContext(),layoutInput);
            } else {
                new ZjDialogSelectPic().show(getActivity().getSupportFragmentManager(), "selectPic", listener);
            }
        }
    }

    /**
     * 添加按钮
     */
    public void clickAddOther() {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getActivity());
        } else {
            // Works as a toggle: with no panel or the emoji panel open it opens the extra-actions
            // panel, and with the add or image panel open it closes everything.
            if (showPannelType == LAYOUT_NONE || showPannelType == LAYOUT_EMOIJ) {
                showPannel(LAYOUT_ADD);
                view_empty.setVisibility(View.VISIBLE);
            } else {
                showPannel(LAYOUT_NONE);
            }
        }
    }

    /**
     * 显示隐藏下方透明面板
     *
     * @param showPannelType 面板类型
     */
    private void showPannel(int showPannelType) {
        this.showPannelType = showPannelType;
        switch (showPannelType) {
            case LAYOUT_NONE:
                view_empty.setVisibility(View.GONE);
                layoutFace.setVisibility(View.GONE);
                layoutAdd.setVisibility(View.GONE);
                layoutImg.setVisibility(View.GONE);
                // Only closing restores the emoji icon and hides the keyboard icon; the other
                // cases leave those icons alone, so clickEmoj swaps them itself.
                ivAddEmoj.setVisibility(View.VISIBLE);
                ivKeyboard.setVisibility(View.GONE);
                break;
            case LAYOUT_ADD:
                view_empty.setVisibility(View.VISIBLE);
                layoutFace.setVisibility(View.GONE);
                layoutAdd.setVisibility(View.VISIBLE);
                layoutImg.setVisibility(View.GONE);
                break;
            case LAYOUT_IMG:
                view_empty.setVisibility(View.VISIBLE);
                layoutFace.setVisibility(View.GONE);
                layoutAdd.setVisibility(View.GONE);
                layoutImg.setVisibility(View.VISIBLE);
                break;
            case LAYOUT_EMOIJ:
                view_empty.setVisibility(View.VISIBLE);
                layoutFace.setVisibility(View.VISIBLE);
                layoutAdd.setVisibility(View.GONE);
                layoutImg.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 显示表情面板
     */
    public void clickEmoj(View v) {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getActivity());
        } else {
            showPannel(LAYOUT_EMOIJ);
            hide_keyboard_from(getContext(),layoutInput);
            ivAddEmoj.setVisibility(View.GONE);
            ivKeyboard.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 切换到键盘输入
     */
    public void clickKeyboard(View v) {
        ivAddEmoj.setVisibility(View.VISIBLE);
        ivKeyboard.setVisibility(View.GONE);
        // Focus is made possible again before it is requested, then keybroadClick shows the
        // overlay and KeyBoard forces the keyboard after the delay.
        etReply.setFocusable(true);
        etReply.setFocusableInTouchMode(true);
        etReply.requestFocus();
        keybroadClick();
        KeyBoard(etReply, 0);
    }

    @Override
    protected int getMaxCount() {
        if (isSelectMultiPicMode) {
            // Remaining slots out of 6: with 4 images already picked this returns 2, and single
            // mode always allows 1.
            return (6 - populateImgLayout.getPathList().size());
        }
        return 1;
    }

    @Override
    protected void chooseGalleryPhoto(ArrayList photos) {
        if (!ListUtils.isEmpty(photos)) {
            if (isSelectMultiPicMode) {
                for (Object obj : photos) {
                    String path = (String) obj;
                    populateImgLayout.populateImage(path);
                }
            } else {
                if (null != mCallBack) {
                    // Single mode sends the photos at once with empty text and does not run the
                    // checks in onSend.
                    mCallBack.onSend("", photos, tv_anonymous.isSelected());
                }
            }
        }
    }

    @Override
    protected void takePhoto(String path) {
        if (!StringUtils.isEmpty(path)) {
            if (isSelectMultiPicMode) {
                populateImgLayout.populateImage(path);
            } else {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(path);
                if (null != mCallBack) {
                    mCallBack.onSend("", paths, tv_anonymous.isSelected());
                }
            }
        }
    }

    @Override
    public void onChange(boolean addOhDel) {
        // The badge shows the current image count and is hidden at zero; the addOhDel flag is not
        // read.
        int imgSize = populateImgLayout.getPathList().size();
        tvImgNum.setVisibility(imgSize == 0 ? View.GONE : View.VISIBLE);
        tvImgNum.setNumber(imgSize);
    }

    /**
     * 删除末尾的表情或字符
     */
    @Override
    public void onEmojiDelete() {
        String text = etReply.getText().toString();
        if (text.isEmpty()) {
            return;
        }

        // Text ending in ']' is treated as an emoji code and removed from the last '[' to the end.
        // Example: "hi[smile]" becomes "hi", while "a]" with no '[' falls back to one DEL key
        // press.
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            if (index == -1) {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                etReply.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
                return;
            }
            etReply.getText().delete(index, text.length());
            displayTextView();
            return;
        }
        // Otherwise the last character is removed, wherever the cursor is.
        etReply.getText().delete(text.length() - 1, text.length());
        displayTextView();
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            // The emoji's text code is appended at the end and the cursor is moved there, then
            // displayTextView renders the codes again.
            this.etReply.getEditableText().append(emoji.getContent());
            etReply.setSelection(etReply.getText().length());
            Selection.setSelection(etReply.getText(), etReply.getText().length());
            etReply.requestFocus();
        }
        displayTextView();
    }

    private void displayTextView() {
        try {
            // EmojiUtil reworks the field from its plain text, and the cursor is put back at the
            // end afterwards; an IOException is only printed.
            EmojiUtil.handlerEmojiText(etReply, etReply.getText().toString(), this.getActivity());
            etReply.setSelection(etReply.getText().length());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing before views are bound; needFocus also takes focus and forces the keyboard
     * after the delay.
     */
    public void setTxtHint(String text, boolean needFocus) {
        if (etReply != null) {
            etReply.setHint(text);
            if (needFocus) {
                etReply.setFocusable(true);
                etReply.setFocusableInTouchMode(true);
                etReply.requestFocus();
                KeyBoard(etReply, 0);
            }
        }
    }

    /**
     * 重置界面
     */
    public void reset() {
        // etReply is null before binding and after unbind, so the method returns early then.
        if (etReply == null)
            return;
        etReply.setText("");
        populateImgLayout.clearAllPic();
        // Refreshes the badge the same way onChange does, now reading the count left after
        // clearAllPic.
        int imgSize = populateImgLayout.getPathList().size();
        tvImgNum.setVisibility(imgSize == 0 ? View.GONE : View.VISIBLE);
        tvImgNum.setNumber(imgSize);
    }

    /**
     * 切换键盘
     *
     * @param status 状态
     */
    @SuppressLint("WrongConstant")
    public void KeyBoard(final EditText txtSearchKey, final int status) {

        // 显示或者隐藏输入法
        // 0显示，1隐藏。
        final Timer timer = new Timer();
        // The keyboard is shown after a 300 ms delay on a Timer thread, which gives the view time
        // to take focus. A new Timer is created on each call and ends after its task. status 0
        // shows, 1 hides, and other values do nothing.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) txtSearchKey.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (status == 0) {
                    imm.showSoftInput(txtSearchKey, InputMethodManager.SHOW_FORCED);
                } else if (status == 1) {
                    imm.hideSoftInputFromWindow(txtSearchKey.getWindowToken(), 0);
                }
                // Cancelling from inside the task ends the timer thread once its single run is
                // done.
                timer.cancel();
            }
        }, 300);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_framgent_send_cmt;
    }

    public void setCallBack(ZjCommentCallBack callBack) {
        mCallBack = callBack;
    }

    public void setSelectPicMode(boolean isSelectMultiPicMode) {
        this.isSelectMultiPicMode = isSelectMultiPicMode;
    }

    /**
     * Only disables the field; passing true does not enable a field that was disabled earlier.
     */
    public void setIsComment(boolean canComment){
        if (!canComment && etReply != null){
            etReply.clearFocus();
            etReply.setEnabled(false);
        }
    }

    /**
     * Host hooks: onSend gets the trimmed text, which may be empty, the image paths and the
     * anonymous flag; onLayoutFold(true) is called when the overlay is touched.
     */
    public static abstract class ZjCommentCallBack {
        /**
         * 评论回复
         *
         * @param content 评论内容
         */
        public abstract void onSend(String content, List<String> selectImgUrl, boolean isAnonknown);

        /**
         * 评论布局隐藏状态
         *
         * @param isFoldLayout true 是，false 否
         */
        public abstract void onLayoutFold(boolean isFoldLayout);
    }
}
