package com.torteren.secondmoveliveproject.utils.download;

/** Told by the downloader when it starts and how far it got (percent). */
public interface DownloadCallback {
    void onStart();

    /**
     * From DownloadManager: 0 to 100, called on the download thread.
     */
    void progress(int progress);
}
