// Stand-in for DevRing's HttpManager (com.ljy.devring.http.HttpManager): runs an Rx2 Observable on
// the io scheduler and reports to a CommonObserver on the main thread.
package com.ljy.devring.http;

import android.os.Handler;
import android.os.Looper;

import com.ljy.devring.http.support.observer.CommonObserver;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class HttpManager {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Scheduler MAIN_THREAD = Schedulers.from(MAIN::post);

    /**
     * The real one builds the Retrofit service from the base url set through DevRing's http
     * configuration; this program never sets one, so there is no service to build.
     */
    public <T> T getService(Class<T> service) {
        throw new IllegalStateException("DevRing http is not configured: no base url for " + service.getName());
    }

    /** transformer (may be null) ties the request to a lifecycle. */
    public <T> void commonRequest(Observable<T> observable, CommonObserver<T> observer, LifecycleTransformer<T> transformer) {
        Observable<T> request = observable.subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD);
        if (transformer != null) request = request.compose(transformer);
        request.subscribe(observer);
    }
}
