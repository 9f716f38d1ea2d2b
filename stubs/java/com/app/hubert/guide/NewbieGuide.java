// Stand-in for NewbieGuide (com.app.hubert.guide), which is not served here: entry point that
// collects guide pages for an activity or fragment.
package com.app.hubert.guide;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public final class NewbieGuide {

    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity());
    }

    public static final class Builder {
        private final Activity activity;
        private final List<GuidePage> pages = new ArrayList<>();
        private String label = "";
        private OnGuideChangedListener listener;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds without checking the label, so an empty label is accepted here; the published
         * NewbieGuide throws IllegalArgumentException when setLabel was never called.
         */
        public Controller build() {
            return new Controller(activity, label, pages, listener);
        }

        public Controller show() {
            Controller controller = build();
            controller.show();
            return controller;
        }
    }
}
