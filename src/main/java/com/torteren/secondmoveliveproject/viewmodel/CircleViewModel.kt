package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.model.HttpParams
import com.tencent.RxRetrofitHttp.request.HttpRequest
import com.torteren.secondmoveliveproject.bean.WrapperBean

class CircleViewModel : ViewModel() {

    val circleList = MutableLiveData<WrapperBean>()
    val myCircleList = MutableLiveData<WrapperBean>()

    /** The circles the user joined. */
    fun requestCircles(page: Int, pageSize: Int) {
        request(EasyHttp.get(BaseNetWorkAllApi.APP_CIRCLE_JOINED).params("page", "$page").params("pageSize", "$pageSize"), circleList)
    }

    /** The circles of the user in the map ("userId", "page", "pageSize", "type"). */
    fun requestMyCircles(map: Map<String, Any>) {
        val params = HttpParams()
        map.forEach { (key, value) -> params.put(key, value.toString()) }
        request(EasyHttp.get(BaseNetWorkAllApi.APP_CIRCLE_MINE).params(params), myCircleList)
    }

    private fun request(request: HttpRequest, result: MutableLiveData<WrapperBean>) {
        request.accessToken(true).timeStamp(true).execute(object : SimpleCallBack<String>() {
            override fun onSuccess(t: String) {
                result.value = Gson().fromJson(t, WrapperBean::class.java)
            }

            override fun onError(e: ApiException) {
                result.value = WrapperBean(e.code, e.message)
            }
        })
    }
}
