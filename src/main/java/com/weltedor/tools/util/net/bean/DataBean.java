/*
 * Adds a typed data payload to the code and message carried by HostDataBean.
 */
package com.weltedor.tools.util.net.bean;

/**
 * 带数据的统一返回结构
 */
public class DataBean<T> extends HostDataBean {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
