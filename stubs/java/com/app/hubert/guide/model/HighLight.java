// Stand-in for NewbieGuide (com.app.hubert.guide), which is not served here: a view cut out of
// the guide's dimmed background, with an optional guide layout placed next to it.
package com.app.hubert.guide.model;

import android.view.View;

public final class HighLight {

    public enum Shape { CIRCLE, RECTANGLE }

    final View view;
    final Shape shape;
    final RelativeGuide relativeGuide;

    HighLight(View view, Shape shape, RelativeGuide relativeGuide) {
        this.view = view;
        this.shape = shape;
        this.relativeGuide = relativeGuide;
    }
}
