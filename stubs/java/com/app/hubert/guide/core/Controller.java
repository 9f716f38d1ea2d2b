// Stand-in for NewbieGuide (com.app.hubert.guide), which is not served here: shows the guide pages
// one after another over the activity's content, once per label.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.List;

public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Activity activity;
    private final String label;
    private final List<GuidePage> pages;
    private final OnGuideChangedListener listener;
    private View current;
    private int index;

    public Controller(Activity activity, String label, List<GuidePage> pages, OnGuideChangedListener listener) {
        this.activity = activity;
        this.label = label;
        this.pages = pages;
        this.listener = listener;
    }

    /** Shows the first page, unless a guide with this label was shown before. */
    public void show() {
        if (activity == null || current != null || pages.isEmpty()) {
            return;
        }
        // This stub keeps one boolean per label under the key shown_ plus the label, so each label
        // shows at most once; the published library counts shows per label, and its builder can
        // raise that limit or always show.
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = "shown_" + label;
        if (prefs.getBoolean(key, false)) {
            return;
        }
        prefs.edit().putBoolean(key, true).apply();
        index = 0;
        showPage();
        if (listener != null) {
            listener.onShowed(this);
        }
    }

    public void remove() {
        if (current == null) {
            return;
        }
        detach();
        if (listener != null) {
            listener.onRemoved(this);
        }
    }

    private void showPage() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        current = pages.get(index).createOverlay(activity, v -> next());
        content.addView(current, new ViewGroup.LayoutParams(-1, -1));
    }

    private void next() {
        detach();
        index++;
        if (index < pages.size()) {
            showPage();
        } else if (listener != null) {
            listener.onRemoved(this);
        }
    }

    private void detach() {
        if (current.getParent() instanceof ViewGroup) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
    }
}
