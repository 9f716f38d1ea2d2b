/*
 * Contract for adding, removing and notifying Observers with an int action code.
 */
package com.hyphenate.easeui.jveaseui.callback;

public interface Subject {
    void addObserver(Observer o);
    void deleteObserver(Observer o);
    void notifyObserver(int action);
}
