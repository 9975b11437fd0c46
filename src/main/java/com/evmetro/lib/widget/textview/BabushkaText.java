/*
 * Collects text pieces into one spannable, each with a colour span over just its own characters,
 * and shows them only when display is called; reset empties both the text and its spans.
 */
package com.evmetro.lib.widget.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

/** A text view built from pieces, each in its own colour. */
public class BabushkaText extends AppCompatTextView {
    private final SpannableStringBuilder mPieces = new SpannableStringBuilder();

    public BabushkaText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        mPieces.clear();
    }

    public void addPiece(String text, int color) {
        int start = mPieces.length();
        mPieces.append(text);
        // For example, "Hi" in red and then "!" in blue give red over 0–2 and blue over 2–3.
        mPieces.setSpan(new ForegroundColorSpan(color), start, mPieces.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void display() {
        // setText gets a copy, so later addPiece or reset calls change only mPieces.
        setText(new SpannableStringBuilder(mPieces));
    }
}
