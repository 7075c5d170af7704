/*
 * Handles the reply to a profile edit by hiding the loading state and showing the server's msg,
 * whatever the code is.
 */
package com.torteren.secondmoveliveproject.activity.mine

import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import org.json.JSONException
import org.json.JSONObject

internal class EditResultCallBack(private val activity: EditDataActivity) : SimpleCallBack<String>() {

    override fun onSuccess(t: String) {
        activity.hideLoading()
        val jsonObject: JSONObject
        try {
            jsonObject = JSONObject(t)
            jsonObject.getInt("code")
            ToastUtils.showToast(jsonObject.getString("msg"))
        } catch (e: JSONException) {
            // A reply that cannot be parsed is only logged.
            e.printStackTrace()
        }
    }

    /**
     * A request error only hides the loading state and shows no message.
     */
    override fun onError(e: ApiException) {
        activity.hideLoading()
    }
}
