package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.core.RoomMessageSender;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

/**
 * Kicks the card user by sending a type-7 room message with their tengxuncode. Nothing changes
 * locally apart from closing the card and showing a toast.
 */
final class VideoLiveRoomMasterActivity$40 implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    VideoLiveRoomMasterActivity$40(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A kickOut value of 0 blocks the kick (per the toast, such users are at the top level).
        // No message is sent.
        if (this.activity.roomUserDataBean.getData().getKickOut() == 0) {
            ToastUtils.show("当前用户是大帝等级,不能踢出房间");
            return;
        }
        RoomMessageDataBean.MessageDataBean messageDataBean = new RoomMessageDataBean.MessageDataBean();
        messageDataBean.setMessage(this.activity.roomUserDataBean.getData().getTengxuncode() + "");
        messageDataBean.setPic(this.activity.userDataBean.pic + "");
        messageDataBean.setUserid(this.activity.userDataBean.userId + "");
        messageDataBean.setMessageType(7);
        messageDataBean.setName(this.activity.userDataBean.nick + "");
        messageDataBean.setTXuserId(this.activity.txUserId + "");
        // MaiId is set empty because a kick has no seat or state value.
        messageDataBean.setMaiId("");
        this.activity.messageSender.sendRoomMessage(new Gson().toJson(messageDataBean), new RoomMessageSender.SendCallback() {
            @Override
            public final void onResult(int code, String str) {
                if (code == 0) {
                    VideoLiveRoomMasterActivity$40.this.activity.userCardDialog.dismiss();
                    ToastUtils.showToast(VideoLiveRoomMasterActivity$40.this.activity.roomUserDataBean.getData().getNick() + "已踢出房间！");
                    return;
                }
                Log.e("==发送消息失败==", code + "====" + str);
                ToastUtils.showToast("踢出人员失败!");
            }
        });
    }
}
