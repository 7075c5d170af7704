package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.videolive.RoomSettingActivity;

/**
 * Opens room settings for userRoomId as "VideoMaster". The menu closes after the new activity
 * starts.
 */
final class VideoLiveRoomMasterActivity$21 implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, RoomSettingActivity.class).putExtra("identity", "VideoMaster").putExtra("userRoomId", this.activity.userRoomId + ""));
        this.activity.roomMenuDialog.dismiss();
    }

    VideoLiveRoomMasterActivity$21(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }
}
