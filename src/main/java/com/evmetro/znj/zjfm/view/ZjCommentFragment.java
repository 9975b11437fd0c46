/*
 * Builds the comment bar on ChoosePhotoFragment. onViewCreated uses the view fields straight after
 * super.onViewCreated, so they have to be filled by then; it adds the emoji panel and applies
 * settings stored earlier. The bar has two panels, face and picture: showPanel leaves at most one
 * visible, along with a backdrop view whose tap folds the bar. Photos come back through
 * chooseGalleryPhoto and takePhoto and either join the picture strip or, in single-picture mode,
 * go straight to the callback. Setters may run before the view exists; they store the value and
 * touch a view only when it is already set.
 */
package com.evmetro.znj.zjfm.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.Emoji;
import com.evmetro.znj.community.forum.widget.FaceFragment;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.order.commment.InputContentChangeListener;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.ZjBridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The radio screens' comment bar: text with emoji, up to six pictures, the anonymous flag and,
 * where supported, the kind of post ("1" question, "2" post). Sending hands the input to
 * ZjCommentCallBack; the host posts it.
 */
public class ZjCommentFragment extends ChoosePhotoFragment
        implements InputContentChangeListener, FaceFragment.OnEmojiClickListener {
    /**
     * Upper bound on pictures in multi-picture mode; getMaxCount subtracts the ones already in the
     * strip.
     */
    private static final int MAX_PICS = 6;

    EditText etReply;
    AwesomeTextView tvAnonymous;
    LinearLayout layoutInput;
    ImageView ivAddEmoj;
    ImageView ivKeyboard;
    ImageView ivAddOther;
    BadgeView tvImgNum;
    FrameLayout layoutImg;
    FrameLayout layoutFace;
    View view_empty;
    ImageView iv_comment_type;
    ZjPopulateImgLayout populateImgLayout;

    private ZjCommentCallBack mCallBack;
    /**
     * True routes picture choices to the strip panel; false opens ZjDialogSelectPic and sends each
     * picked picture at once.
     */
    private boolean isSelectMultiPicMode = true;
    private boolean isSupportAnonymous = true;
    private boolean isAnonymous;
    private boolean isSupportSwitchCmtType;
    private String cmtType = "1";
    private String txtHint;
    /**
     * Remembers a focus request made while the view was absent, so onViewCreated can act on it.
     */
    private boolean hintFocus;

    public static ZjCommentFragment instance() {
        return new ZjCommentFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_fragment_comment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FaceFragment faceFragment = FaceFragment.instance();
        faceFragment.setListener(this);
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost of it missing from that saved state.
        getChildFragmentManager().beginTransaction().add(R.id.layout_face, faceFragment).commitAllowingStateLoss();
        // The keyboard's send or done key sends like the send button; returning true marks the
        // action as handled.
        etReply.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                onSend();
                return true;
            }
            return false;
        });
        view_empty.setOnClickListener(v -> fold());
        populateImgLayout.setSelectPicListener(listener);
        populateImgLayout.setInputListener(this);
        // These steps apply values that setters stored before the view existed, when they could
        // not reach the views.
        tvAnonymous.setVisibility(isSupportAnonymous ? View.VISIBLE : View.GONE);
        showAnonymous();
        iv_comment_type.setVisibility(isSupportSwitchCmtType ? View.VISIBLE : View.GONE);
        // The stored hint is passed through setTxtHint again so it reaches the EditText and a
        // pending focus request opens the keyboard. hintFocus turns false in that call because
        // etReply is set now.
        if (txtHint != null) {
            setTxtHint(txtHint, hintFocus);
        }
    }

    /** Hands the text and pictures to the callback; an empty comment is refused. */
    public void onSend() {
        // Without a login the user is sent to the login screen and the input stays as it is.
        if (!ZjBridge.instance().isLogin()) {
            NavigationUtil.toLogin(getActivity());
            return;
        }
        String content = etReply.getText().toString().trim();
        // The path list is copied, so later changes to the strip, such as reset() clearing it, do
        // not reach the list given to the callback.
        List<String> pics = new ArrayList<>(populateImgLayout.getPathList());
        // Because content is trimmed, whitespace alone with no pictures counts as empty; text
        // alone or pictures alone are enough.
        if (TextUtils.isEmpty(content) && pics.isEmpty()) {
            ToastUtil.showShortToast("请输入内容");
            return;
        }
        // With no callback set, nothing is sent, but the keyboard and panels still close.
        if (mCallBack != null) {
            mCallBack.onSend(content, pics, isAnonymous);
        }
        // The text and pictures stay; reset() is what clears them.
        hideKeyboard();
        showPanel(null);
    }

    public void cliceInputEt() {
        if (!ZjBridge.instance().isLogin()) {
            NavigationUtil.toLogin(getActivity());
            return;
        }
        // Any open panel closes first, then the backdrop is shown without a panel, so a tap
        // outside the field folds the bar.
        showPanel(null);
        view_empty.setVisibility(View.VISIBLE);
        etReply.requestFocus();
        showKeyboard();
    }

    public void cliceAnonymous() {
        // Only the flag and its label change; the host gets the value with the next onSend.
        isAnonymous = !isAnonymous;
        showAnonymous();
    }

    public void clickEmoj(View v) {
        hideKeyboard();
        // The keyboard goes away before the face panel opens, and the emoji icon is swapped for
        // the keyboard icon so the next tap returns to typing.
        showPanel(layoutFace);
        ivAddEmoj.setVisibility(View.GONE);
        ivKeyboard.setVisibility(View.VISIBLE);
    }

    public void clickKeyboard(View v) {
        cliceInputEt();
    }

    public void clickAddImg() {
        if (!ZjBridge.instance().isLogin()) {
            NavigationUtil.toLogin(getActivity());
            return;
        }
        hideKeyboard();
        // In multi mode the picture panel opens; otherwise a dialog asks for the source, and
        // takePhoto sends the picked picture at once.
        if (isSelectMultiPicMode) {
            showPanel(layoutImg);
        } else {
            new ZjDialogSelectPic().show(getChildFragmentManager(), "selectPic", listener);
        }
    }

    /** Switches between asking a question ("1") and posting ("2"). */
    public void clickCommentType() {
        // Any value other than "1" becomes "1", so the type only alternates between the two.
        cmtType = "1".equals(cmtType) ? "2" : "1";
        // The icon is drawn selected for "2".
        iv_comment_type.setSelected("2".equals(cmtType));
        if (mCallBack != null) {
            mCallBack.onSwitchCmtType(cmtType);
        }
    }

    @Override
    protected int getMaxCount() {
        // Tells the photo picker how many more pictures it may return: with 2 already in the
        // strip, 6 - 2 = 4; single mode allows 1.
        return isSelectMultiPicMode ? MAX_PICS - populateImgLayout.getPathList().size() : 1;
    }

    @Override
    protected void chooseGalleryPhoto(ArrayList photos) {
        // Each entry of the raw list is cast to String and goes through takePhoto, so empty paths
        // are skipped there.
        for (Object path : photos) {
            takePhoto((String) path);
        }
    }

    @Override
    protected void takePhoto(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Single mode sends the picture right away with empty text and does not repeat onSend's
        // login and empty-input checks.
        if (isSelectMultiPicMode) {
            populateImgLayout.populateImage(path);
        } else if (mCallBack != null) {
            mCallBack.onSend("", Collections.singletonList(path), isAnonymous);
        }
    }

    @Override
    public void onChange(boolean added) {
        showImgNum();
    }

    @Override
    public void onEmojiDelete() {
        // Deletes the single char before the cursor end; at the start of the text nothing happens.
        int end = etReply.getSelectionEnd();
        if (end > 0) {
            etReply.getText().delete(end - 1, end);
        }
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            // Inserts at the cursor end without replacing any selected text; a null emoji is
            // ignored.
            etReply.getText().insert(etReply.getSelectionEnd(), emoji.getContent());
        }
    }

    public void setCallBack(ZjCommentCallBack callBack) {
        mCallBack = callBack;
    }

    /** A hint set before the view is made is kept and shown when it is. */
    public void setTxtHint(String text, boolean needFocus) {
        // The text is kept even when the view exists, so onViewCreated can apply it again when the
        // view is rebuilt.
        txtHint = text;
        // A focus request is stored only while etReply is missing; when the view exists, it is
        // acted on at once below.
        hintFocus = needFocus && etReply == null;
        if (etReply != null) {
            etReply.setHint(text);
            if (needFocus) {
                // Focusing goes through cliceInputEt, so a user who is not logged in is sent to
                // login instead.
                cliceInputEt();
            }
        }
    }

    public void reset() {
        // Before the view exists there is nothing to clear.
        if (etReply == null) {
            return;
        }
        etReply.setText("");
        populateImgLayout.clearAllPic();
        showImgNum();
        showPanel(null);
    }

    public void setIsAnonymous(boolean anonymous) {
        isAnonymous = anonymous;
        // The flag always changes; the label changes only when the view exists, and otherwise
        // onViewCreated shows it.
        if (tvAnonymous != null) {
            showAnonymous();
        }
    }

    public void setSupportAnonymous(boolean support) {
        isSupportAnonymous = support;
        if (tvAnonymous != null) {
            tvAnonymous.setVisibility(support ? View.VISIBLE : View.GONE);
        }
    }

    public void setSupportSwitchCmtType(boolean support) {
        isSupportSwitchCmtType = support;
        if (iv_comment_type != null) {
            iv_comment_type.setVisibility(support ? View.VISIBLE : View.GONE);
        }
    }

    public void setSelectPicMode(boolean multi) {
        // Read on each add-picture tap and each picture result, so it takes effect from the next
        // one; pictures already in the strip stay.
        isSelectMultiPicMode = multi;
    }

    /** Only turns input off. */
    public void setIsComment(boolean canComment) {
        // Before the view exists, the call does nothing and is not kept for onViewCreated.
        if (!canComment && etReply != null) {
            etReply.clearFocus();
            etReply.setEnabled(false);
        }
    }

    /**
     * Runs on a backdrop tap: closes the keyboard and panels, then tells the host with
     * onLayoutFold(true).
     */
    private void fold() {
        hideKeyboard();
        showPanel(null);
        if (mCallBack != null) {
            mCallBack.onLayoutFold(true);
        }
    }

    /**
     * Shows layoutFace or layoutImg and hides the other; null hides both and the backdrop. Every
     * call resets the icons to the emoji state, which is why clickEmoj swaps them after calling
     * this.
     */
    private void showPanel(View panel) {
        layoutFace.setVisibility(panel == layoutFace ? View.VISIBLE : View.GONE);
        layoutImg.setVisibility(panel == layoutImg ? View.VISIBLE : View.GONE);
        view_empty.setVisibility(panel == null ? View.GONE : View.VISIBLE);
        ivAddEmoj.setVisibility(View.VISIBLE);
        ivKeyboard.setVisibility(View.GONE);
    }

    private void showAnonymous() {
        tvAnonymous.setSelected(isAnonymous);
        // The label offers the opposite action: "取消匿名" (cancel anonymous) while anonymous, "匿名"
        // otherwise.
        tvAnonymous.setText(isAnonymous ? "取消匿名" : "匿名");
    }

    private void showImgNum() {
        int n = populateImgLayout.getPathList().size();
        // With 0 pictures the badge is hidden instead of showing 0.
        tvImgNum.setVisibility(n == 0 ? View.GONE : View.VISIBLE);
        tvImgNum.setNumber(n);
    }

    private void showKeyboard() {
        // Needs the fragment to be attached, as getContext() is used without a check.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etReply, InputMethodManager.SHOW_IMPLICIT);
    }

    private void hideKeyboard() {
        // Returns quietly when the fragment is detached and getContext() is null.
        if (getContext() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etReply.getWindowToken(), 0);
    }

    /** onSend gets the trimmed text and picture paths; onLayoutFold(true) when the bar is folded. */
    public static abstract class ZjCommentCallBack {
        public abstract void onSend(String content, List<String> imgPaths, boolean isAnonymous);

        public abstract void onLayoutFold(boolean isFoldLayout);

        /**
         * Optional to override: the body is empty, and clickCommentType calls it with the new
         * value, "1" or "2".
         */
        public void onSwitchCmtType(String cmtType) {
        }
    }
}
