/*
 * Reuses the detail screen's layout, name loading and reply handling, relabels the action after
 * the parent's onCreate has set it, and turns the action into a join request. On a code-0 reply it
 * posts CircleRefreshListEvent, returns RESULT_OK and closes; other replies only toast.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.app.Activity
import android.os.Bundle
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.torteren.secondmoveliveproject.bean.circle.CircleRefreshListEvent
import org.greenrobot.eventbus.EventBus

/** A circle ("circle_id") the user may join; joining refreshes the circle lists and answers RESULT_OK. */
class CircleJoinActivity : CircleDetailActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tvAction.text = "加入圈子"
    }

    override fun onAction() {
        EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_JOIN).params("circleId", circleId).accessToken(true)
            .execute(reply {
                EventBus.getDefault().post(CircleRefreshListEvent())
                setResult(Activity.RESULT_OK)
                finish()
            })
    }
}
