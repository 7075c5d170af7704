/*
 * Handles a single image upload. Success passes the url to uploadPresenter.onImageUploaded, and
 * failure shows a toast and hides the loading state.
 */
package com.torteren.secondmoveliveproject.activity.mine

import com.cloud.storage.upload.client.UploadManager
import com.torteren.secondmoveliveproject.utils.ToastUtils

internal class SingleUploadListener(private val activity: EditDataActivity) : UploadManager.UploadCallback {

    /**
     * Progress is only printed to standard output.
     */
    override fun progress(progress: Int) {
        println("-----> $progress")
    }

    override fun success(url: String) {
        println("-----> $url")
        activity.uploadPresenter.onImageUploaded(url)
    }

    override fun failure() {
        println("-----> failure")
        ToastUtils.showToast("上传失败")
        activity.hideLoading()
    }
}
