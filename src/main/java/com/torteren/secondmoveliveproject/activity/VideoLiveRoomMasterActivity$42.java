package com.torteren.secondmoveliveproject.activity;

import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response handler whose success path reads "data" but uses nothing. Its only visible effect is
 * hiding the loading view.
 */
final class VideoLiveRoomMasterActivity$42 extends SimpleCallBack<String> {
    final VideoLiveRoomMasterActivity activity;

    VideoLiveRoomMasterActivity$42(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String str) {
        String str2 = str;
        this.activity.hideLoading();
        try {
            JSONObject jSONObject = new JSONObject(str2);
            if (jSONObject.getInt("code") == 0) {
                // Throws a JSONException if "data" is missing, which is caught and printed below.
                jSONObject.getString("data");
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
