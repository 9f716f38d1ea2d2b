// Stand-in for NewbieGuide (com.app.hubert.guide), which is not served here: a layout shown on
// one side (Gravity.LEFT/TOP/RIGHT/BOTTOM) of a highlighted view.
package com.app.hubert.guide.model;

public class RelativeGuide {

    final int layoutRes;
    final int gravity;

    public RelativeGuide(int layoutRes, int gravity) {
        this.layoutRes = layoutRes;
        this.gravity = gravity;
    }
}
