/*
 * Tracks a batch of uploads against imageCount. Each success stores its url in uploadedUrls and
 * each failure marks the batch as failed. When the last callback arrives, the info is submitted
 * only if no upload failed.
 */
package com.torteren.secondmoveliveproject.activity.mine

import com.cloud.storage.upload.client.UploadManager
import com.torteren.secondmoveliveproject.utils.ToastUtils

internal class ImageUploadListener(private val activity: EditDataActivity) : UploadManager.UploadCallback {

    override fun progress(progress: Int) {
        println("-----> $progress")
    }

    override fun success(url: String) {
        println("-----> $url")
        activity.uploadedUrls.add(url)
        activity.uploadedCount++
        if (activity.uploadedCount == activity.imageCount) {
            if (activity.uploadFailed) {
                ToastUtils.showToast("上传失败")
            } else {
                activity.submitInfo()
            }
        }
    }

    override fun failure() {
        println("-----> failure")
        // Failures also raise uploadedCount so the batch still completes: 3 images with 1 failure
        // reach 3 on the last callback.
        activity.uploadedCount++
        activity.markUploadFailed()
        if (activity.uploadedCount == activity.imageCount) {
            ToastUtils.showToast("上传失败")
        }
    }
}
