/*
 * Callback interface with six no-argument action hooks that the implementer handles.
 */
package com.hyphenate.easeui.jveaseui.callback;

public interface ClientExtListener {
    void picConsult();
    void orderClick();
    void cctvClick();
    void exceptional();
    void telClick();
    void engage();
}
