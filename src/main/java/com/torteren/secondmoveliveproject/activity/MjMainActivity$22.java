package com.torteren.secondmoveliveproject.activity;

import com.tencent.RxRetrofitHttp.utils.DoubleUtils;
import com.tencent.qcloud.tuikit.tuicallkit.base.CallingUserModel;
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingAction;
import com.tencent.qcloud.tuikit.tuicallkit.view.function.TUICallingWaitFunctionView;

class MjMainActivity$22 implements TUICallingWaitFunctionView.OnICheckBalance {
    final MjMainActivity this$0;

    MjMainActivity$22(MjMainActivity mjMainActivity) {
        this.this$0 = mjMainActivity;
    }

    public void checkout(TUICallingAction tUICallingAction, CallingUserModel callingUserModel) {
        if (!DoubleUtils.isFastDoubleClick()) {
            MjMainActivity.checkBalance(this.this$0, callingUserModel, tUICallingAction);
        }
    }
}
