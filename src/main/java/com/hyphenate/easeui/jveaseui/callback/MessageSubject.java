/*
 * Keeps a list of Observers and broadcasts an int action code to each of them, in the order they
 * registered.
 */
package com.hyphenate.easeui.jveaseui.callback;

import java.util.ArrayList;
import java.util.List;

public class MessageSubject implements Subject {

    private List<Observer> mList = new ArrayList<>();

    /**
     * The action code 0, for callers to pass to notifyObserver.
     */
    public static final int ACTION_RECEIVE_MESSAGE = 0;

    @Override
    public void addObserver(Observer o) {
        // The equals-based contains check stops the same observer from being added twice.
        if (!mList.contains(o)) {
            mList.add(o);
        }

    }

    @Override
    public void deleteObserver(Observer o) {
        mList.remove(o);

    }

    @Override
    public void notifyObserver(int action) {
        for (Observer observer : mList) {
            observer.update(action);
        }
    }
}
