package com.tencent.qcloud.tuikit;

/** Stand-in for Tencent's call kit (needs native libraries and Tencent's cloud): a call's answer. */
public class TUICommonDefine {
    public interface Callback {
        void onSuccess();

        void onError(int code, String msg);
    }
}
