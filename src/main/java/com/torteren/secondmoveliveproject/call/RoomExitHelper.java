package com.torteren.secondmoveliveproject.call;

import com.torteren.secondmoveliveproject.activity.VideoLiveRoomMasterActivity;

/** The call's room (my call code, the other side's user id) and leaving a live room. */
public class RoomExitHelper {
    /**
     * Static, so one value is shared app-wide and kept until overwritten.
     */
    public static String txCode;
    public static String sendUserId;

    public static void exitRoom(VideoLiveRoomMasterActivity activity) {
        activity.exitRoom();
    }
}
