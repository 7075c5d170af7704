package com.torteren.secondmoveliveproject.activity;

import android.view.View;

/**
 * Closes hintDialog and does nothing else.
 */
final class VideoLiveRoomMasterActivity$29 implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    VideoLiveRoomMasterActivity$29(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.hintDialog.dismiss();
    }
}
