package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;

/**
 * Reports the user shown on the card as type "user". It needs roomUserDataBean to be loaded, or
 * getData() fails.
 */
final class VideoLiveRoomMasterActivity$33 implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, ReportActivity.class).putExtra("identity", "VideoMaster").putExtra("leixing", "user").putExtra("JubaoID", this.activity.roomUserDataBean.getData().getId() + ""));
        this.activity.userCardDialog.dismiss();
    }

    VideoLiveRoomMasterActivity$33(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }
}
