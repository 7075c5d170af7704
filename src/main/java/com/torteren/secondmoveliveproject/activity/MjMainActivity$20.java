package com.torteren.secondmoveliveproject.activity;

import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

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
                ToastUtil.toastShortMessage(jSONObject.optString("msg"));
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
