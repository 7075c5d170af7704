package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.TXLive.videoliveroom.core.RoomMessageSender;

/**
 * Result of creating the live room. creatingRoom is cleared on success and on failure alike, so
 * another create can be tried.
 */
final class VideoLiveRoomMasterActivity$14 implements RoomMessageSender.SendCallback {
    final VideoLiveRoomMasterActivity activity;

    VideoLiveRoomMasterActivity$14(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int i, String str) {
        if (i == 0) {
            this.activity.roomCreated = true;
            this.activity.onRoomCreated();
        } else {
            // On failure the room is left, so the activity never stays in a half-created state.
            this.activity.exitRoom();
            String.format("创建直播间错误, code=%s,error=%s", Integer.valueOf(i), str);
        }
        this.activity.creatingRoom = false;
    }
}
