package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;

/**
 * Opens the report screen for this room, keyed by userRoomId, with type "room" and identity
 * "VideoMaster".
 */
final class VideoLiveRoomMasterActivity$19 implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    @Override
    public final void onClick(View view) {
        // userRoomId + "" turns a null into the text "null" rather than failing.
        this.activity.startActivity(new Intent(this.activity, ReportActivity.class).putExtra("identity", "VideoMaster").putExtra("leixing", "room").putExtra("JubaoID", this.activity.userRoomId + ""));
        this.activity.roomMenuDialog.dismiss();
    }

    VideoLiveRoomMasterActivity$19(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }
}
