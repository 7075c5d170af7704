/*
 * A single shared instance. Before startDownload, the caller sets the listener and the
 * downloader's callback; both are called without null checks. startDownload saves to the app's
 * files directory, using a name taken from the URL, on a new thread. On success it records the
 * file, which getFile and openFile then read.
 */
package com.torteren.secondmoveliveproject.utils.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.RxRetrofitHttp.EasyHttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

/** Downloads the app's new version into its files and opens it; the listener is told from the download thread. */
public class DownloadManager {

    public interface DownloadListener {
        void onStart();

        void onError();

        void onComplete();

        void updateProgress(int progress);
    }

    private static final DownloadManager instance = new DownloadManager();
    private final Downloader downloader = new Downloader();
    private DownloadListener listener;
    private File file;

    public static DownloadManager getInstance() {
        return instance;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public Downloader getDownloader() {
        return downloader;
    }

    /** The downloaded file. */
    public File getFile() {
        return file;
    }

    /** Opens the downloaded package for installing. */
    public void openFile(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the viewer. The file must
        // already be set by a finished download.
        context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public class Downloader {
        private DownloadCallback callback;

        public Downloader setCallback(DownloadCallback callback) {
            this.callback = callback;
            return this;
        }

        public void startDownload(Context context, String url) {
            // The name is the URL's last path segment, so a URL ending in /new.apk saves as
            // new.apk. FileOutputStream overwrites a file that is already there.
            File out = new File(context.getFilesDir(), Uri.parse(url).getLastPathSegment());
            // Both start calls run on the caller's thread, before the download thread exists.
            listener.onStart();
            callback.onStart();
            new Thread(() -> {
                try (Response response = EasyHttp.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    // A response that is not 2xx goes to the catch and becomes onError.
                    if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
                    // contentLength is -1 when the server gives no length.
                    long total = response.body().contentLength(), read = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = response.body().byteStream(); FileOutputStream os = new FileOutputStream(out)) {
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            os.write(buffer, 0, n);
                            read += n;
                            // With total 1000 and read 250, this gives 25. When the length is
                            // unknown (-1), the max picks read, so each chunk reports 100 instead
                            // of dividing by a negative number.
                            int percent = (int) (100 * read / Math.max(total, read));
                            listener.updateProgress(percent);
                            callback.progress(percent);
                        }
                    }
                    // Set only after the inner try has closed the streams, so onComplete and
                    // getFile see the whole file. getFile stays null until the first success.
                    file = out;
                    listener.onComplete();
                } catch (Exception e) {
                    // A failure keeps whatever bytes were written in out, but does not update
                    // file.
                    listener.onError();
                }
            }).start();
        }
    }
}
