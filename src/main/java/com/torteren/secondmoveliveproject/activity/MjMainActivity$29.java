package com.torteren.secondmoveliveproject.activity;

import android.view.View;

class MjMainActivity$29 implements View.OnClickListener {
    final MjMainActivity this$0;

    MjMainActivity$29(MjMainActivity mjMainActivity) {
        this.this$0 = mjMainActivity;
    }

    public void onClick(View view) {
        MjMainActivity.toggleSwitch(this.this$0, this.this$0.switchState);
    }
}
