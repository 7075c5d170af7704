package com.torteren.secondmoveliveproject.activity.mine

import androidx.lifecycle.MutableLiveData
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.bean.BaseObjectBean
import org.json.JSONObject

/**
 * Adds one uploaded photo to the wall; [result] answers a BaseObjectBean: status 0 with the saved list,
 * or the reply's code with the list that was sent.
 */
class PhotoUploadPresenter(private val activity: EditDataActivity) {

    /**
     * Typed Any, so the observer casts each value to BaseObjectBean.
     */
    val result = MutableLiveData<Any>()

    fun onImageUploaded(url: String) {
        // Built when the request is sent. Wall changes made later are not in it.
        val photos = activity.photos(listOf(url))
        EasyHttp.post(BaseNetWorkAllApi.APP_EDIT_USER).params("type", "5").params("value", photos).accessToken(true)
            .execute(object : SimpleCallBack<String>() {
                override fun onSuccess(t: String) {
                    val json = JSONObject(t)
                    val code = json.optInt("code")
                    // A reply without "code" counts as 0. A failing reply returns the sent list,
                    // so it can still be shown.
                    result.value = BaseObjectBean(code, if (code == 0) json.optString("data") else photos)
                }

                override fun onError(e: ApiException) {
                    // Transport errors report the exception's code in place of a reply code.
                    result.value = BaseObjectBean(e.code, photos)
                }
            })
    }
}
