package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the room-info response. On code 0 it fills the room header views, leaves the earlier IM
 * group and posts the room notice. Any other code only toasts the server's "msg".
 */
final class VideoLiveRoomMasterActivity$13 extends SimpleCallBack<String> {
    final VideoLiveRoomMasterActivity activity;

    VideoLiveRoomMasterActivity$13(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String str) {
        // A JSONObject parse failure is caught and only printed, so a malformed body leaves the
        // header unchanged and calls neither toast nor onRoomInfoLoaded.
        String str2 = str;
        this.activity.hideLoading();
        try {
            JSONObject jSONObject = new JSONObject(str2);
            if (jSONObject.getInt("code") == 0) {
                this.activity.roomDataBean = new Gson().fromJson(str2, VoiceRoomDataBean.class);
                ImageLoader.loadImage(this.activity, this.activity.roomDataBean.getData().getRoombeiimg() + "", this.activity.iv_roonBeijing);
                ImageLoader.loadAvatar(this.activity, this.activity.roomDataBean.getData().getPic() + "", this.activity.room_heard_imageview);
                this.activity.tv_room_Name.setText(this.activity.roomDataBean.getData().getRoomname() + "");
                this.activity.tv_RoomID.setText("ID：" + this.activity.roomDataBean.getData().getRoomcode());
                this.activity.tv_RoomPeopleNum.setText(this.activity.roomDataBean.getData().getOnlinenum() + "");
                // Leave the IM group of the previously joined room
                if (this.activity.roomDataBean.getData().getLastroomtxcode() != Integer.parseInt(this.activity.txUserId)) {
                    // Errors from quitGroup are ignored, so setup goes on whether or not the quit
                    // works.
                    V2TIMManager.getInstance().quitGroup(this.activity.roomDataBean.getData().getLastroomtxcode() + "", new V2TIMCallback() {
                        public void onError(int i, String str3) {
                        }

                        public void onSuccess() {
                        }
                    });
                }
                // The notice goes in as a type-5 message at index 0, so it stays at the head of
                // the message list.
                RoomMessageDataBean.MessageDataBean messageDataBean = new RoomMessageDataBean.MessageDataBean();
                messageDataBean.setMessage(this.activity.roomDataBean.getData().getRoomnotice() + "");
                messageDataBean.setPic(this.activity.userDataBean.pic + "");
                messageDataBean.setUserid(this.activity.userDataBean.userId + "");
                messageDataBean.setMessageType(5);
                messageDataBean.setName(this.activity.userDataBean.nick + "");
                messageDataBean.setTXuserId(this.activity.txUserId + "");
                messageDataBean.setSex(this.activity.userDataBean.sex + "");
                new Gson().toJson(messageDataBean);
                this.activity.messageList.add(0, messageDataBean);
                this.activity.messageAdapter.notifyDataSetChanged();
                // Called last, after the views and list are filled.
                this.activity.onRoomInfoLoaded();
                return;
            }
            ToastUtils.showToast(jSONObject.getString("msg"));
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void onError(ApiException apiException) {
        // Loading is hidden on failure too, so the spinner never stays up after a network error.
        this.activity.hideLoading();
        StringBuilder sb = new StringBuilder();
        sb.append(apiException.getMessage());
        sb.append("==");
    }
}
