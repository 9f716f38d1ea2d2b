/*
 * Single entry point for starting Rx HTTP requests, with each method pairing an Observable with a
 * DialogSubscriber around the caller's HttpListener. Most methods run results through
 * RxHelper.handleResult and tie the subscription to the activity, so it ends when the activity is
 * destroyed. The methods differ in whether a dialog is shown (only when a context reaches the
 * subscriber), whether the dialog can be cancelled, whether several observables are merged or
 * concatenated, and whether threads are set here. Methods that bind to the lifecycle cast the
 * context to RxAppCompatActivity, so passing any other Context throws ClassCastException.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.http;

import android.content.Context;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class XHttp {

    private static XHttp instance;

    private XHttp() {

    }

    /**
     * Lazily created with a double check, so only the first call builds the instance.
     */
    public static XHttp getInstance() {
        if (instance == null) {
            synchronized (XHttp.class) {
                if (instance == null) {

                    instance = new XHttp();
                }
            }
        }

        return instance;
    }

    /**
     * Does the subscription on the io scheduler and delivers results on the main thread. Results
     * skip handleResult, so the listener gets the raw emitted values.
     */
    public void doHttp(Observable mObservable, Context context, HttpListener httpListener) {
        DialogSubscriber subscriber = new DialogSubscriber(context, httpListener, httpListener.isLight());
        mObservable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * No schedulers are set here, so threading comes from the Observable or from handleResult.
     */
    public Subscription request(Observable mObservable, Context context, HttpListener httpListener) {
        DialogSubscriber subscriber = new DialogSubscriber(context, httpListener);
        return mObservable
                .compose(RxHelper.handleResult())
                .compose(((RxAppCompatActivity)context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(subscriber);
    }

    /**
     * Builds the same chain as request, with a dialog and lifecycle binding.
     */
    public Subscription request2(Observable mObservable, Context context, HttpListener httpListener) {
        DialogSubscriber subscriber = new DialogSubscriber(context, httpListener);
        return mObservable
                .compose(RxHelper.handleResult())
                .compose(((RxAppCompatActivity)context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(subscriber);
    }
    public Subscription request3(Observable mObservable, Context context, HttpListener httpListener) {
        // Passes no context to the subscriber, so no dialog appears, and the context is used only
        // for lifecycle binding.
        DialogSubscriber subscriber = new DialogSubscriber(httpListener);
        return mObservable
                .compose(RxHelper.handleResult())
                .compose(((RxAppCompatActivity)context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(subscriber);
    }
    /**
     * Without a context there is no dialog and no lifecycle binding, so the subscription lasts
     * until the Observable ends or the caller unsubscribes.
     */
    public Subscription request3(Observable mObservable, HttpListener httpListener) {
        DialogSubscriber subscriber = new DialogSubscriber(httpListener);
        return mObservable
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    /**
     * Sets io and main-thread scheduling but skips handleResult and lifecycle binding.
     */
    public Subscription requestNo(Observable mObservable, Context context, HttpListener httpListener) {
        DialogSubscriber subscriber = new DialogSubscriber(context, httpListener);
        return mObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    public Subscription mergeRequest(Context context, HttpListener httpListener, Observable... observables) {
        DialogSubscriber subscriber = new DialogSubscriber(context, httpListener);
        // merge subscribes to all observables at once and passes on their items as they arrive, in
        // any order. One error ends the stream and reaches the listener's onError.
        return Observable.merge(observables)
                .compose(RxHelper.handleResult())
                .compose(((RxAppCompatActivity)context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(subscriber);
    }

    public Subscription mergeRequest(boolean cancal, Context context, HttpListener httpListener, Observable... observables) {
        DialogSubscriber subscriber = new DialogSubscriber(context, httpListener);
        // Applied before subscribe, so it takes effect when onStart builds the dialog.
        subscriber.setCancelable(cancal);
        return Observable.merge(observables)
                .compose(RxHelper.handleResult())
                .compose(((RxAppCompatActivity)context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(subscriber);
    }

    public Subscription mergeRequest2(Context context, HttpListener httpListener, Observable... observables) {
        // Merges like mergeRequest, but shows no dialog.
        DialogSubscriber subscriber = new DialogSubscriber(httpListener);
        return Observable.merge(observables)
                .compose(RxHelper.handleResult())
                .compose(((RxAppCompatActivity)context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(subscriber);
    }

    public Subscription concatRequest(Context context, HttpListener httpListener, Iterable iterable) {
        DialogSubscriber subscriber = new DialogSubscriber(context, httpListener);
        // concat runs the observables one after another in iteration order. This form does not
        // bind to the activity lifecycle.
        return Observable.concat(iterable)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }
    public Subscription concatRequest(boolean isCancel,Context context, HttpListener httpListener, Iterable iterable) {
        DialogSubscriber subscriber = new DialogSubscriber(context, httpListener);
        // Unlike the other concatRequest, this one also ends the subscription when the activity is
        // destroyed.
        subscriber.setCancelable(isCancel);
        return Observable.concat(iterable)
                .compose(RxHelper.handleResult())
                .compose(((RxAppCompatActivity)context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(subscriber);
    }
}
