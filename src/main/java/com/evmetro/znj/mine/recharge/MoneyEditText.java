/*
 * Numeric input that keeps at most two digits after the decimal point and reads its text as a
 * double.
 */
package com.evmetro.znj.mine.recharge;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;

/** An amount input in yuan: digits and at most two decimals; {@link #getMoney()} reads it. */
public class MoneyEditText extends AppCompatEditText {
    public MoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        String s = text.toString();
        int dot = s.indexOf('.');
        // Example: "12.345" has its dot at 2 and length 6, so it is cut to "12.34" with the cursor
        // at the end. That setText re-enters here and stops, as 5 - 2 is 3.
        if (dot >= 0 && s.length() - dot > 3) {
            setText(s.substring(0, dot + 3));
            setSelection(dot + 3);
        }
    }

    public double getMoney() {
        // Empty text or a lone dot does not parse and returns 0.
        try {
            return Double.parseDouble(getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
