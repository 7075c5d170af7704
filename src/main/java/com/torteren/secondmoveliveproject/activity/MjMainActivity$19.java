package com.torteren.secondmoveliveproject.activity;

import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

class MjMainActivity$19 extends SimpleCallBack<String> {
    final MjMainActivity this$0;

    MjMainActivity$19(MjMainActivity mjMainActivity) {
        this.this$0 = mjMainActivity;
    }

    public void onSuccess(String str) {
    }

    public void onError(ApiException apiException) {
        apiException.printStackTrace();
    }
}
