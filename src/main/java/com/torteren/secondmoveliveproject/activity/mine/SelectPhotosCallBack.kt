/*
 * Applies the server reply after photos are saved. The msg is always shown. Only when code is 0
 * and editMode is 5 is the comma-separated data string turned into LocalMedia entries; these
 * replace selectList and refresh baseRVAdapter, and data is written to the user record and stored
 * through userInfoDao.
 */
package com.torteren.secondmoveliveproject.activity.mine

import com.luck.picture.lib.entity.LocalMedia
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import org.json.JSONException
import org.json.JSONObject

internal class SelectPhotosCallBack(private val activity: EditDataActivity) : SimpleCallBack<String>() {

    override fun onSuccess(t: String) {
        activity.hideLoading()
        val jsonObject: JSONObject
        try {
            jsonObject = JSONObject(t)
            val code = jsonObject.getInt("code")
            ToastUtils.showToast(jsonObject.getString("msg"))
            if (code == 0) {
                if (activity.editMode == 5) {
                    val data = jsonObject.getString("data")
                    activity.selectList.clear()
                    val picList = ArrayList<LocalMedia>()
                    // Splitting drops trailing empty parts, so "a,b," gives a and b. A string with
                    // no comma becomes a single entry.
                    if (data.contains(",")) {
                        val picArray = data.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        for (i in picArray.indices) {
                            val media = LocalMedia()
                            media.path = picArray[i]
                            picList.add(media)
                        }
                    } else {
                        val media = LocalMedia()
                        media.path = data
                        picList.add(media)
                        activity.selectList.clear()
                    }
                    activity.selectList.addAll(picList)
                    // A blank LocalMedia is appended after the photos, so selectList holds one
                    // more item than there are urls: 3 urls give 4 items.
                    activity.selectList.add(LocalMedia())
                    activity.baseRVAdapter.notifyDataSetChanged()
                    activity.userDataBean.xingxiang = data
                    activity.userInfoDao.update(activity.userDataBean)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    override fun onError(e: ApiException) {
        // Errors only hide the loading state and leave selectList unchanged.
        activity.hideLoading()
    }
}
