/*
 * Base presenter that holds one view and one model, builds the model when constructed and passes
 * model results on to the view. Every result goes through getV, so it throws once the view is
 * detached or was never attached.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.presenter;

import com.melsaza.lawyerclient.ui.villagedwelling.model.BaseModel;
import com.melsaza.lawyerclient.ui.villagedwelling.view.BaseView;

public abstract class BasePresenter<M extends BaseModel, V extends BaseView> implements IPresenter<V> {
    protected V view;
    protected M model;

    /**
     * Attach runs before createModel, so a model built from this presenter already has a bound
     * view behind it.
     */
    public BasePresenter(V view) {
        attachView(view);
        model = createModel();

    }

    public V getV() {
        if (null == view) {
            throw new IllegalStateException("v can not be null");
        } else {
            return view;
        }
    }

    /**
     * 初始化 Model
     *
     * @return Model
     */
    public abstract M createModel();


    @Override
    public void attachView(V view) {
        if (view != null) {
            this.view = view;
        }

    }


    @Override
    public void detachView() {
        // The model is dropped as well, so a subclass call into the model after detach fails with
        // a NullPointerException.
        this.view = null;
        this.model = null;

    }


    @Override
    public void loadDataSuccess(Object object, int requestType) {
        getV().showData(object, requestType);

    }

    @Override
    public void loadDataFailure(String error, int requestType) {
        getV().loadFail(error, requestType);
    }


    @Override
    public void loadFinish() {
        getV().loadFinish();

    }


    @Override
    public void loadFinish(int requestType) {
        getV().loadFinish(requestType);
    }
}
