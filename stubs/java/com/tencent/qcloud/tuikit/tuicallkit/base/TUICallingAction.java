package com.tencent.qcloud.tuikit.tuicallkit.base;

import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKitImpl;

/** Stand-in for Tencent's call kit: what the waiting call can do. */
public class TUICallingAction {
    public void accept(TUICommonDefine.Callback callback) {
        TUICallKitImpl.getInstance().accept(callback);
    }
}
