package com.torteren.secondmoveliveproject.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.utils.download.DownloadCallback;
import com.torteren.secondmoveliveproject.utils.download.DownloadManager;

class MjMainActivity$14 implements View.OnClickListener {
    final MjMainActivity this$0;
    final TextView val$bt_next;
    final String val$url;

    MjMainActivity$14(MjMainActivity mjMainActivity, String str, TextView textView) {
        this.this$0 = mjMainActivity;
        this.val$url = str;
        this.val$bt_next = textView;
    }

    public void onClick(View view) {
        if (this.val$url.equals("")) {
            this.this$0.dialog.dismiss();
        } else if (TextUtils.equals(this.val$bt_next.getText().toString(), "下载完成")) {
            DownloadManager.getInstance().openFile(this.this$0);
        } else {
            DownloadManager.getInstance().getDownloader().setCallback(new DownloadCallback() {
                public void onStart() {
                }

                public void progress(int i) {
                }
            }).startDownload(this.this$0, this.val$url);
        }
    }
}
