package com.tencent.qcloud.tuikit.tuicallkit.base;

import android.content.Context;

import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;

/** Stand-in for Tencent's call kit: the state of the call, as its screens show it. */
public class TUICallingStatusManager {
    private static final TUICallingStatusManager instance = new TUICallingStatusManager();
    private TUICallDefine.Status status = TUICallDefine.Status.None;

    public static TUICallingStatusManager sharedInstance(Context context) {
        return instance;
    }

    public TUICallDefine.Status getCallStatus() {
        return status;
    }

    public void updateCallStatus(TUICallDefine.Status status) {
        this.status = status;
    }
}
