package com.torteren.secondmoveliveproject.activity;

import android.util.Log;

import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.core.RoomMessageSender;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

/**
 * Callback for sending an emoji room message. The emoji is shown locally only when the send
 * succeeds with code 0. Any other code logs, toasts and leaves the bean unshown.
 */
final class VideoLiveRoomMasterActivity$11 implements RoomMessageSender.SendCallback {
    final VideoLiveRoomMasterActivity activity;
    final RoomMessageDataBean.MessageDataBean bean;

    VideoLiveRoomMasterActivity$11(VideoLiveRoomMasterActivity activity, RoomMessageDataBean.MessageDataBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onResult(int code, String str) {
        if (code != 0) {
            Log.e("==表情发送失败==", code + "==加入房间==" + str);
            ToastUtils.showToast("表情发送失败!");
            return;
        }
        this.activity.showSentMessage(this.bean);
    }
}
