/*
 * Turns marked-up text into styled spans whenever text is set. setText runs it through styled,
 * which walks the marks with one regex and keeps the current color, bold and size state. append
 * copies each stretch of text between marks into the output with spans for that state.
 */
package com.melsaza.basecomponent.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextView whose text carries style marks, each applying to the text after it:
 * "//#@1" the view's own text color, "//#@2" the accent color, "//S%36" size 36 (design px, half a
 * dp each), "//b" bold, and a bare "//" before the next mark ends them all. E.g. "//#@1观看人数：//b//#@2" + n + "人",
 * or a price "//S%36//b" + 9 + "////S%18.90", whose decimals are small and not bold.
 */
public class MultiStyleTextView extends AppCompatTextView {
    /**
     * Group 1 is the whole mark body, group 2 a color number, group 3 a size. The lookahead
     * alternative matches a bare "//" only when another "//" follows and consumes just the first,
     * so "////S%18" is a reset and then a size mark.
     */
    private static final Pattern MARK = Pattern.compile("//(#@(\\d+)|S%(\\d+)|b|(?=//))");
    private static final int ACCENT_COLOR = 0xFFFF6B00;

    public MultiStyleTextView(Context context) {
        super(context);
    }

    public MultiStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStyleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextMulti(CharSequence text) {
        setText(text);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // TextView's one-argument setText and setTextMulti both arrive here, so any text set from
        // code passes through styled.
        super.setText(styled(text), type);
    }

    private CharSequence styled(CharSequence text) {
        if (text == null) return null;
        Matcher matcher = MARK.matcher(text);
        // Text without a single mark goes to TextView unchanged.
        if (!matcher.find()) return text;
        SpannableStringBuilder out = new SpannableStringBuilder();
        boolean accent = false;
        boolean bold = false;
        int size = 0;
        int last = 0;
        do {
            // The text before a mark gets the state left by earlier marks; only then does this
            // mark change the state.
            append(out, text.subSequence(last, matcher.start()), accent, bold, size);
            if (matcher.group(2) != null) {
                // Any color number other than 2 turns the accent off, so "//#@1" gives the view's
                // own text color.
                accent = "2".equals(matcher.group(2));
            } else if (matcher.group(3) != null) {
                size = Integer.parseInt(matcher.group(3));
            } else if (matcher.group(1).isEmpty()) {
                accent = false;
                bold = false;
                size = 0;
            } else {
                bold = true;
            }
            last = matcher.end();
        } while (matcher.find());
        append(out, text.subSequence(last, text.length()), accent, bold, size);
        return out;
    }

    private void append(SpannableStringBuilder out, CharSequence part, boolean accent, boolean bold, int size) {
        int start = out.length();
        out.append(part);
        int end = out.length();
        // Two marks in a row give an empty part; returning here adds no zero-length spans.
        if (start == end) return;
        if (accent) out.setSpan(new ForegroundColorSpan(ACCENT_COLOR), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) out.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (size > 0) {
            // Rounded to whole px: size 36 at density 3.0 gives 36 * 3 / 2 + 0.5 = 54.5, so 54 px.
            int px = (int) (size * getResources().getDisplayMetrics().density / 2 + 0.5f);
            out.setSpan(new AbsoluteSizeSpan(px), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
