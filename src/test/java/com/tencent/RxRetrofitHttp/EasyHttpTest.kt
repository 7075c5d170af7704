package com.tencent.RxRetrofitHttp

import android.os.Looper
import backend.Backend
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils
import com.torteren.secondmoveliveproject.await
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.ServerSocket
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class EasyHttpTest {

    private val app = RuntimeEnvironment.getApplication()

    private class Outcome : SimpleCallBack<String>() {
        var body: String? = null
        var error: ApiException? = null
        var thread: Thread? = null

        override fun onSuccess(t: String) {
            body = t
            thread = Thread.currentThread()
        }

        override fun onError(e: ApiException) {
            error = e
            thread = Thread.currentThread()
        }
    }

    private fun send(path: String, base: String = Backend.BASE): Outcome {
        EasyHttp.init(app, base)
        val outcome = Outcome()
        EasyHttp.get(path).params("page", "1").accessToken(true).timeStamp(true).execute(outcome)
        await { outcome.thread != null }
        assertSame(Looper.getMainLooper().thread, outcome.thread)
        return outcome
    }

    @Test
    fun repliesReachTheMainThreadAndAMissingTokenIsRefused() {
        val backend = Backend.start()
        backend.login(app, 1001)
        assertEquals(0, JSONObject(send("app/circle/joined").body!!).getInt("code"))

        SharedPreferencesUtils.SharedPreRemove(app)
        val refused = JSONObject(send("app/circle/joined").body!!)
        assertEquals(1001, refused.getInt("code"))
    }

    @Test
    fun failedConnectionsAndHttpErrorsReachOnError() {
        Backend.start()
        assertEquals(404, send("app/no/such/endpoint").error!!.code)
        assertEquals(ApiException.NETWORK_ERROR, send("app/circle/joined", "http://localhost:1/").error!!.code)

        val dropping = ServerSocket(0)
        thread {
            dropping.accept().use {
                val request = it.getInputStream().bufferedReader()
                while (request.readLine().isNotEmpty()) continue
                it.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n0123456789".toByteArray())
            }
        }
        assertEquals(ApiException.NETWORK_ERROR, send("x", "http://localhost:${dropping.localPort}/").error!!.code)
    }
}
