package com.melsaza.lawyerclient.ui.villagedwelling.http;

import retrofit2.HttpException;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxHelper {

    /**
     * Runs the request on the io thread and delivers on the main thread. An HTTP error status
     * becomes a ServerException with its message and code.
     */
    public static <T> Observable.Transformer<T, T> handleResult() {
        return observable -> observable
                .onErrorResumeNext(e -> {
                    if (e instanceof HttpException) {
                        HttpException httpException = (HttpException) e;
                        return Observable.error(new ServerException(httpException.message(), httpException.code()));
                    }
                    return Observable.error(e);
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
