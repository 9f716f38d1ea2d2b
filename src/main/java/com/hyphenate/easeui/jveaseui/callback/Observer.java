/*
 * Callback that receives the int action code passed to a Subject's notifyObserver.
 */
package com.hyphenate.easeui.jveaseui.callback;

public interface Observer {
    void update(int action);
}
