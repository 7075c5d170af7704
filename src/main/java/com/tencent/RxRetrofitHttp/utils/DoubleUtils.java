package com.tencent.RxRetrofitHttp.utils;

import android.os.SystemClock;

public class DoubleUtils {

    private static final long INTERVAL_MS = 500;
    /**
     * One timestamp shared by all callers. Taps on two different buttons within 500 ms count as
     * fast. The first call is never fast, and every call resets the time.
     */
    private static long lastClick;

    /** True when called again within half a second of the last call. */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = lastClick != 0 && now - lastClick < INTERVAL_MS;
        lastClick = now;
        return fast;
    }
}
