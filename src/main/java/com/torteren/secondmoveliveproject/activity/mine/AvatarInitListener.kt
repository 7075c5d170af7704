/*
 * Chains the avatar upload. Once the upload client reports init success, the local file at url is
 * uploaded under the "image/" prefix and the returned string is passed to activity.submitAvatar.
 * An init or upload failure hides the loading state, and only the upload failure also shows a
 * toast.
 */
package com.torteren.secondmoveliveproject.activity.mine

import com.cloud.storage.upload.client.UploadManager
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.upload.InitListener

internal class AvatarInitListener(private val activity: EditDataActivity, private val url: String) : InitListener() {
    override fun initSucess() {
        super.initSucess()
        UploadManager.getInstance().upload("image/", url, object : UploadManager.UploadCallback {
            override fun progress(progress: Int) {
                println("-----> $progress")
            }

            override fun success(s: String) {
                activity.submitAvatar(s)
            }

            override fun failure() {
                ToastUtils.showToast("上传失败")
                activity.hideLoading()
            }
        })
    }

    override fun initFail() {
        super.initFail()
        activity.hideLoading()
    }
}
