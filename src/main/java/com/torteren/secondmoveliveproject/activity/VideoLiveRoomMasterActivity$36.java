package com.torteren.secondmoveliveproject.activity;

import android.view.View;

/**
 * Toggles follow for the card user. State 1 sends "2" and state 2 sends "1". Any other state does
 * nothing.
 */
final class VideoLiveRoomMasterActivity$36 implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    @Override
    public final void onClick(View view) {
        if (this.activity.roomUserDataBean.getData().getGuanzhuState() == 1) {
            this.activity.follow(this.activity.roomUserDataBean.getData().getId() + "", "2");
        } else if (this.activity.roomUserDataBean.getData().getGuanzhuState() == 2) {
            this.activity.follow(this.activity.roomUserDataBean.getData().getId() + "", "1");
        }
    }

    VideoLiveRoomMasterActivity$36(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }
}
