/*
 * Screen callbacks that receive loaded data, failures and load completion per request type.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.view;

public interface BaseView {
    void showData(Object data, int requestType);

    void loadFail(String msg, int requestType);

    void loadFinish();

    void loadFinish(int requestType);
}
