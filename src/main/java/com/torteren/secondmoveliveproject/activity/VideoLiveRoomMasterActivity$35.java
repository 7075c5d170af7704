package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;

/**
 * Closes the card and opens a private chat using the user's tengxuncode as the IM id.
 */
final class VideoLiveRoomMasterActivity$35 implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    VideoLiveRoomMasterActivity$35(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.userCardDialog.dismiss();
        ChatActivity.startChat(this.activity, this.activity.roomUserDataBean.getData().getTengxuncode() + "", this.activity.roomUserDataBean.getData().getNick());
    }
}
