package com.torteren.secondmoveliveproject.activity;

import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MjMainActivity$20 extends SimpleCallBack<String> {
    final MjMainActivity this$0;

    MjMainActivity$20(MjMainActivity mjMainActivity) {
        this.this$0 = mjMainActivity;
    }

    public void onSuccess(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.optInt("code") == 0) {
                System.out.println("----------> onSuccess");
            } else {
                MjMainActivity.resetCallState(this.this$0);
                ToastUtils.showToast(jSONObject.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MjMainActivity.resetCallState(this.this$0);
        }
    }

    public void onError(ApiException apiException) {
        apiException.printStackTrace();
        MjMainActivity.resetCallState(this.this$0);
        System.out.println("----------> ");
    }
}
