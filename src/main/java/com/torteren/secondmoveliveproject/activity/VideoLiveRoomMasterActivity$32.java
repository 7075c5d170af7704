package com.torteren.secondmoveliveproject.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Puts the window's alpha back to fully opaque when the popup closes, undoing any dimming.
 */
final class VideoLiveRoomMasterActivity$32 implements PopupWindow.OnDismissListener {
    final VideoLiveRoomMasterActivity activity;

    VideoLiveRoomMasterActivity$32(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        this.activity.getWindow().setAttributes(attributes);
    }
}
