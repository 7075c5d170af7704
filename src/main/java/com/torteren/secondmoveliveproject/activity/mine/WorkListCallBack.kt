/*
 * Loads the job-category list for EditDataActivity. On code 0 the parsed data replaces
 * activity.workList, and on any other code the server's msg is shown as a toast. A JSONException
 * only prints its stack trace, and a transport error does nothing.
 */
package com.torteren.secondmoveliveproject.activity.mine

import com.google.gson.Gson
import com.torteren.secondmoveliveproject.bean.EditDataWorkBean
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import org.json.JSONException
import org.json.JSONObject

/**
 * 职业列表
 */
 class WorkListCallBack(val activity: EditDataActivity) : SimpleCallBack<String>(){
    override fun onSuccess(t: String?) {
        try {
            val jsonObject = JSONObject(t)
            val code = jsonObject.getInt("code")
            //成功
            if (code == 0) {
                val gson = Gson()
                val bean = gson.fromJson(t, EditDataWorkBean::class.java)
                activity.workList.clear()
                // The field is pointed at bean.data, so the old list object that was just cleared
                // stays empty for anything that still holds it.
                activity.workList  = bean.data
            } else {
                ToastUtils.showToast(jsonObject.getString("msg"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onError(e: ApiException?) {
    }
}
