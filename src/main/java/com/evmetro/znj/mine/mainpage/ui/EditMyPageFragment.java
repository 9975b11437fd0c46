/*
 * Shows the signed-in user's profile and lets each field be changed. Text rows open an input
 * dialog, list rows open a choice dialog backed by a string array, and the birthday row opens a
 * date picker. All of these go through saveField, which sends a one-entry map to the presenter and
 * reloads the details afterwards. The presenter is borrowed from the hosting MyPageActivity, so
 * the fragment only works inside that activity. Avatar and photo changes run a two-step result
 * flow: pick from the gallery, crop at 1:1 or 4:3, then upload the cropped file's path.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.widget.FlowLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.mine.mainpage.model.EditMyPageModel;
import com.evmetro.znj.mine.mainpage.model.MainPageImageBean;
import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.mine.settings.authentication.ui.FaceIdentifyActivity;
import com.evmetro.znj.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Edit my profile: each row edits one field through the presenter; avatar and photos are cropped and uploaded. */
public class EditMyPageFragment extends BaseFragment implements MainPageContract.EditMyPageView {

    /**
     * onActivityResult maps each pick code to a crop code: 1 leads to 3 for the avatar and 2 leads
     * to 4 for photos.
     */
    static final int REQUEST_PICK_AVATAR = 1;
    static final int REQUEST_PICK_IMAGE = 2;
    static final int REQUEST_CROP_AVATAR = 3;
    static final int REQUEST_CROP_IMAGE = 4;

    View mToolbar;
    ImageView mBack;
    SimpleDraweeView mAvatar;
    TextView mHomePageImageNum;
    FlowLayout mAddPhotoBox;
    View mPhotoWallContainer;
    TextView mRealName;
    TextView mGenderName;
    TextView mBirthday;
    TextView mMobile;
    TextView mMotto;
    TextView mInterest;
    TextView mEducation;
    TextView mIncome;
    TextView mJob;
    TextView mMarriage;
    TextView mHasCar;
    SimpleDraweeView mCover;
    View mTopBox;
    FlowLayout mTagsContainer;
    NestedScrollView mScrollView;
    View mTitleBottomLine;
    TextView mUserName;
    ImageView mAddUserBackgroundImageButton;
    TextView mMustNum;
    TextView mOptionalNum;
    int mToolBarStartColor;
    int mToolBarEndColor;
    int mBackStartColor;
    int mBackEndColor;
    int mBottomLineTintStartColor;
    int mBottomLineTintEndColor;

    /**
     * Taken from the host activity in onViewCreated and cast to the concrete type, because
     * editUserInfo and the other edit calls used here are called on that type.
     */
    private MainPagePresenter mPresenter;
    /**
     * The last model shown; it stays null until the first load, which toRealNameAuthentication
     * checks for.
     */
    private EditMyPageModel mModel;

    public static EditMyPageFragment newInstance() {
        return new EditMyPageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_my_page;
    }

    @Override
    public void setPresenter(MainPageContract.Presenter presenter) {
        mPresenter = (MainPagePresenter) presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any other activity;
        // sharing the instance lets the page and this editor use the same presenter.
        setPresenter(((MyPageActivity) getActivity()).getPresenter());
        // Registers this view so that getUserDetailInfo results come back through showContent.
        mPresenter.setEditView(this);
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(REQUEST_PICK_AVATAR);
            }
        });
        mPresenter.getUserDetailInfo();
    }

    @Override
    public void showContent(EditMyPageModel model) {
        mModel = model;
        mAvatar.setImageURI(model.getHeadImg());
        mCover.setImageURI(model.getCover());
        mUserName.setText(model.getNickName());
        // Only the value 1 counts as authenticated; any other value shows the prompt to
        // authenticate.
        mRealName.setText(model.getRealNameAuth() == 1 ? R.string.mine_auth_done : R.string.edit_page_to_auth);
        mGenderName.setText(model.getGender());
        mBirthday.setText(model.getBirthday());
        mMobile.setText(model.getMobile());
        mMotto.setText(model.getMotto());
        mInterest.setText(model.getInterest());
        mEducation.setText(model.getEducation());
        mIncome.setText(model.getIncome());
        mJob.setText(model.getJob());
        mMarriage.setText(model.getMarriage());
        mHasCar.setText(model.getHasCar());
        mMustNum.setText(getString(R.string.edit_page_must_num, model.getMustNum()));
        mOptionalNum.setText(getString(R.string.edit_page_optional_num, model.getOptionalNum()));
        // Clearing first keeps repeated loads, such as the one after each save, from duplicating
        // tags.
        mTagsContainer.removeAllViews();
        if (model.getTagList() != null) {
            for (String tag : model.getTagList()) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_my_page_tag, mTagsContainer, false);
                tv.setText(tag);
                mTagsContainer.addView(tv);
            }
        }
        showUserBackgroundImages(model.getImageList());
    }

    @Override
    public void refreshAvatar(String avatarUrl) {
        mAvatar.setImageURI(avatarUrl);
        ToastUtil.showShortToast(R.string.edit_page_saved);
    }

    @Override
    public void toDoAuthenticationOrResult(boolean authenticationSuccess) {
        if (authenticationSuccess) ToastUtil.showShortToast(R.string.edit_page_auth_done);
        else FaceIdentifyActivity.start(mContext);
    }

    @Override
    public void showUserBackgroundImages(List<MainPageImageBean> images) {
        mAddPhotoBox.removeAllViews();
        // A null list counts as zero photos, so the box is emptied and the count text shows 0.
        int n = images == null ? 0 : images.size();
        for (int i = 0; i < n; i++) {
            SimpleDraweeView image = new SimpleDraweeView(mContext);
            // 72dp in pixels: at a density of 3 this gives 216px per square.
            int size = (int) (72 * getResources().getDisplayMetrics().density);
            image.setLayoutParams(new FlowLayout.LayoutParams(size, size));
            image.setBackgroundColor(0xFFB8C7D6);
            image.setImageURI(images.get(i).getImgUrl());
            mAddPhotoBox.addView(image);
        }
        mHomePageImageNum.setText(getString(R.string.my_page_photo_count, n));
    }

    @Override
    public void showErrorCallback(Throwable e) {
        // Falls back to the generic load-failed text when the exception carries no message.
        ToastUtil.showShortToast(e.getMessage() != null ? e.getMessage() : getString(R.string.community_load_failed));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    private void pickImage(int requestCode) {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and cancelled crops, which return RESULT_CANCELED, stop here.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == REQUEST_PICK_AVATAR || requestCode == REQUEST_PICK_IMAGE) {
            String path = pathOf(data.getData());
            // A URI that cannot be turned into a file path ends the flow silently.
            if (path == null) return;
            Intent crop = new Intent(mContext, CropImageActivity.class).putExtra(CropImageActivity.KEY_PATH, path)
                    .putExtra(CropImageActivity.KEY_RATIO, requestCode == REQUEST_PICK_AVATAR ? 1f : 4f / 3f);
            startActivityForResult(crop, requestCode == REQUEST_PICK_AVATAR ? REQUEST_CROP_AVATAR : REQUEST_CROP_IMAGE);
        } else if (requestCode == REQUEST_CROP_AVATAR) {
            mPresenter.uploadAvatar(data.getStringExtra(CropImageActivity.KEY_PATH));
        } else if (requestCode == REQUEST_CROP_IMAGE) {
            // The presenter takes a list, so the single cropped path is wrapped in a one-element
            // list.
            mPresenter.addUserBackgroundImages(Collections.singletonList(data.getStringExtra(CropImageActivity.KEY_PATH)));
        }
    }

    private String pathOf(Uri uri) {
        if (uri == null) return null;
        // A file URI already holds the path; any other URI is queried for the MediaStore DATA
        // column.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor c = mContext.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // A null cursor or an empty result gives null. try-with-resources closes the cursor
            // and skips a null one.
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Saves one field, then shows the profile again. */
    void saveField(String key, String value) {
        // Each save carries exactly one key, for example {"birthday": "2004-03-05"}.
        Map<String, String> info = new HashMap<>();
        info.put(key, value);
        // When the presenter runs the Runnable, it toasts and fetches the details again, and the
        // refreshed model arrives in showContent.
        mPresenter.editUserInfo(info, new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShortToast(R.string.edit_page_saved);
                mPresenter.getUserDetailInfo();
            }
        });
    }

    /**
     * Receives the trimmed text from the input dialog.
     */
    private interface OnInput {
        void onInput(String text);
    }

    /**
     * The value pre-fills the box, and the text is trimmed before the callback, so "  a " arrives
     * as "a". Cancel has no listener and only dismisses the dialog.
     */
    private void input(int title, String value, int inputType, final OnInput onInput) {
        final EditText et = new EditText(mContext);
        et.setInputType(inputType);
        et.setText(value);
        new AlertDialog.Builder(mContext).setTitle(title).setView(et)
                .setNegativeButton(R.string.crop_image_cancel, null)
                .setPositiveButton(R.string.edit_page_ok, (d, w) -> onInput.onInput(et.getText().toString().trim()))
                .show();
    }

    private void inputField(int title, final String key, String value) {
        // There is no emptiness check here, so clearing the box saves an empty value under the
        // key.
        input(title, value, InputType.TYPE_CLASS_TEXT, text -> saveField(key, text));
    }

    private void choose(int title, final String key, int items) {
        // The chosen display string itself is saved as the value, not its index.
        final String[] choices = getResources().getStringArray(items);
        new AlertDialog.Builder(mContext).setTitle(title)
                .setItems(choices, (d, which) -> saveField(key, choices[which]))
                .show();
    }

    void onBackClicked() {
        // Popping removes this fragment, and the reload refreshes the host page so the edited
        // profile shows there.
        getFragmentManager().popBackStack();
        ((MyPageActivity) getActivity()).reload();
    }

    void toRealNameAuthentication() {
        // A null model counts as not authenticated, which opens face identification.
        toDoAuthenticationOrResult(mModel != null && mModel.getRealNameAuth() == 1);
    }

    void addUserBackgroundImages() {
        pickImage(REQUEST_PICK_IMAGE);
    }

    void addMoreTag() {
        input(R.string.edit_page_tags, "", InputType.TYPE_CLASS_TEXT, text -> {
            // Blank input is ignored without a message; otherwise the tag is sent under the key
            // "addTag".
            if (!TextUtils.isEmpty(text)) saveField("addTag", text);
        });
    }

    void editUserName() {
        input(R.string.edit_page_name, mUserName.getText().toString(), InputType.TYPE_CLASS_TEXT, text -> {
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showShortToast(R.string.edit_page_name_empty);
                return;
            }
            // The name uses a dedicated presenter call instead of saveField, and on success only
            // the label is updated, without a reload.
            mPresenter.editUserName(text, new Runnable() {
                @Override
                public void run() {
                    mUserName.setText(text);
                    ToastUtil.showShortToast(R.string.edit_page_saved);
                }
            });
        });
    }

    void editGender() {
        // Like the other choose rows, this pairs a server key with the string array its options
        // come from.
        choose(R.string.edit_page_gender, "gender", R.array.edit_page_genders);
    }

    void editBirthday() {
        // The dialog opens at January 1 of the year twenty years before the current one.
        Calendar c = Calendar.getInstance();
        // DatePicker months are 0-based, so m + 1 is stored: picking March 5, 2004 gives m = 2 and
        // the value "2004-03-05".
        new DatePickerDialog(mContext, (DatePicker v, int y, int m, int d) ->
                saveField("birthday", String.format(Locale.US, "%04d-%02d-%02d", y, m + 1, d)),
                c.get(Calendar.YEAR) - 20, 0, 1).show();
    }

    void toEditUserTelNumber() {
        input(R.string.edit_page_mobile, mMobile.getText().toString(), InputType.TYPE_CLASS_PHONE, text -> {
            // Requires exactly 11 digits starting with 1: "13812345678" passes, but
            // "+8613812345678" and "1381234567" fail.
            if (!text.matches("1\\d{10}")) {
                ToastUtil.showShortToast(R.string.edit_page_mobile_wrong);
                return;
            }
            saveField("mobile", text);
        });
    }

    void editFavourite() {
        inputField(R.string.edit_page_interest, "interest", mInterest.getText().toString());
    }

    void editEducation() {
        choose(R.string.edit_page_education, "education", R.array.edit_page_educations);
    }

    void editIncome() {
        choose(R.string.edit_page_income, "income", R.array.edit_page_incomes);
    }

    void editJob() {
        inputField(R.string.edit_page_job, "job", mJob.getText().toString());
    }

    void toEditMotto() {
        inputField(R.string.edit_page_motto, "motto", mMotto.getText().toString());
    }

    void editMarriage() {
        choose(R.string.edit_page_marriage, "marriage", R.array.edit_page_marriages);
    }

    void editHasCar() {
        choose(R.string.edit_page_car, "hasCar", R.array.edit_page_cars);
    }
}
