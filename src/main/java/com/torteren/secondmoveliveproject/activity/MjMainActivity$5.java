package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

class MjMainActivity$5 implements View.OnClickListener {
    final MjMainActivity this$0;

    MjMainActivity$5(MjMainActivity mjMainActivity) {
        this.this$0 = mjMainActivity;
    }

    public void onClick(View view) {
        this.this$0.startActivity(new Intent(this.this$0, TaskCenterActivity.class));
        this.this$0.taskDialog.dismiss();
    }
}
