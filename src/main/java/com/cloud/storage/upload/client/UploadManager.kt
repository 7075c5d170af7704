/*
 * Uploads local files to the server's storage and reports the stored file's URL. init must succeed
 * first: it fetches a key that every later upload sends. The single shared instance holds that key
 * between calls. During an upload, progress goes two ways: as a percentage to the caller's
 * callback, and as raw bytes to progressListener.
 */
package com.cloud.storage.upload.client

import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.body.UIProgressResponseCallBack
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.utils.upload.InitListener
import org.json.JSONObject
import java.io.File

/**
 * The file storage client: [init] fetches an upload key from the server, [upload] sends a local file into a
 * folder with it and answers the stored file's URL.
 */
class UploadManager private constructor() {

    /**
     * Null until an init reply with code 0. An init that reaches onError leaves the previous key
     * as it was.
     */
    private var uploadKey: String? = null

    /** Also told the bytes of every upload. */
    var progressListener: UIProgressResponseCallBack? = null

    interface UploadCallback {
        fun progress(i: Int)
        fun success(s: String)
        fun failure()
    }

    fun init(listener: InitListener) {
        EasyHttp.get(BaseNetWorkAllApi.APP_UPLOAD_KEY).accessToken(true).execute(object : SimpleCallBack<String>() {
            override fun onSuccess(t: String) {
                val json = JSONObject(t)
                // A reply whose code is not 0 sets the key back to null, even if an earlier init
                // had stored one.
                uploadKey = json.optString("data").takeIf { json.optInt("code") == 0 }
                if (uploadKey != null) listener.initSucess() else listener.initFail()
            }

            override fun onError(e: ApiException) = listener.initFail()
        })
    }

    fun upload(dir: String, localPath: String, callback: UploadCallback) {
        val percent = object : UIProgressResponseCallBack() {
            override fun onUIResponseProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
                // The percentage uses whole-number division. For example, 512 of 2048 bytes gives
                // 25. coerceAtLeast(1) prevents a division by zero when the length is 0.
                callback.progress((100 * bytesRead / contentLength.coerceAtLeast(1)).toInt())
            }
        }
        val file = File(localPath)
        // A path that is missing or is a directory fails at once, on the caller's thread, and no
        // request is made.
        if (!file.isFile) {
            callback.failure()
            return
        }
        // Before any successful init, no real key is available and an empty key parameter is sent.
        EasyHttp.post(BaseNetWorkAllApi.APP_UPLOAD).params("key", uploadKey ?: "").params("dir", dir)
            .params("file", file, percent, progressListener).accessToken(true).execute(object : SimpleCallBack<String>() {
                override fun onSuccess(t: String) {
                    val json = JSONObject(t)
                    if (json.optInt("code") == 0) callback.success(json.getString("data")) else callback.failure()
                }

                override fun onError(e: ApiException) = callback.failure()
            })
    }

    companion object {
        private val instance = UploadManager()

        fun getInstance() = instance
    }
}
