// Stand-in for the app's backend server (which can't be had here): the store paths (shop/*).
package com.melsaza.stubserver;

final class StoreRoutes {

    private StoreRoutes() {
    }

    static void register() {
    }
}
