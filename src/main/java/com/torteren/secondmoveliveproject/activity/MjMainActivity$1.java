package com.torteren.secondmoveliveproject.activity;

class MjMainActivity$1 implements Runnable {
    final MjMainActivity this$0;

    MjMainActivity$1(MjMainActivity mjMainActivity) {
        this.this$0 = mjMainActivity;
    }

    public void run() {
        this.this$0.isInfoShown = false;
        this.this$0.llInfo.setVisibility(8);
    }
}
