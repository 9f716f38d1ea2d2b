package com.melsaza.lawyerclient.ui.villagedwelling.model;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.melsaza.lawyerclient.ui.villagedwelling.http.HttpListener;
import com.melsaza.lawyerclient.ui.villagedwelling.http.XHttp;
import com.melsaza.lawyerclient.ui.villagedwelling.presenter.BasePresenter;

import rx.Observable;

/**
 * Runs the presenter's requests and reports each result to it under the request's type.
 */
public abstract class BaseModel {

    protected final BasePresenter presenter;

    public BaseModel(BasePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The activity of the presenter's view (a FatherActivity, or the activity of a
     * BaseOldFragment); requests are bound to its lifecycle.
     */
    protected Context getContext() {
        Object view = presenter.getV();
        return view instanceof Fragment ? ((Fragment) view).getActivity() : (Context) view;
    }

    protected void request(Observable<?> observable, final int requestType) {
        XHttp.getInstance().request(observable, getContext(), new HttpListener<Object>() {
            @Override
            public void onNextSuccess(Object data) {
                presenter.loadDataSuccess(data, requestType);
            }

            @Override
            public void onNextError(int errorCode, String errorMsg) {
                presenter.loadDataFailure(errorMsg, requestType);
            }

            @Override
            public void onFinished() {
                presenter.loadFinish(requestType);
            }
        });
    }
}
