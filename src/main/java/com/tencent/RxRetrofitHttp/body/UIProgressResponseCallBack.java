package com.tencent.RxRetrofitHttp.body;

import android.os.Handler;
import android.os.Looper;

/** Progress of an upload's bytes, told on the main thread. */
public abstract class UIProgressResponseCallBack {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract void onUIResponseProgress(long bytesRead, long contentLength, boolean done);

    /** Called from the sending thread; hands the progress to the main thread. */
    public void onResponseProgress(long bytesRead, long contentLength, boolean done) {
        // Each report becomes its own main-thread message; they run in the order sent.
        MAIN.post(() -> onUIResponseProgress(bytesRead, contentLength, done));
    }
}
