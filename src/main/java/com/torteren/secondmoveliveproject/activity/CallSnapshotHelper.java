/*
 * Saves a call snapshot as a JPEG in the activity's cache directory, then uploads it through
 * UploadManager under the "snapshot/" prefix. The returned URL and the call code are posted to the
 * snapshot report endpoint, and MjMainActivity.SnapshotReportReply handles the reply. Each step
 * starts only from the previous step's callback: first the file write, then the manager's init
 * success, then the upload success.
 */
package com.torteren.secondmoveliveproject.activity;

import android.graphics.Bitmap;

import com.cloud.storage.upload.client.UploadManager;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.utils.upload.InitListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Uploads a call's snapshot and reports it for review with the call's code. */
public class CallSnapshotHelper {

    public void uploadSnapshot(Bitmap bitmap, String txCode, MjMainActivity activity) {
        // System.nanoTime() in the name gives each snapshot its own file, so a new snapshot does
        // not overwrite one still being uploaded.
        File file = new File(activity.getCacheDir(), "snapshot_" + System.nanoTime() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(file)) {
            // Quality 80 of 100. Try-with-resources closes the stream before the upload reads the
            // file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (IOException e) {
            // If the write fails, nothing is uploaded or reported.
            return;
        }
        // The upload starts only from the init success callback. If init never reports success,
        // the snapshot stays in the cache and is not sent.
        UploadManager.Companion.getInstance().init(new InitListener() {
            @Override
            public void initSucess() {
                upload(file, txCode, activity);
            }
        });
    }

    private void upload(File file, String txCode, MjMainActivity activity) {
        UploadManager.Companion.getInstance().upload("snapshot/", file.getPath(), new UploadManager.UploadCallback() {
            @Override
            public void progress(int i) {
            }

            @Override
            public void success(String url) {
                // The report pairs the uploaded picture's URL with the call code, so the server
                // can tie the picture to the call.
                EasyHttp.post(BaseNetWorkAllApi.APP_SNAPSHOT_REPORT).params("pic", url).params("txCode", String.valueOf(txCode))
                        .accessToken(true).execute(new MjMainActivity.SnapshotReportReply(activity));
            }

            // Progress and failure are ignored, so a failed upload sends no report.
            @Override
            public void failure() {
            }
        });
    }
}
