package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONObject;

class MjMainActivity$3 extends SimpleCallBack<String> {
    final MjMainActivity this$0;

    MjMainActivity$3(MjMainActivity mjMainActivity) {
        this.this$0 = mjMainActivity;
    }

    public void onSuccess(String str) {
        this.this$0.hideLoading();
        try {
            new StringBuilder().append(str).append("==");
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.getInt("code") == 0) {
                this.this$0.tvSign.setText("已签到");
                this.this$0.tvSign.setBackgroundResource(R.drawable.signin_btn_shape);
                JSONObject optJSONObject = jSONObject.optJSONObject("data");
                MjMainActivity.showSignInResult(this.this$0, optJSONObject.optString("message"), optJSONObject.optString("messageNext"));
                this.this$0.refreshSignState();
                return;
            }
            ToastUtils.showToast(jSONObject.getString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onError(ApiException apiException) {
        this.this$0.hideLoading();
        new StringBuilder().append(apiException.getMessage()).append("==");
    }
}
