package com.torteren.secondmoveliveproject.activity;

import android.view.View;

class MjMainActivity$31 implements View.OnClickListener {
    final MjMainActivity this$0;

    MjMainActivity$31(MjMainActivity mjMainActivity) {
        this.this$0 = mjMainActivity;
    }

    public void onClick(View view) {
        MjMainActivity.showSignInDialog(this.this$0);
    }
}
