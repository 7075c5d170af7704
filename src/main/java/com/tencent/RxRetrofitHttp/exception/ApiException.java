package com.tencent.RxRetrofitHttp.exception;

/** A request that failed: the connection (code {@link #NETWORK_ERROR}) or the HTTP status. */
public class ApiException extends Exception {

    /**
     * -1 cannot collide with an HTTP status, which is always a positive three-digit number.
     */
    public static final int NETWORK_ERROR = -1;

    private final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
