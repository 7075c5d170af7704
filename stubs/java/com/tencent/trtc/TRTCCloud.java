package com.tencent.trtc;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for Tencent's TRTC SDK: no media here, so a video snapshot is a plain bitmap. */
public class TRTCCloud {
    private static final TRTCCloud instance = new TRTCCloud();

    public static TRTCCloud sharedInstance() {
        return instance;
    }

    public void snapshotVideo(String userId, int streamType, TRTCCloudListener.TRTCSnapshotListener listener) {
        // Fixed gray image for any userId; real TRTC captures that user's frame.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        new Handler(Looper.getMainLooper()).post(() -> listener.onSnapshotComplete(bitmap));
    }
}
