// Stand-in for AndroidAutoSize (me.jessyan.autosize), which is not served.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE,
    PT
}
