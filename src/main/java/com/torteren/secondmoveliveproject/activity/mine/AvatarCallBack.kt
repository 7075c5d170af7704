/*
 * Handles the server reply to an avatar change. It hides the loading state and shows the reply's
 * msg. On code 0 it writes the new url to three places so they agree: the header image, the user
 * record saved through userInfoDao, and the cached personal info.
 */
package com.torteren.secondmoveliveproject.activity.mine

import com.torteren.secondmoveliveproject.bean.MinePersonalBean
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.cache.PersonalInfoCache
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import org.json.JSONException
import org.json.JSONObject

internal class AvatarCallBack(private val activity: EditDataActivity, private val url: String) : SimpleCallBack<String>() {
    override fun onSuccess(t: String) {
        activity.hideLoading()
        val jsonObject: JSONObject
        try {
            jsonObject = JSONObject(t)
            val code = jsonObject.getInt("code")
            ToastUtils.showToast(jsonObject.getString("msg"))
            // Only code 0 applies the url locally. Any other code leaves the image, the record and
            // the cache unchanged after the toast.
            if (code == 0) {
                ImageLoader.load(activity, url, activity.image_heard)
                activity.userDataBean.pic = url
                activity.userInfoDao.update(activity.userDataBean)

                val bean: MinePersonalBean = PersonalInfoCache.getPersonalInfo(activity)
                bean.data.pic = url
                PersonalInfoCache.savePersonalInfo(activity, bean)
            }
        } catch (e: JSONException) {
            // A reply that is not valid JSON, or lacks code or msg, is only logged, and the
            // loading state is already hidden.
            e.printStackTrace()
        }

    }

    override fun onError(e: ApiException) {
        activity.hideLoading()
        ToastUtils.showToast("上传失败")

    }
}
