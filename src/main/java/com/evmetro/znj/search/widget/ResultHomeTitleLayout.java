/*
 * Search title bar. The constructor inflates the layout, binds the views and wires the clear icon
 * and both search triggers, the keyboard search action and the search icon, to search. search
 * trims and checks the keyword, echoes it into the box and passes it to the optional listener. The
 * clear icon's visibility follows the box's text length.
 */
package com.evmetro.znj.search.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.ToastUtil;

import butterknife.ButterKnife;

/** The search title bar: keyword box (search key on the keyboard), clear icon, type label and cancel. */
public class ResultHomeTitleLayout extends LinearLayout {

    public interface OnSearchListener {
        void onSearch(String keyword);
    }

    EditText searchEditText;
    TextView typeTv;
    ImageView deleteIv;
    ImageView searchIcon;
    View mDivider;
    private OnSearchListener mListener;

    public ResultHomeTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_search_title, this);
        // Must run after inflate, because the bound fields come from the inflated layout.
        ButterKnife.bind(this);
        // Hidden at first because the box starts empty; the watcher below keeps it in sync
        // afterwards.
        deleteIv.setVisibility(GONE);
        deleteIv.setOnClickListener(v -> searchEditText.setText(""));
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                deleteIv.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
        // Returns true only for the search action so other actions keep their default handling.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(searchEditText.getText().toString());
                return true;
            }
            return false;
        });
        searchIcon.setOnClickListener(v -> search(searchEditText.getText().toString()));
    }

    public void setOnSearchListener(OnSearchListener listener) {
        mListener = listener;
    }

    public void setType(String type) {
        typeTv.setText(type);
    }

    /** Searches the keyword (also when a history or hot tag is chosen); an empty one is refused. */
    public void search(String keyword) {
        keyword = keyword.trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortToast(R.string.ll_search_empty);
            return;
        }
        // Setting the text fires the watcher, so the clear icon shows after a tag search.
        searchEditText.setText(keyword);
        // Without a listener a search only updates the box.
        if (mListener != null) mListener.onSearch(keyword);
    }

    /**
     * The view's context must be an Activity; otherwise this cast throws ClassCastException.
     */
    void cancelClick() {
        ((Activity) getContext()).finish();
    }
}
