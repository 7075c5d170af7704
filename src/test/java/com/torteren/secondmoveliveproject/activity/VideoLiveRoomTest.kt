package com.torteren.secondmoveliveproject.activity

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity
import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity
import com.torteren.secondmoveliveproject.activity.videolive.RoomSettingActivity
import com.torteren.secondmoveliveproject.await
import com.torteren.secondmoveliveproject.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoLiveRoomTest {

    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()
    private val im = V2TIMManager.getInstance()
    private val ignore = object : V2TIMCallback {
        override fun onSuccess() {}
        override fun onError(code: Int, desc: String?) {}
    }

    private lateinit var controller: ActivityController<VideoLiveRoomMasterActivity>

    private fun open(): VideoLiveRoomMasterActivity {
        backend.login(app, 1001)
        val intent = Intent(app, VideoLiveRoomMasterActivity::class.java).putExtra("userRoomId", "r1").putExtra("txUserId", "50001")
        controller = Robolectric.buildActivity(VideoLiveRoomMasterActivity::class.java, intent).setup()
        val activity = controller.get()
        await { activity.messageList.isNotEmpty() && !activity.creatingRoom }
        return activity
    }

    private fun live(): VideoLiveRoomMasterActivity {
        im.login("50001", "sig", ignore)
        return open()
    }

    private fun click(dialog: Dialog, id: Int) = dialog.findViewById<View>(id)!!.performClick()

    private fun card(activity: VideoLiveRoomMasterActivity, userId: String): Dialog {
        activity.loadUserCard(userId)
        await { activity.userCardDialog?.isShowing == true && activity.roomUserDataBean.data.id == userId.toInt() }
        return activity.userCardDialog
    }

    private fun started(activity: VideoLiveRoomMasterActivity) = shadowOf(activity).nextStartedActivity

    @Test
    fun openingCreatesTheRoomAndShowsItsInfoOrLeavesWhenCreationFails() {
        im.login("50001", "sig", ignore)
        im.joinGroup("49999", "", null)
        val activity = open()
        assertTrue(activity.roomCreated && activity.hintDialog.isShowing)
        assertEquals("小雨的直播间", activity.tv_room_Name.text.toString())
        assertEquals("ID：660001", activity.tv_RoomID.text.toString())
        assertEquals("23", activity.tv_RoomPeopleNum.text.toString())
        assertEquals(5, activity.messageList[0].messageType)
        await { !im.isMember("49999") }
        click(activity.hintDialog, R.id.tv_go)
        assertFalse(activity.hintDialog.isShowing)

        backend.state().getAsJsonArray("rooms")[0].asJsonObject.addProperty("online", 42)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        await { activity.tv_RoomPeopleNum.text == "42" }
        controller.destroy()
        backend.state().getAsJsonArray("rooms")[0].asJsonObject.addProperty("online", 7)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        settle()
        assertEquals("42", activity.tv_RoomPeopleNum.text.toString())

        im.logout(ignore)
        val failed = open()
        assertFalse(failed.roomCreated)
        assertTrue(failed.isFinishing)
    }

    @Test
    fun aSentEmojiShowsAndTheDimmedPopupRestoresTheWindow() {
        val activity = live()
        activity.findViewById<View>(R.id.tv_emoji)!!.performClick()
        assertEquals(0.6f, activity.window.attributes.alpha)
        ((shadowOf(app).latestPopupWindow.contentView as ViewGroup).getChildAt(0)).performClick()
        assertEquals(1.0f, activity.window.attributes.alpha)
        await { activity.messageList.size == 2 }
        assertEquals("😀", activity.messageList[1].message)
        assertTrue(im.getGroupMessages("50001").last().contains("😀"))
    }

    @Test
    fun theMenuClosesReportsLeavesAndOpensSettings() {
        val activity = live()
        activity.findViewById<View>(R.id.tv_menu)!!.performClick()
        click(activity.roomMenuDialog, R.id.tv_report)
        val report = started(activity)
        assertEquals(ReportActivity::class.java.name, report.component!!.className)
        assertEquals(listOf("VideoMaster", "room", "r1"), listOf("identity", "leixing", "JubaoID").map { report.getStringExtra(it) })
        activity.findViewById<View>(R.id.tv_menu)!!.performClick()
        click(activity.roomMenuDialog, R.id.tv_settings)
        assertEquals("r1", started(activity).getStringExtra("userRoomId"))
        activity.findViewById<View>(R.id.tv_menu)!!.performClick()
        click(activity.roomMenuDialog, R.id.tv_leave)
        assertTrue(activity.isFinishing)

        val closing = live()
        closing.findViewById<View>(R.id.tv_menu)!!.performClick()
        click(closing.roomMenuDialog, R.id.tv_close)
        await { !backend.state().getAsJsonArray("rooms")[0].asJsonObject["live"].asBoolean }
        assertTrue(closing.isFinishing && !im.isMember("50001"))
    }

    @Test
    fun theUserCardActsOnTheUser() {
        val activity = live()
        val list = activity.findViewById<RecyclerView>(R.id.rv_messages)!!
        await { list.childCount == 1 }
        list.getChildAt(0).performClick()
        await { activity.userCardDialog?.isShowing == true }
        click(activity.userCardDialog, R.id.tv_profile)
        assertEquals("self", started(activity).getStringExtra("isSelfOrOther"))

        var card = card(activity, "1002")
        activity.loadUserCard("9999")
        await { ShadowToast.getTextOfLatestToast() == "用户不存在" }
        assertEquals(1002, activity.roomUserDataBean.data.id)
        click(card, R.id.tv_follow)
        await { card.findViewById<TextView>(R.id.tv_follow)!!.text == "关注" }
        assertFalse(backend.userById(1001).getAsJsonArray("follows").contains(backend.userById(1002)["id"]))
        click(card, R.id.tv_chat)
        val chat = started(activity)
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("50002", chat.getStringExtra("chatId"))
        card = card(activity, "1002")
        click(card, R.id.tv_profile)
        assertEquals("1002", started(activity).getStringExtra("userid"))
        card = card(activity, "1002")
        click(card, R.id.tv_gift)
        assertEquals(listOf("1002", "50002", "master"), activity.giftFragment.run { listOf(userid, imId, from) })
        click(card, R.id.tv_report)
        assertEquals("user", started(activity).getStringExtra("leixing"))

        card = card(activity, "1002")
        click(card, R.id.tv_mute)
        await { !card.isShowing }
        assertEquals(1, activity.roomUserDataBean.data.isjinyan)
        assertTrue(im.getGroupMessages("50001").last().contains("\"messageType\":15"))
        card = card(activity, "1002")
        click(card, R.id.tv_kick)
        await { ShadowToast.getTextOfLatestToast() == "阿杰已踢出房间！" }
        card = card(activity, "1002")
        click(card, R.id.tv_block)
        await { backend.state().getAsJsonArray("rooms")[0].asJsonObject.getAsJsonArray("blocked").size() == 1 }
        assertFalse(card.isShowing)
        click(card(activity, "1003"), R.id.tv_kick)
        assertEquals("当前用户是大帝等级,不能踢出房间", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sendsToARoomIHaveLeftFail() {
        val activity = live()
        val card = card(activity, "1002")
        im.quitGroup("50001", ignore)
        activity.findViewById<View>(R.id.tv_emoji)!!.performClick()
        ((shadowOf(app).latestPopupWindow.contentView as ViewGroup).getChildAt(1)).performClick()
        await { ShadowToast.getTextOfLatestToast() == "表情发送失败!" }
        assertEquals(1, activity.messageList.size)
        click(card, R.id.tv_mute)
        await { ShadowToast.getTextOfLatestToast() == "禁言失败!" }
        assertEquals(2, activity.roomUserDataBean.data.isjinyan)
        click(card, R.id.tv_kick)
        await { ShadowToast.getTextOfLatestToast() == "踢出人员失败!" }
    }
}
