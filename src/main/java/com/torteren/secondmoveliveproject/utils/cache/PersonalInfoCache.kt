package com.torteren.secondmoveliveproject.utils.cache

import android.content.Context
import com.google.gson.Gson
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils
import com.torteren.secondmoveliveproject.bean.MinePersonalBean

/** The last personal-info reply of the logged-in user, kept in the saved settings. */
object PersonalInfoCache {

    private const val KEY = "personalInfo"

    @JvmStatic
    fun savePersonalInfo(context: Context, json: String?) {
        SharedPreferencesUtils.saveString(context, KEY, json)
    }

    @JvmStatic
    fun savePersonalInfo(context: Context, bean: MinePersonalBean) {
        // Saved as JSON, so a field renamed in the bean no longer reads from older saves.
        savePersonalInfo(context, Gson().toJson(bean))
    }

    /** The cached reply; an empty one (no data) before the first is saved. */
    @JvmStatic
    fun getPersonalInfo(context: Context): MinePersonalBean =
        Gson().fromJson(SharedPreferencesUtils.getString(context, KEY, null), MinePersonalBean::class.java)
            ?: MinePersonalBean()
}
