/*
 * Help topic: title labels the row, value is its page path.
 */
package com.evmetro.znj.mine.help;

public class HelpInfo {

    private String value;

    public String getValue() {
        return value;
    }

    private String title;

    public String getTitle() {
        return title;
    }
}
