// Stand-in for the Baidu Location SDK (com.baidu.location), which is not served and needs native code the JVM cannot run.
package com.baidu.location;

public class LocationClientOption {
    String coorType = "bd09ll";
    int scanSpan;
    boolean isNeedAddress;
    boolean openGps = true;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
