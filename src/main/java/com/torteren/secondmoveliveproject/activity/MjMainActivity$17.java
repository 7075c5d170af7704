package com.torteren.secondmoveliveproject.activity;

import com.spg.common.AppConfig;
import com.tencent.RxRetrofitHttp.utils.DoubleUtils;
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKitImpl;
import com.tencent.qcloud.tuikit.tuicallkit.base.CallingUserModel;

class MjMainActivity$17 implements TUICallKitImpl.OnTimeListener {
    final MjMainActivity this$0;

    MjMainActivity$17(MjMainActivity mjMainActivity) {
        this.this$0 = mjMainActivity;
    }

    public void timeChange(int i, CallingUserModel callingUserModel) {
        System.out.println("--------> currentVideo  " + AppConfig.isVideoCall);
        System.out.println("--------> time  " + i);
        if (i % 60 == 0) {
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            MjMainActivity.reportCallTime(this.this$0, AppConfig.isVideoCall ? "3" : "2", callingUserModel.userId);
        }
        if ((i == 10 || i == 30 || i == 50) && AppConfig.isVideoCall) {
            MjMainActivity.checkAdPrompt(this.this$0);
        }
    }
}
