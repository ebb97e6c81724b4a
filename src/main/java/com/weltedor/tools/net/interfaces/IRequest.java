/*
 * Describes a chainable request: setUrl and setParams return it, and request reports to a
 * NetCallBack.
 */
package com.weltedor.tools.net.interfaces;

import java.util.Map;

public interface IRequest<T, V> {
    IRequest<T, V> setUrl(String url);
    IRequest<T, V> setParams(Map<String, V> params);
    void request(NetCallBack<T> callBack);
    void cancel(Object tag);
}
