package com.evmetro.znj.community.forum.widget;

/**
 * One emoji: the code kept in the text ("[微笑]") and the character shown for it.
 */
public class Emoji {
    /**
     * The code as it sits in the text, brackets included.
     */
    private final String content;
    /**
     * The string drawn in place of the code.
     */
    private final String face;

    public Emoji(String content, String face) {
        this.content = content;
        this.face = face;
    }

    public String getContent() {
        return content;
    }

    public String getFace() {
        return face;
    }
}
