package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.call.RoomExitHelper;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.qcloud.tuikit.tuicallkit.base.CallingUserModel;
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingAction;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MjMainActivity$24 extends SimpleCallBack<String> {
    final MjMainActivity this$0;
    final TUICallingAction val$action;
    final CallingUserModel val$model;

    MjMainActivity$24(MjMainActivity mjMainActivity, CallingUserModel callingUserModel, TUICallingAction tUICallingAction) {
        this.this$0 = mjMainActivity;
        this.val$model = callingUserModel;
        this.val$action = tUICallingAction;
    }

    public void onSuccess(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.optInt("code") == 0) {
                JSONObject optJSONObject = jSONObject.optJSONObject("data");
                int optInt = optJSONObject.optInt("diamonds");
                String optString = optJSONObject.optString("videoPrice");
                String optString2 = optJSONObject.optString("voicePrice");
                int optInt2 = optJSONObject.optInt("freetime");
                RoomExitHelper.sendUserId = optJSONObject.optString("otherId");
                if (this.val$model.isVideoAvailable && Integer.valueOf(optString).intValue() > optInt && optInt2 <= 0) {
                    MjMainActivity.showRechargeDialog(this.this$0);
                } else if (!this.val$model.isAudioAvailable || Integer.valueOf(optString2).intValue() <= optInt) {
                    this.val$action.accept(null);
                } else {
                    MjMainActivity.showRechargeDialog(this.this$0);
                }
            } else {
                ToastUtils.showToast(jSONObject.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onError(ApiException apiException) {
        ToastUtils.showToast(apiException.getMessage());
    }
}
