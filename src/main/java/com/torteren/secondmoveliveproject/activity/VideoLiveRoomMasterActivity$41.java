package com.torteren.secondmoveliveproject.activity;

import android.view.View;

/**
 * Calls the access helper with the card user's id, then closes the card right away without waiting
 * for any result.
 */
final class VideoLiveRoomMasterActivity$41 implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    VideoLiveRoomMasterActivity$41(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.blockUser(this.activity.roomUserDataBean.getData().getId() + "");
        this.activity.userCardDialog.dismiss();
    }
}
