/*
 * Collects one path per image as compression finishes and starts the upload once the count reaches
 * imageCount.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.util.Log
import java.io.File
import top.zibin.luban.OnCompressListener

internal class CompressListener(private val activity: EditDataActivity, private val path: String) : OnCompressListener {


    override fun onStart() {
        Log.e("zq", "开始压缩")
    }

    override fun onSuccess(file: File) {
        Log.e("zq", "压缩成功，压缩后图片位置:" + file.path + "压缩后图片大小:" + file.length() / 1024 + "KB")
        activity.compressedPaths.add(file.absolutePath)
        if (activity.compressedPaths.size == activity.imageCount) {
            activity.uploadCompressed()
        }
    }

    override fun onError(e: Throwable) {
        Log.e("zq", "压缩失败,原图上传")
        // A failed compression adds the original path instead, so each image still counts once: 3
        // images with 1 failure still give 3 paths and trigger the upload.
        activity.compressedPaths.add(path)
        if (activity.compressedPaths.size == activity.imageCount) {
            activity.uploadCompressed()
        }
    }
}
