/*
 * Logs upload progress as a whole percentage of the bytes read.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.util.Log
import com.tencent.RxRetrofitHttp.body.UIProgressResponseCallBack

internal class UploadProgressCallBack(private val activity: EditDataActivity) : UIProgressResponseCallBack() {
    override fun onUIResponseProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
        // Multiplying before dividing keeps the integer result exact, so 512 of 2048 bytes gives
        // 25.
        val progress = (100 * bytesRead / contentLength).toInt()
        Log.e("====IMage=jsonObject==", "$progress==")
    }
}
