package com.torteren.secondmoveliveproject.activity;

import androidx.recyclerview.widget.GridLayoutManager;

class MjMainActivity$32 extends GridLayoutManager.SpanSizeLookup {
    final MjMainActivity this$0;

    MjMainActivity$32(MjMainActivity mjMainActivity) {
        this.this$0 = mjMainActivity;
    }

    public int getSpanSize(int i) {
        return i == 6 ? 2 : 1;
    }
}
