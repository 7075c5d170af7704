package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.R;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MjMainActivity$2 extends SimpleCallBack<String> {
    final MjMainActivity this$0;
    final String val$state;

    MjMainActivity$2(MjMainActivity mjMainActivity, String str) {
        this.this$0 = mjMainActivity;
        this.val$state = str;
    }

    public void onSuccess(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.optInt("code") == 0) {
                if (this.val$state.equals("1")) {
                    this.this$0.switchImage.setImageResource(R.drawable.switch_off);
                    this.this$0.switchState = "0";
                } else {
                    this.this$0.switchImage.setImageResource(R.drawable.switch_on);
                    this.this$0.switchState = "1";
                }
            }
            ToastUtils.showToast(jSONObject.optString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onError(ApiException apiException) {
    }
}
