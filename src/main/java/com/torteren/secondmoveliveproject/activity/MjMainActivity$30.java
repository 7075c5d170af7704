package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.dialog.CustomDialog;

class MjMainActivity$30 implements View.OnClickListener {
    final MjMainActivity this$0;
    final CustomDialog val$dialog;

    MjMainActivity$30(MjMainActivity mjMainActivity, CustomDialog customDialog) {
        this.this$0 = mjMainActivity;
        this.val$dialog = customDialog;
    }

    public void onClick(View view) {
        this.val$dialog.dismiss();
    }
}
