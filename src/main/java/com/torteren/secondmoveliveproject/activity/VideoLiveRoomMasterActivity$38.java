package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;

/**
 * The gift fragment is created once and reused. Its target is set again on each tap so it always
 * points at the current card user.
 */
final class VideoLiveRoomMasterActivity$38 implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    VideoLiveRoomMasterActivity$38(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.giftFragment == null) {
            this.activity.giftFragment = new IM1V1GiftFragment();
        }
        this.activity.giftFragment.setUserid(this.activity.roomUserDataBean.getData().getId() + "", this.activity.roomUserDataBean.getData().getTengxuncode() + "", "master");
        this.activity.giftFragment.show(this.activity.getSupportFragmentManager());
    }
}
