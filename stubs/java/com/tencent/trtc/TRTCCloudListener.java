package com.tencent.trtc;

import android.graphics.Bitmap;

/** Stand-in for Tencent's TRTC SDK (native libraries and Tencent's cloud). */
public class TRTCCloudListener {
    public interface TRTCSnapshotListener {
        void onSnapshotComplete(Bitmap bitmap);
    }
}
