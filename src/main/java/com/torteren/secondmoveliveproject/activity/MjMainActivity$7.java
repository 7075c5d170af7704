package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MjMainActivity$7 extends SimpleCallBack<String> {
    final MjMainActivity this$0;

    MjMainActivity$7(MjMainActivity mjMainActivity) {
        this.this$0 = mjMainActivity;
    }

    public void onSuccess(String str) {
        this.this$0.hideLoading();
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.getInt("code") == 0) {
                JSONObject jSONObject2 = new JSONObject(jSONObject.getString("data"));
                String string = jSONObject2.getString("logincode");
                String string2 = jSONObject2.getString("userSig");
                String string3 = jSONObject2.getString("gfqun");
                SharedPreferencesUtils.saveString(this.this$0, "logincode", string);
                this.this$0.userDataBean.tengxuncode = Integer.parseInt(string);
                MjMainActivity.loginTencent(this.this$0, string, string2, string3);
            } else {
                ToastUtils.showToast(jSONObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onError(ApiException apiException) {
        this.this$0.hideLoading();
        new StringBuilder().append(apiException.getMessage()).append("==");
    }
}
