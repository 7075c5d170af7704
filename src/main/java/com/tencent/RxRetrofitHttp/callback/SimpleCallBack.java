package com.tencent.RxRetrofitHttp.callback;

import com.tencent.RxRetrofitHttp.exception.ApiException;

/** The answer to a request, on the main thread: the reply's body text, or the failure. */
public abstract class SimpleCallBack<T> {

    public abstract void onSuccess(T t);

    public abstract void onError(ApiException e);

    /**
     * The cast is unchecked: the body's text is passed as is, so T must be String.
     */
    @SuppressWarnings("unchecked")
    public void deliver(String body) {
        onSuccess((T) body);
    }
}
