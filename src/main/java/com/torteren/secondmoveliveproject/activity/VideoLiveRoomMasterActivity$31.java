package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the tapped user's card data. refresh is always true in this constructor and is passed on
 * with the parsed bean.
 */
final class VideoLiveRoomMasterActivity$31 extends SimpleCallBack<String> {
    final VideoLiveRoomMasterActivity activity;
    final boolean refresh;

    VideoLiveRoomMasterActivity$31(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
        this.refresh = true;
    }

    @Override
    public final void onSuccess(String str) {
        String str2 = str;
        this.activity.hideLoading();
        try {
            JSONObject jSONObject = new JSONObject(str2);
            if (jSONObject.getInt("code") == 0) {
                // roomUserDataBean is replaced before the card is built, so later card actions act
                // on this user.
                this.activity.roomUserDataBean = new Gson().fromJson(str2, RoomUserDataBean.class);
                this.activity.showUserCard(this.refresh);
                return;
            }
            // A code other than 0 only shows the server message, and the previous roomUserDataBean
            // is kept.
            ToastUtils.showToast(jSONObject.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ApiException apiException) {
        this.activity.hideLoading();
        StringBuilder sb = new StringBuilder();
        sb.append(apiException.getMessage());
        sb.append("==");
    }
}
