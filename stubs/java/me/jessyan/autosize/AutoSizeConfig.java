// Stand-in for AndroidAutoSize (me.jessyan.autosize), which is not served.
package me.jessyan.autosize;

import me.jessyan.autosize.unit.UnitsManager;

/** Keeps the screen-adaptation settings; nothing rescales layouts. */
public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private final UnitsManager mUnitsManager = new UnitsManager();
    private boolean mBaseOnWidth = true;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        mBaseOnWidth = baseOnWidth;
        return this;
    }

    public UnitsManager getUnitsManager() {
        return mUnitsManager;
    }
}
