package com.torteren.secondmoveliveproject.activity;

import android.view.View;

class MjMainActivity$15 implements View.OnClickListener {
    final MjMainActivity this$0;

    MjMainActivity$15(MjMainActivity mjMainActivity) {
        this.this$0 = mjMainActivity;
    }

    public void onClick(View view) {
        this.this$0.dialog.dismiss();
    }
}
