package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.call.RoomExitHelper;

/**
 * Menu "close" action. The menu is dismissed first, then the live stream is released before the
 * exit helper runs.
 */
final class VideoLiveRoomMasterActivity$18 implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    VideoLiveRoomMasterActivity$18(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.roomMenuDialog.dismiss();
        this.activity.releaseLive();
        RoomExitHelper.exitRoom(this.activity);
    }
}
