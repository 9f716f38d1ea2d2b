// Stand-in for AndroidAutoSize (me.jessyan.autosize), which is not served.
package me.jessyan.autosize.unit;

public final class UnitsManager {
    private boolean mSupportDP = true;
    private boolean mSupportSP = true;
    private Subunits mSupportSubunits = Subunits.NONE;

    public UnitsManager setSupportDP(boolean supportDP) {
        mSupportDP = supportDP;
        return this;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        mSupportSP = supportSP;
        return this;
    }

    public UnitsManager setSupportSubunits(Subunits supportSubunits) {
        mSupportSubunits = supportSubunits;
        return this;
    }
}
