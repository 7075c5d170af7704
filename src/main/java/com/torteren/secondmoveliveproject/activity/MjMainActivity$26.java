package com.torteren.secondmoveliveproject.activity;

import android.text.TextUtils;

import com.torteren.secondmoveliveproject.utils.cache.PersonalInfoCache;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

class MjMainActivity$26 extends SimpleCallBack<Object> {
    final MjMainActivity this$0;

    MjMainActivity$26(MjMainActivity mjMainActivity) {
        this.this$0 = mjMainActivity;
    }

    public void onSuccess(Object obj) {
        if (TextUtils.isEmpty(PersonalInfoCache.getPersonalInfo(this.this$0).getData().getAddress())) {
            this.this$0.addressHelper.showAddressDialog();
        }
    }

    public void onError(ApiException apiException) {
        this.this$0.hideLoading();
        new StringBuilder("==").append(apiException.getMessage());
    }
}
