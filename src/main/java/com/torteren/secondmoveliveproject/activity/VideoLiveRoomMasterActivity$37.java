package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the profile page. When the card user's id equals the current user's id, it opens in "self"
 * mode with no userid extra.
 */
final class VideoLiveRoomMasterActivity$37 implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    VideoLiveRoomMasterActivity$37(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.userCardDialog.dismiss();
        if (this.activity.roomUserDataBean.getData().getId() == this.activity.userDataBean.userId) {
            this.activity.startActivity(new Intent(this.activity, PersonalDetailsActivity.class).putExtra("isSelfOrOther", "self"));
        } else {
            this.activity.startActivity(new Intent(this.activity, PersonalDetailsActivity.class).putExtra("userid", this.activity.roomUserDataBean.getData().getId() + "").putExtra("isSelfOrOther", "other"));
        }
    }
}
