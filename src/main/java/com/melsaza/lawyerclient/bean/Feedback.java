/*
 * Pairs a content string with a date string; both fields stay public and writable.
 */
package com.melsaza.lawyerclient.bean;

public class Feedback {
    public String content,date;

    public Feedback(String content, String date) {
        this.content = content;
        this.date = date;
    }
}
