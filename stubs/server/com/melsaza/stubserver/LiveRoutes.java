// Stand-in for the app's backend server (which can't be had here): the live module paths
// (applying to be an anchor and its status, the gifts and paying for one).
package com.melsaza.stubserver;

final class LiveRoutes {

    private LiveRoutes() {
    }

    static void register() {
    }
}
