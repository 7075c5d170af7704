package com.tencent.imsdk.v2;

/** Stand-in for the Tencent IM SDK (needs native libraries and Tencent's cloud): a call's answer. */
public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
