/*
 * An Rx Subscriber that wraps an HttpListener and can show a waiting dialog for as long as the
 * request runs. onStart shows the dialog, onNext passes each result to the listener, and both
 * onCompleted and onError call onFinished before closing the dialog.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.http;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import rx.Subscriber;

public class DialogSubscriber<T> extends Subscriber<T> {

    public static final String TAG = "DialogSubscriber";

    private HttpListener<T> listener;
    private Context context;
    private Dialog dialog;
    private boolean cancelable = true;
    /**
     * Passed to DialogUtil when the dialog is built, and XHttp.doHttp takes it from the listener's
     * isLight.
     */
    private boolean light = false;
    public DialogSubscriber(Context cx, HttpListener<T> listener) {
        this.listener = listener;
        this.context = cx;
    }

    public DialogSubscriber(Context cx, HttpListener<T> listener, boolean light) {
        this.listener = listener;
        this.context = cx;
        this.light = light;
    }

    /**
     * No context means onStart never shows a dialog, so requests made with this constructor run
     * without one.
     */
    public DialogSubscriber(HttpListener<T> listener) {
        this.listener = listener;
    }


    /**
     * Has effect only before onStart, because that is where the dialog is built.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public void onStart() {
        if (context != null) {
            // The dialog is built once and shown again if the subscriber restarts.
            if (dialog == null) {
                dialog = DialogUtil.getWaitDialogLight(context, cancelable, light);
            }
            dialog.show();
        }
    }

    @Override
    public void onCompleted() {

        if (listener != null) {
            listener.onFinished();
        }
        dismissDialog();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError", e);
        if (listener != null) {
            listener.onError(e);
            // onFinished runs after onError, so cleanup in onFinished happens on both success and
            // failure.
            listener.onFinished();
        }
        dismissDialog();
    }

    @Override
    public void onNext(T t) {
        listener.onNextSuccess(t);
    }
}
