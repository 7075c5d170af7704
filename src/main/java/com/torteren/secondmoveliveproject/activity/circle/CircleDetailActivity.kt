/*
 * Shows one circle and lets the user leave it. onCreate reads the circle id, points the action
 * label at onAction and loads the circle's name with an authenticated GET. Every request is
 * answered through reply, which parses the body as JSON. onAction opens the settings dialog; its
 * first option posts the quit request and, on success, broadcasts a CircleQuitEvent carrying the
 * reply's owner flag and then closes the screen. Subclasses keep onCreate and reply and replace
 * onAction.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.dialog.circle.CircleSetMoreDialog
import com.torteren.secondmoveliveproject.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/** A circle ("circle_id") the user is in: its name, and "more", where the user can leave it. */
open class CircleDetailActivity : AppCompatActivity() {

    lateinit var circleId: String
    lateinit var tvAction: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_circle_detail)
        circleId = intent.getStringExtra("circle_id") ?: ""
        tvAction = findViewById(R.id.tv_action)!!
        tvAction.text = "更多"
        tvAction.setOnClickListener { onAction() }
        // The name is filled in only from a code-0 reply; any other reply only toasts and leaves
        // the name view as the layout has it.
        EasyHttp.get(BaseNetWorkAllApi.APP_CIRCLE_INFO).params("circleId", circleId).accessToken(true)
            .execute(reply { data -> findViewById<TextView>(R.id.tv_name)!!.text = data.optString("name") })
    }

    open fun onAction() {
        val more = CircleSetMoreDialog(this)
        more.binding.tvVal1.setOnClickListener {
            more.dialog.dismiss()
            EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_QUIT).params("circleId", circleId).accessToken(true)
                .execute(reply { data ->
                    EventBus.getDefault().post(CircleQuitEvent(data.optBoolean("owner")))
                    finish()
                })
        }
        more.dialog.show()
    }

    /** A callback that hands a code-0 reply's data on and toasts any other reply's msg. */
    fun reply(onData: (JSONObject) -> Unit) = object : SimpleCallBack<String>() {
        override fun onSuccess(t: String) {
            val json = JSONObject(t)
            // A code-0 reply without a data object still calls onData, with an empty JSONObject,
            // so the name reads as empty and owner as false.
            if (json.optInt("code") == 0) onData(json.optJSONObject("data") ?: JSONObject())
            else ToastUtils.showToast(json.optString("msg"))
        }

        override fun onError(e: ApiException) {
            ToastUtils.showToast(e.message)
        }
    }
}
