package com.torteren.secondmoveliveproject.activity;

import com.spg.common.AppConfig;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONObject;

class MjMainActivity$11 extends SimpleCallBack<String> {
    final MjMainActivity this$0;

    MjMainActivity$11(MjMainActivity mjMainActivity) {
        this.this$0 = mjMainActivity;
    }

    public void onSuccess(String str) {
        this.this$0.hideLoading();
        try {
            new StringBuilder("46===").append(str).append("==");
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.getInt("code") == 0) {
                JSONObject jSONObject2 = new JSONObject(jSONObject.getString("data"));
                String string = jSONObject2.getString("content");
                int i = jSONObject2.getInt("updatestate");
                String string2 = jSONObject2.getString("url");
                String string3 = jSONObject2.getString("urlnew");
                jSONObject2.getString("verint");
                String string4 = jSONObject2.getString("vername");
                if (i == 1) {
                    MjMainActivity.showUpdateDialog(this.this$0, false, string4, string, !AppConfig.isProduction ? string3 : string2);
                } else if (i == 2) {
                    MjMainActivity.showUpdateDialog(this.this$0, true, string4, string, !AppConfig.isProduction ? string3 : string2);
                }
            }
        } catch (Exception e) {
        }
    }

    public void onError(ApiException apiException) {
        this.this$0.hideLoading();
    }
}
