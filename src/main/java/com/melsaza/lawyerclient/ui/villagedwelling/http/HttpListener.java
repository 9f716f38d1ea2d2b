/*
 * Callback base class for HTTP requests. Only onNextSuccess must be overridden. onError sends
 * ServerException to the error-code hooks, and every other hook does nothing unless overridden.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.http;

import java.net.SocketTimeoutException;

public abstract class HttpListener<T> {
    public void onCacheNext(String string) {
    }

    public abstract void onNextSuccess(T data);

    public void onNextError(int errorCode, String errorMsg) {

    }

    /**
     * Receives the server's data field. By default it drops that field and calls the two-argument
     * form.
     */
    public void onNextError(int errorCode, String data, String errorMsg) {
        onNextError(errorCode, errorMsg);
    }

    public void onCancel() {

    }

    public void onFinished() {

    }

    public void onError(Throwable e) {
        // Any other exception, including a timeout, is dropped silently unless a subclass
        // overrides this.
        if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            onNextError(serverException.code, serverException.data, e.getMessage());
        } else if (e instanceof SocketTimeoutException) {

        }
    }

    /**
     * Read by XHttp.doHttp to choose the light dialog style.
     */
    public boolean isLight() {
        return false;
    }

}
