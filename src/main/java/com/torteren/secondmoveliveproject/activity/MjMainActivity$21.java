package com.torteren.secondmoveliveproject.activity;

import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager;

class MjMainActivity$21 implements TUICommonDefine.Callback {
    final MjMainActivity this$0;

    MjMainActivity$21(MjMainActivity mjMainActivity) {
        this.this$0 = mjMainActivity;
    }

    public void onSuccess() {
        TUICallingStatusManager.sharedInstance(this.this$0).updateCallStatus(TUICallDefine.Status.None);
    }

    public void onError(int i, String str) {
        TUICallingStatusManager.sharedInstance(this.this$0).updateCallStatus(TUICallDefine.Status.None);
    }
}
