// Stand-in for DevRing's CommonObserver (com.ljy.devring.http.support.observer.CommonObserver):
// each item goes to onResult, a failure to onError as an HttpThrowable.
package com.ljy.devring.http.support.observer;

import com.ljy.devring.http.support.throwable.HttpThrowable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class CommonObserver<T> implements Observer<T> {

    public abstract void onResult(T result);

    public abstract void onError(HttpThrowable httpThrowable);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        onError(e instanceof HttpThrowable ? (HttpThrowable) e : new HttpThrowable(e));
    }

    @Override
    public void onComplete() {
    }
}
