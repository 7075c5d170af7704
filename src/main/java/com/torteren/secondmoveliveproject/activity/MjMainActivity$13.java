package com.torteren.secondmoveliveproject.activity;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.utils.download.DownloadManager;

class MjMainActivity$13 implements DownloadManager.DownloadListener {
    final MjMainActivity this$0;
    final TextView val$bt_next;
    final ProgressBar val$progressBar;

    private static void showProgress(ProgressBar progressBar, int i, TextView textView) {
        progressBar.setProgress(i);
        textView.setText("下载" + i + "%");
    }

    MjMainActivity$13(MjMainActivity mjMainActivity, TextView textView, ProgressBar progressBar) {
        this.this$0 = mjMainActivity;
        this.val$bt_next = textView;
        this.val$progressBar = progressBar;
    }

    private static void showDownloading(TextView textView, ProgressBar progressBar) {
        textView.setEnabled(false);
        progressBar.setVisibility(0);
    }

    private static void enableButton(TextView textView) {
        textView.setEnabled(true);
    }

    private static void showDownloadComplete(TextView textView) {
        textView.setEnabled(true);
        textView.setText("下载完成");
    }

    public void onStart() {
        MjMainActivity mjMainActivity = this.this$0;
        TextView textView = this.val$bt_next;
        ProgressBar progressBar = this.val$progressBar;
        mjMainActivity.runOnUiThread(() -> {
            showDownloading(textView, progressBar);
        });
    }

    public void onError() {
        MjMainActivity mjMainActivity = this.this$0;
        TextView textView = this.val$bt_next;
        mjMainActivity.runOnUiThread(() -> {
            enableButton(textView);
        });
    }

    public void onComplete() {
        MjMainActivity mjMainActivity = this.this$0;
        TextView textView = this.val$bt_next;
        mjMainActivity.runOnUiThread(() -> {
            showDownloadComplete(textView);
        });
    }

    public void updateProgress(int i) {
        MjMainActivity mjMainActivity = this.this$0;
        ProgressBar progressBar = this.val$progressBar;
        TextView textView = this.val$bt_next;
        mjMainActivity.runOnUiThread(() -> {
            showProgress(progressBar, i, textView);
        });
    }
}
