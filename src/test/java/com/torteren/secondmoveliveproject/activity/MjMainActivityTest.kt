package com.torteren.secondmoveliveproject.activity

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.spg.common.AppConfig
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKitImpl
import com.tencent.qcloud.tuikit.tuicallkit.base.CallingUserModel
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.mine.EditDataActivity
import com.torteren.secondmoveliveproject.await
import com.torteren.secondmoveliveproject.call.RoomExitHelper
import com.torteren.secondmoveliveproject.utils.cache.PersonalInfoCache
import com.torteren.secondmoveliveproject.utils.download.DownloadManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MjMainActivityTest {

    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()

    private fun open(userId: Int = 1001): MjMainActivity {
        backend.login(app, userId)
        val activity = Robolectric.buildActivity(MjMainActivity::class.java).setup().get()
        await { activity.dialog != null && activity.signDays.length() == 7 && V2TIMManager.getInstance().loginUser != null }
        return activity
    }

    private fun me() = backend.userById(1001)

    private fun click(dialog: Dialog, id: Int) {
        dialog.findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(dialog: Dialog, id: Int) = dialog.findViewById<TextView>(id)!!.text.toString()

    private fun tick(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun aNewerVersionOffersItsDownloadWhichIsSavedAndOpened() {
        AppConfig.isProduction = false
        val activity = open()
        val dialog = activity.dialog
        assertEquals("发现新版本 1.1.0", text(dialog, R.id.tv_title))
        assertEquals("修复已知问题，优化通话体验", text(dialog, R.id.tv_content))
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.tv_cancel)!!.visibility)
        click(dialog, R.id.bt_next)
        await { text(dialog, R.id.bt_next) == "下载完成" }
        assertEquals("app-beta.apk", DownloadManager.getInstance().file.name)
        assertEquals(12000, DownloadManager.getInstance().file.length())
        click(dialog, R.id.bt_next)
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)

        backend.state().getAsJsonObject("version").addProperty("force", true)
        AppConfig.isProduction = true
        val forced = open().dialog
        assertEquals(View.GONE, forced.findViewById<View>(R.id.tv_cancel)!!.visibility)
        assertFalse(shadowOf(forced).isCancelable)
        click(forced, R.id.bt_next)
        await { text(forced, R.id.bt_next) == "下载完成" }
        assertEquals("app.apk", DownloadManager.getInstance().file.name)

        MjMainActivity.showUpdateDialog(activity, false, "1.2", "", "")
        click(activity.dialog, R.id.bt_next)
        assertFalse(activity.dialog.isShowing)
    }

    @Test
    fun startingLogsInToImAndTheInfoBarHidesAfterItsDelay() {
        val activity = open()
        assertEquals("50001", SharedPreferencesUtils.getString(app, "logincode", null))
        assertEquals(50001, activity.userDataBean.tengxuncode)
        assertEquals("50001", V2TIMManager.getInstance().loginUser)
        assertTrue(V2TIMManager.getInstance().isMember("official"))
        assertEquals(View.VISIBLE, activity.llInfo.visibility)
        tick(6)
        assertEquals(View.GONE, activity.llInfo.visibility)
        assertFalse(activity.isInfoShown)
        assertEquals(View.GONE, open(1002).llInfo.visibility)
    }

    @Test
    fun signingInShowsTheRewardAndASecondSignIsRefused() {
        val activity = open()
        activity.tvSign.performClick()
        val signIn = ShadowDialog.getLatestDialog()
        val days = signIn.findViewById<RecyclerView>(R.id.rv_days)!!
        assertEquals(7, days.adapter!!.itemCount)
        assertEquals(2, (days.layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(6))
        click(signIn, R.id.tv_sign_now)
        await { activity.tvSign.text == "已签到" && ShadowDialog.getLatestDialog() != signIn }
        val result = ShadowDialog.getLatestDialog()
        assertEquals("签到成功，获得5钻石", text(result, R.id.tv_message))
        assertEquals("明日签到可得10钻石", text(result, R.id.tv_message_next))
        assertEquals(125, me()["diamonds"].asInt)
        click(result, R.id.iv_close)
        assertFalse(result.isShowing)

        activity.tvSign.performClick()
        click(ShadowDialog.getLatestDialog(), R.id.tv_sign_now)
        await { ShadowToast.getTextOfLatestToast() == "今日已签到" }
        assertEquals(125, me()["diamonds"].asInt)
    }

    @Test
    fun theTaskDialogGoesToTheTaskCenterOrCloses() {
        val activity = open()
        activity.findViewById<View>(R.id.tv_task)!!.performClick()
        click(activity.taskDialog, R.id.tv_go)
        assertEquals(TaskCenterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(activity.taskDialog.isShowing)
        activity.findViewById<View>(R.id.tv_task)!!.performClick()
        click(activity.taskDialog, R.id.iv_close)
        assertFalse(activity.taskDialog.isShowing)
    }

    @Test
    fun theMessageSwitchTogglesOnTheBackend() {
        val activity = open()
        activity.switchImage.performClick()
        await { ShadowToast.getTextOfLatestToast() == "已关闭消息提醒" }
        assertEquals("0", me()["messagealert"].asString)
        assertEquals(R.drawable.switch_off, shadowOf(activity.switchImage.drawable).createdFromResId)
        activity.switchImage.performClick()
        await { ShadowToast.getTextOfLatestToast() == "已开启消息提醒" }
        assertEquals("1", me()["messagealert"].asString)
        assertEquals(R.drawable.switch_on, shadowOf(activity.switchImage.drawable).createdFromResId)
    }

    private fun call(from: String, video: Boolean) = TUICallKitImpl.getInstance().incomingCall(CallingUserModel().apply {
        userId = from
        isVideoAvailable = video
        isAudioAvailable = !video
    })

    private fun status() = TUICallingStatusManager.sharedInstance(app).callStatus

    @Test
    fun aCallIsAnsweredOnlyWithEnoughDiamondsAndEachMinuteIsPaid() {
        val activity = open()
        tick(1)
        call("1003", true)
        await { ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_close) != null }
        click(ShadowDialog.getLatestDialog(), R.id.iv_close)
        assertEquals(TUICallDefine.Status.Waiting, status())
        tick(1)
        call("1003", false)
        await { ShadowDialog.getLatestDialog().isShowing }
        assertEquals(TUICallDefine.Status.Waiting, status())

        tick(1)
        call("1002", true)
        await { status() == TUICallDefine.Status.Accept }
        assertEquals("1002", RoomExitHelper.sendUserId)
        tick(10)
        assertEquals("请文明通话，禁止传播违规内容", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        tick(50)
        await { me()["diamonds"].asInt == 70 && backend.state().getAsJsonArray("snapshots").size() == 1 }
        assertEquals("50001", backend.state().getAsJsonArray("snapshots")[0].asJsonObject["txCode"].asString)
        tick(60)
        await { me()["diamonds"].asInt == 20 }
        tick(60)
        await { status() == TUICallDefine.Status.None }
        assertEquals("钻石不足，通话已结束", ShadowToast.getTextOfLatestToast())
        assertEquals(20, me()["diamonds"].asInt)

        me().addProperty("freetime", 1)
        tick(1)
        call("1002", true)
        await { status() == TUICallDefine.Status.Accept }
        tick(60)
        await { me()["freetime"].asInt == 0 }
        assertEquals(TUICallDefine.Status.Accept, status())
        assertEquals(20, me()["diamonds"].asInt)
        activity.finish()
    }

    @Test
    fun aMissingAddressIsAskedFor() {
        backend.login(app, 1001)
        PersonalInfoCache.savePersonalInfo(app, PersonalInfoCache.getPersonalInfo(app).apply { data.address = "" })
        val activity = Robolectric.buildActivity(MjMainActivity::class.java).setup().get()
        await { ShadowAlertDialog.getLatestAlertDialog() != null }
        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("请完善您的所在地", shadowOf(prompt).message.toString())
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(EditDataActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
