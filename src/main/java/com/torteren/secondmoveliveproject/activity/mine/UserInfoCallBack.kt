/*
 * Handles the personal-info response for EditDataActivity. On code 0 it caches the raw JSON,
 * parses it into activity.personalBean and copies the fields into activity.userDataBean. It writes
 * that bean through the USER_DATA_BEAN DAO and stores several flags in SharedPreferences. It then
 * sends the avatar, nickname and level to the Tencent IM profile and refreshes the screen and the
 * voice-signature views. On code 1001 it wipes the stored user and preferences and restarts at
 * QuickLoginActivity. Every code other than 0 ends with a toast of the server's msg.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoManager
import com.torteren.secondmoveliveproject.TXKit.UserProfileManager
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity
import com.torteren.secondmoveliveproject.base.AppManager
import com.torteren.secondmoveliveproject.bean.MinePersonalBean
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.cache.PersonalInfoCache
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import org.json.JSONException
import org.json.JSONObject

/**
 * 个人信息
 */
class UserInfoCallBack(val activity: EditDataActivity) : SimpleCallBack<String>() {


    override fun onSuccess(t: String?) {
        // The loading indicator is hidden first, so it goes away whatever the code is and even if
        // parsing fails.
        activity.hideLoading()
        try {
            // Only JSONException is caught here. A malformed body, or a missing code or msg key,
            // just prints a stack trace and leaves the screen unchanged.
            val jsonObject = JSONObject(t)
            val code = jsonObject.getInt("code")
            if (code == 0) {
                // The raw string is cached before it is parsed, so the cache holds exactly what
                // the server sent.
                PersonalInfoCache.savePersonalInfo(activity,t);
                val gson = Gson()
                activity.personalBean = gson.fromJson(t, MinePersonalBean::class.java)
                // The DAO is fetched here but used only after every field below has been copied,
                // because insertOrReplace writes the bean as it stands at that moment.
                val userDataManager =
                    DaoManager.getInstance(activity, "USER_DATA_BEAN").userDataBeanDao
                activity.userDataBean.states = 1
                // Concatenating with "" turns these values into strings. For example, 12 is stored
                // as "12" and a null value as "null".
                activity.userDataBean.charmvalue = "" + activity.personalBean.data.charmvalue
                activity.userDataBean.code = activity.personalBean.data.code
                activity.userDataBean.createtime = activity.personalBean.data.createtime
                activity.userDataBean.diamonds = "" + activity.personalBean.data.diamonds
                activity.userDataBean.dongtai = "" + activity.personalBean.data.dongtai
                activity.userDataBean.dongtaiAll = "" + activity.personalBean.data.dongtaiall
                activity.userDataBean.endonlinetime = "" + activity.personalBean.data.endonlinetime
                activity.userDataBean.fansNumAll = "" + activity.personalBean.data.fansnumall
                activity.userDataBean.giftFunction = "" + activity.personalBean.data.giftfunction
                activity.userDataBean.guanzhu = "" + activity.personalBean.data.guanzhu
                activity.userDataBean.invitationcode = "" + activity.personalBean.data.invitationcode
                activity.userDataBean.jinbi = "" + activity.personalBean.data.jinbi
                activity.userDataBean.loginname = "" + activity.personalBean.data.loginname
                activity.userDataBean.messageAlert = "" + activity.personalBean.data.messagealert
                activity.userDataBean.mi = "" + activity.personalBean.data.mi
                activity.userDataBean.nearFunction = "" + activity.personalBean.data.nearfunction
                activity.userDataBean.onlineStatus = "" + activity.personalBean.data.onlinestatus
                activity.userDataBean.status = activity.personalBean.data.status
                activity.userDataBean.pic = "" + activity.personalBean.data.pic
                activity.userDataBean.sex = "" + activity.personalBean.data.sex
                activity.userDataBean.shipinState = "" + activity.personalBean.data.shipinstate
                activity.userDataBean.shipinZb = "" + activity.personalBean.data.shipinzb
                activity.userDataBean.states = activity.personalBean.data.states
                activity.userDataBean.teenagers = "" + activity.personalBean.data.teenagers
                activity.userDataBean.usercode = "" + activity.personalBean.data.usercode
                activity.userDataBean.yinpinZb = "" + activity.personalBean.data.yinpinzb
                // From this line on, values are copied as they are, with no string conversion.
                activity.userDataBean.address = activity.personalBean.data.address
                activity.userDataBean.xingxiang = activity.personalBean.data.xingxiang
                activity.userDataBean.birthday = activity.personalBean.data.birthday
                activity.userDataBean.mysign = activity.personalBean.data.mysign
                activity.userDataBean.nick = activity.personalBean.data.nick
                activity.userDataBean.userId = activity.personalBean.data.id
                activity.userDataBean.tengxuncode = activity.personalBean.data.tengxuncode
                activity.userDataBean.fansnum = activity.personalBean.data.fansnum
                activity.userDataBean.lat = activity.personalBean.data.lat
                activity.userDataBean.lon = activity.personalBean.data.lon
                activity.userDataBean.biaoqianname = activity.personalBean.data.biaoqianname
                activity.userDataBean.nianshouru = activity.personalBean.data.nianshouru
                activity.userDataBean.shengao = activity.personalBean.data.shengao
                activity.userDataBean.zhiyename = activity.personalBean.data.zhiyename
                activity.userDataBean.tizhong = activity.personalBean.data.tizhong
                activity.userDataBean.isguizu = activity.personalBean.data.isguizu
                activity.userDataBean.medal = activity.personalBean.data.medal
                activity.userDataBean.guizutime = activity.personalBean.data.guizutime
                activity.userDataBean.nobleid = activity.personalBean.data.nobleid
                activity.userDataBean.headWear = activity.personalBean.data.headWear
                activity.userDataBean.roomcollectnum = activity.personalBean.data.roomcollectnum
                activity.userDataBean.iswanshan = activity.personalBean.data.iswanshan
                activity.userDataBean.issendimg = activity.personalBean.data.issendimg
                activity.userDataBean.minimgmoney = activity.personalBean.data.minimgmoney
                // isVip is read from the nested vipMap, and the same value is used below as the IM
                // level.
                activity.userDataBean.isVip = activity.personalBean.data.vipMap.isVip
                // The same values are also kept under these preference keys. Shimingrenzheng takes
                // userDataBean.status, which was copied from data.status above.
                SharedPreferencesUtils.saveInt(  activity,"isSendFile",activity.personalBean.data.issendimg);
                SharedPreferencesUtils.saveString(  activity,"isSendFileExplain",activity.personalBean.data.minimgmoney);
                SharedPreferencesUtils.saveInt(  activity,"Shimingrenzheng",activity.userDataBean.status);
                SharedPreferencesUtils.saveInt(  activity,"UserSex",activity.personalBean.data.sex);
                // The bean is saved only after every field is set. insertOrReplace replaces any
                // existing row that has the same key.
                userDataManager.insertOrReplace(activity.userDataBean)
                // Avatar and nickname are set only when they are not empty, so empty values are
                // never put into this info object.
                val v2TIMUserFullInfo = V2TIMUserFullInfo()
                if (!TextUtils.isEmpty(activity.personalBean.data.pic)) {
                    //设置自己的头像
                    v2TIMUserFullInfo.setFaceUrl(activity.personalBean.data.pic)
                    // The avatar also goes to UserProfileManager, separately from the IM call
                    // below.
                    UserProfileManager.getInstance().setAvatar(activity.personalBean.data.pic)
                }
                if (!TextUtils.isEmpty(activity.personalBean.data.nick)) {
                    //设置自己的昵称
                    v2TIMUserFullInfo.setNickname(activity.personalBean.data.nick)
                }
                try {
                    // If the vip value can't be turned into an integer, the exception is printed
                    // and only the level is skipped. The IM update still runs.
                    val level = Integer.valueOf(activity.personalBean.data.vipMap.isVip)
                    //设置自己的vip等级
                    v2TIMUserFullInfo.setLevel(level)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Both callbacks are empty, so the refresh below runs straight away and an IM
                // failure has no visible effect here.
                V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, object : V2TIMCallback{
                    override fun onSuccess() {
                    }

                    override fun onError(code: Int, desc: String?) {
                    }
                })
                // The views are refreshed from personalBean only after it and the database have
                // been updated.
                activity.refreshPersonalViews()
                val userAuthDtoList = activity.personalBean.data.userAuthDtoList
                // Each entry named VOICE is applied in turn, so if several match, the last one
                // sets the button state.
                for (i in userAuthDtoList.indices) {
                    if (userAuthDtoList[i].authNameEn.equals("VOICE")) {
                        val status = userAuthDtoList[i].status
                        // Status 2 offers re-recording and shows the saved signature row. Status 1
                        // means under review: it hides the row and makes the button unclickable.
                        // Any other status offers recording.
                        if (status == 2) {
                            activity.tvRecordVoice.text = "重新录制"
                            activity.tvSignTip.visibility = View.GONE
                            activity.rlVoiceSign.visibility = View.VISIBLE
                        } else if (status == 1) {
                            activity.tvRecordVoice.text = "审核中"
                            activity.tvSignTip.visibility = View.VISIBLE
                            activity.rlVoiceSign.visibility = View.GONE
                            activity.tvRecordVoice.isClickable = false
                        } else {
                            activity.rlVoiceSign.visibility = View.GONE
                            activity.tvSignTip.visibility = View.VISIBLE
                            activity.tvRecordVoice.text = "去录制"
                        }
                    }
                }
                // A missing signatureDto hides the signature row even when a VOICE status of 2 has
                // just shown it, and skips the voice fields.
                if (activity.personalBean.data.signatureDto == null) {
                    activity.rlVoiceSign.visibility = View.GONE
                    return
                }
                // When a voice URL is present, the prompt is hidden, the URL is stored in
                // activity.voiceUrl and the length is shown in seconds. For example, 15 becomes
                // "15s".
                if (!TextUtils.isEmpty(activity.personalBean.data.signatureDto.voiceUrl)) {
                    activity.tvVoiceSignTip.visibility = View.GONE
                    activity.voiceUrl = activity.personalBean.data.signatureDto.voiceUrl
                    activity.tvTimeLength.text = "" + activity.personalBean.data.signatureDto.seconds +
                            "s"
                }
                // Returning here means no msg toast on success.
                return
            } else if (code == 1001) {
                //删除掉数据库里的数据
                val userDataManager = DaoManager.getInstance(
                    activity,
                    "USER_DATA_BEAN"
                ).userDataBeanDao
                // Code 1001 deletes the stored user row and all preferences before leaving, so the
                // login screen starts with none of the old user's data.
                userDataManager.deleteAll()
                //清空sp里的数据
                SharedPreferencesUtils.SharedPreRemove( activity)
                // All activities are finished before QuickLoginActivity starts. The msg toast
                // below still runs afterwards.
                AppManager.finishAllActivities()
                activity.startActivity(Intent(activity, QuickLoginActivity::class.java))
            }
            ToastUtils.showToast(jsonObject.getString("msg"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onError(e: ApiException?) {
        // On a transport error only the loading indicator is hidden. No message is shown and the
        // views keep their current values.
        activity.hideLoading()
    }

}
