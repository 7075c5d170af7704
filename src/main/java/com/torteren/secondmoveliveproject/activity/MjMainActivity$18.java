package com.torteren.secondmoveliveproject.activity;

import android.graphics.Bitmap;

import com.torteren.secondmoveliveproject.call.RoomExitHelper;
import com.tencent.trtc.TRTCCloudListener;

class MjMainActivity$18 implements TRTCCloudListener.TRTCSnapshotListener {
    final MjMainActivity this$0;

    MjMainActivity$18(MjMainActivity mjMainActivity) {
        this.this$0 = mjMainActivity;
    }

    public void onSnapshotComplete(Bitmap bitmap) {
        this.this$0.snapshotHelper.uploadSnapshot(bitmap, RoomExitHelper.txCode, this.this$0);
    }
}
