package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.utils.DialogHelper;

class MjMainActivity$25 implements DialogHelper.ActionListener {
    final MjMainActivity this$0;

    MjMainActivity$25(MjMainActivity mjMainActivity) {
        this.this$0 = mjMainActivity;
    }

    public void onOk() {
    }
}
