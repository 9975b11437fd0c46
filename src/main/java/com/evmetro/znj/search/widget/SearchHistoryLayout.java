/*
 * Keyword history stored as one newline-joined string in preferences under mKey. getHistory splits
 * it back into a list. addHistory moves or inserts the keyword at the front, trims the list and
 * saves it, and refresh redraws the tags. The clear button stores an empty string, which reads
 * back as an empty list.
 */
package com.evmetro.znj.search.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.lib.widget.TagGroup;
import com.evmetro.znj.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The recent keywords (newest first, at most ten), kept in preferences under a key; can be cleared. */
public class SearchHistoryLayout extends LinearLayout {
    private static final int MAX = 10;
    private final TagGroup mTags;
    /**
     * Used until setHistoryKey replaces it; each screen passes its own key.
     */
    private String mKey = "search_history";

    public SearchHistoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_search_history, this);
        mTags = findViewById(R.id.search_history_tags);
        findViewById(R.id.search_history_clear).setOnClickListener(v -> {
            PreferenceUtils.putString(mKey, "", getContext());
            refresh();
        });
    }

    public void setHistoryKey(String key, TagGroup.OnTagClickListener listener) {
        mKey = key;
        mTags.setOnTagClickListener(listener);
        refresh();
    }

    public List<String> getHistory() {
        String s = PreferenceUtils.getString(mKey, "", getContext());
        // The split result is copied into an ArrayList because Arrays.asList is fixed-size, and
        // addHistory removes and inserts entries.
        return TextUtils.isEmpty(s) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(s.split("\n")));
    }

    public void addHistory(String keyword) {
        List<String> list = getHistory();
        // Removing any earlier copy first keeps entries unique. Example: [a, b, c] plus b gives
        // [b, a, c].
        list.remove(keyword);
        list.add(0, keyword);
        while (list.size() > MAX) list.remove(list.size() - 1);
        PreferenceUtils.putString(mKey, TextUtils.join("\n", list), getContext());
        refresh();
    }

    private void refresh() {
        List<String> list = getHistory();
        mTags.setTags(list);
        // The whole layout, including the clear button, is hidden while the history is empty.
        setVisibility(list.isEmpty() ? GONE : VISIBLE);
    }
}
