// Stand-in for DevRing's HttpThrowable (com.ljy.devring.http.support.throwable.HttpThrowable): the
// failure of a DevRing request.
package com.ljy.devring.http.support.throwable;

public class HttpThrowable extends Exception {

    public HttpThrowable(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
