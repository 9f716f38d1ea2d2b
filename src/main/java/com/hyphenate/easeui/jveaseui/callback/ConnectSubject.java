/*
 * Keeps a list of Observers and broadcasts an int action to each of them, in the order they
 * registered.
 */
package com.hyphenate.easeui.jveaseui.callback;

import java.util.ArrayList;
import java.util.List;

public class ConnectSubject implements Subject{


    private List<Observer> mList = new ArrayList<>();
    @Override
    public void addObserver(Observer o) {
        // The contains check uses equals, so registering the same observer twice adds it only
        // once.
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
        // An observer must not add or remove observers inside update, because changing an
        // ArrayList during a for-each loop throws ConcurrentModificationException.
        for (Observer observer : mList) {
            observer.update(action);
        }
    }
}
