package com.torteren.secondmoveliveproject.activity;

import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Refreshes the online-count label from data.zaixian. Any code other than 0 is ignored without a
 * message.
 */
final class VideoLiveRoomMasterActivity$30 extends SimpleCallBack<String> {
    final VideoLiveRoomMasterActivity activity;

    VideoLiveRoomMasterActivity$30(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String str) {
        this.activity.hideLoading();
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.getInt("code") == 0) {
                // "data" is read as a string and parsed again, so it must be a JSON object or its
                // text. Otherwise a JSONException is thrown and printed.
                this.activity.tv_RoomPeopleNum.setText(String.valueOf(new JSONObject(jSONObject.getString("data")).getString("zaixian")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ApiException apiException) {
        this.activity.hideLoading();
        StringBuilder sb = new StringBuilder("==");
        sb.append(apiException.getMessage());
    }
}
