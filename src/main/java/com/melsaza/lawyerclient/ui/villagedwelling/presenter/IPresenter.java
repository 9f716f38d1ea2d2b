/*
 * Presenter contract: bind and unbind a view, and receive load results tagged by request type.
 * Extending LifecycleObserver lets instances register with an androidx Lifecycle.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.presenter;

import androidx.lifecycle.LifecycleObserver;

public interface IPresenter<V> extends LifecycleObserver {
    /**
     * attach view
     *
     * @param v
     */
    void attachView(V v);

    /**
     * detach view
     */
    void detachView();

    void loadDataSuccess(Object data, int requestType);

    void loadDataFailure(String errorMsg, int requestType);

    void loadFinish();

    void loadFinish(int requestType);
}
