/*
 * Loads the weight options for the edit screen. On code 0 the reply is parsed with Gson into
 * EditTizhongBean and its data replaces activity.weights. Any other code shows msg instead.
 */
package com.torteren.secondmoveliveproject.activity.mine

import com.google.gson.Gson
import com.torteren.secondmoveliveproject.bean.EditTizhongBean
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import org.json.JSONException
import org.json.JSONObject

internal class WeightCallBack(private val activity: EditDataActivity) : SimpleCallBack<String>() {

    override fun onSuccess(t: String) {
        try {
            val jsonObject = JSONObject(t)
            val code = jsonObject.getInt("code")
            if (code == 0) {
                val bean = Gson().fromJson(t, EditTizhongBean::class.java)
                // clear empties the old list object before the field points to the new one, so any
                // holder of the old reference sees it empty.
                activity.weights.clear()
                activity.weights = bean.data
            } else ToastUtils.showToast(jsonObject.getString("msg"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Request errors are ignored and leave weights as they were.
     */
    override fun onError(e: ApiException) {}
}
