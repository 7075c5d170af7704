package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;

import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.core.RoomMessageSender;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

/**
 * Mute toggle. A type-15 room message is sent whose message field holds the target's user id and
 * whose MaiId holds the new state.
 */
final class VideoLiveRoomMasterActivity$39 implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    @Override
    public final void onClick(View view) {
        RoomMessageDataBean.MessageDataBean messageDataBean = new RoomMessageDataBean.MessageDataBean();
        messageDataBean.setMessage(this.activity.roomUserDataBean.getData().getId() + "");
        messageDataBean.setPic(this.activity.userDataBean.pic + "");
        messageDataBean.setUserid(this.activity.userDataBean.userId + "");
        messageDataBean.setMessageType(15);
        messageDataBean.setName(this.activity.userDataBean.nick + "");
        messageDataBean.setTXuserId(this.activity.txUserId + "");
        // Toggle the mute state: currently muted (1) -> unmute (2), and vice versa
        if (this.activity.roomUserDataBean.getData().getIsjinyan() == 1) {
            messageDataBean.setMaiId("2");
        } else if (this.activity.roomUserDataBean.getData().getIsjinyan() == 2) {
            messageDataBean.setMaiId("1");
        }
        // The local state is changed only after the send succeeds. The callback reads isjinyan
        // again, which is still the old value, and applies the opposite one: 1 becomes 2, and 2
        // becomes 1.
        this.activity.messageSender.sendRoomMessage(new Gson().toJson(messageDataBean), new RoomMessageSender.SendCallback() {
            @Override
            public final void onResult(int code, String str) {
                if (code == 0) {
                    if (VideoLiveRoomMasterActivity$39.this.activity.roomUserDataBean.getData().getIsjinyan() == 1) {
                        VideoLiveRoomMasterActivity$39.this.activity.setMuteState(2);
                    } else if (VideoLiveRoomMasterActivity$39.this.activity.roomUserDataBean.getData().getIsjinyan() == 2) {
                        VideoLiveRoomMasterActivity$39.this.activity.setMuteState(1);
                    }
                    // The card stays open on failure, so the user can try again.
                    VideoLiveRoomMasterActivity$39.this.activity.userCardDialog.dismiss();
                    return;
                }
                Log.e("==发送消息失败==", code + "====" + str);
                ToastUtils.showToast("禁言失败!");
            }
        });
    }

    VideoLiveRoomMasterActivity$39(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }
}
