/*
 * At start-up stores the application as a global instance, sets up EasyHttp with the base URL from
 * resources, and registers AppManager so that every activity created afterwards is tracked.
 */
package com.torteren.secondmoveliveproject.base

import android.app.Application
import com.tencent.RxRetrofitHttp.EasyHttp
import com.torteren.secondmoveliveproject.R

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        EasyHttp.init(this, getString(R.string.base_url))
        registerActivityLifecycleCallbacks(AppManager())
    }

    companion object {
        @JvmStatic
        lateinit var instance: App
            private set
    }
}
