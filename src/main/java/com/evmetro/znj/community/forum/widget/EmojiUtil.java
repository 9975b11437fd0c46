/*
 * Turns emoji codes in text into drawn faces without changing the text itself. A static table
 * pairs each bracketed code with a face string. getEmojiList copies that table, in order, for
 * pickers. handlerEmojiText scans the text for bracketed runs and covers each known one with a
 * span that draws its face; unknown bracketed runs stay as typed.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji codes such as "[微笑]" stay in the text; on screen each known code is drawn as its face.
 */
public class EmojiUtil {
    /**
     * Matches an opening bracket, one or more characters that are not brackets, then a closing
     * bracket, so in "[[x]" only "[x]" matches.
     */
    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]+\\]");
    /**
     * Insertion-ordered, so getEmojiList and the picker follow the order of the codes array.
     */
    private static final Map<String, String> FACES = new LinkedHashMap<>();

    static {
        String[] codes = {"[微笑]", "[大笑]", "[流泪]", "[发怒]", "[惊讶]", "[害羞]", "[疑问]", "[再见]",
                "[强]", "[鼓掌]", "[握手]", "[胜利]", "[OK]", "[爱心]", "[玫瑰]", "[太阳]", "[月亮]", "[咖啡]",
                "[蛋糕]", "[礼物]"};
        // Paired with codes by index. Each value is a Unicode code point, and Character.toChars
        // yields two chars for points above 0xFFFF.
        int[] faces = {0x1F60A, 0x1F604, 0x1F622, 0x1F620, 0x1F62E, 0x1F633, 0x2753, 0x1F44B,
                0x1F44D, 0x1F44F, 0x1F91D, 0x270C, 0x1F44C, 0x2764, 0x1F339, 0x2600, 0x1F319, 0x2615,
                0x1F382, 0x1F381};
        for (int i = 0; i < codes.length; i++) {
            FACES.put(codes[i], new String(Character.toChars(faces[i])));
        }
    }

    public static List<Emoji> getEmojiList() {
        List<Emoji> list = new ArrayList<>();
        for (Map.Entry<String, String> e : FACES.entrySet()) {
            list.add(new Emoji(e.getKey(), e.getValue()));
        }
        return list;
    }

    public static void handlerEmojiText(TextView textView, CharSequence content, Context context) throws IOException {
        SpannableStringBuilder sb = new SpannableStringBuilder(content == null ? "" : content);
        Matcher m = CODE.matcher(sb);
        // setSpan changes no characters, so the matcher's positions stay valid while spans are
        // added during the scan.
        while (m.find()) {
            String face = FACES.get(m.group());
            if (face != null) {
                // Exclusive at both ends, so text typed right next to a face does not join its
                // span.
                sb.setSpan(new FaceSpan(face), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(sb);
    }

    private static class FaceSpan extends ReplacementSpan {
        private final String face;

        FaceSpan(String face) {
            this.face = face;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Width comes from measuring the face with the line's paint, not from the code's
            // characters, so the whole bracketed code takes the room of one face.
            return (int) Math.ceil(paint.measureText(face));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                         Paint paint) {
            canvas.drawText(face, x, y, paint);
        }
    }
}
