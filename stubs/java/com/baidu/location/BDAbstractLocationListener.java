// Stand-in for the Baidu Location SDK (com.baidu.location), which is not served and needs native code the JVM cannot run.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
