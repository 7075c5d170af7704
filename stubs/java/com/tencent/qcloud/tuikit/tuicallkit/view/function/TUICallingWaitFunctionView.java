package com.tencent.qcloud.tuikit.tuicallkit.view.function;

import com.tencent.qcloud.tuikit.tuicallkit.base.CallingUserModel;
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingAction;

/** Stand-in for Tencent's call kit: the incoming call's answer button asks the app before it answers. */
public class TUICallingWaitFunctionView {
    public interface OnICheckBalance {
        void checkout(TUICallingAction action, CallingUserModel model);
    }
}
