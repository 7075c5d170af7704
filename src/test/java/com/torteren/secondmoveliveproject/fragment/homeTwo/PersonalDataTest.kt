/*
 * Robolectric tests open PersonalDetailsActivity for a seed user and check the
 * PersonalDataFragment it places in fl_content. They read the fragment's views and fields once its
 * requests to the local Backend have answered. The open helper waits for the fragment, then for
 * gift data, the auth list and the address, so each test starts from a loaded profile. Native
 * graphics mode lets the test read real bitmap pixels of the auth icons, and later steps force
 * failures with an expired token or an unreachable base URL.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.tencent.RxRetrofitHttp.EasyHttp
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity
import com.torteren.secondmoveliveproject.await
import com.torteren.secondmoveliveproject.utils.StateLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PersonalDataTest {

    /**
     * Fresh seed state each test, with user 1001 logged in by the init block as the viewer.
     */
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()

    init {
        backend.login(app, 1001)
    }

    /**
     * fromType goes into the isSelfOrOther extra ("self" or "other") and userid picks whose
     * profile is shown; the logged-in viewer stays 1001.
     */
    private fun open(fromType: String, userid: String): PersonalDataFragment {
        val intent = Intent(app, PersonalDetailsActivity::class.java).putExtra("isSelfOrOther", fromType).putExtra("userid", userid)
        val activity = Robolectric.buildActivity(PersonalDetailsActivity::class.java, intent).setup().get()
        await { activity.supportFragmentManager.findFragmentById(R.id.fl_content) != null }
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fl_content) as PersonalDataFragment
        // The wait ends only when gift data is set, the auth list is non-empty and the address is
        // no longer "未知", so all of these loads have landed.
        await { fragment.giftData != null && fragment.authList.isNotEmpty() && fragment.address != "未知" }
        return fragment
    }

    /**
     * A row is either a bare TextView or a gift cell holding tv_giftNum; each yields its text.
     */
    private fun texts(list: RecyclerView) = (0 until list.childCount).map {
        val row = list.getChildAt(it)
        (row as? TextView ?: row.findViewById<TextView>(R.id.tv_giftNum))!!.text.toString()
    }

    /**
     * The mask drops the alpha byte, so the pixel at (1, 1) compares as a plain RGB value.
     */
    private fun color(view: ImageView) = (view.drawable as BitmapDrawable).bitmap.getPixel(1, 1) and 0xFFFFFF

    @Test
    fun theProfileTabShowsTheUsersPhotosCircleTagsAndGifts() {
        val fragment = open("other", "1001")
        val photos = fragment.rvPhoto
        // Two photos: the first shows no lock label and the second does.
        assertEquals(2, photos.adapter!!.itemCount)
        await { photos.childCount == 2 }
        assertEquals(View.GONE, photos.getChildAt(0).findViewById<View>(R.id.tv_lock)!!.visibility)
        assertEquals(View.VISIBLE, photos.getChildAt(1).findViewById<View>(R.id.tv_lock)!!.visibility)
        assertEquals("12条帖子", fragment.tvCircleDynamic.text.toString())

        assertTrue(fragment.online)
        assertEquals("杭州", fragment.address)
        assertEquals(4, (fragment.recyc_liwu_view.layoutManager as GridLayoutManager).spanCount)
        await { fragment.recyc_liwu_view.childCount == 2 }
        assertEquals(listOf("x3", "x1"), texts(fragment.recyc_liwu_view))
        await { fragment.recy_info.childCount == 9 }
        // Nine info rows in a fixed order; the age is read from the fragment's own loaded data
        // instead of being written into the expected list.
        assertEquals(listOf("ID:880001", "女·" + (fragment.giftData.data.age) + "岁", "学历  本科", "现居  浙江省杭州市",
            "年收入  10-20万", "星座  天秤座", "身高  165cm", "职业  设计师", "属性：温柔"), texts(fragment.recy_info))
        assertEquals("账号：13800001001", fragment.tvAccount.text.toString())
        assertEquals(View.GONE, fragment.stateLayout.visibility)

        val auth = fragment.recyclerviewAuth
        await { auth.childCount == 2 && (0..1).all { auth.getChildAt(it).findViewById<ImageView>(R.id.ivIcon)!!.drawable != null } }
        assertEquals("实名认证", auth.getChildAt(0).findViewById<TextView>(R.id.tvAuthName)!!.text.toString())
        // The two auth icons are expected to be drawn in different colours, checked by one pixel
        // each.
        assertEquals(0x43A047, color(auth.getChildAt(0).findViewById(R.id.ivIcon)!!))
        assertEquals(0x424242, color(auth.getChildAt(1).findViewById(R.id.ivIcon)!!))

        // Copying puts only the bare account number on the clipboard, without the label, and
        // confirms with a toast.
        fragment.tvCopyAccount.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("13800001001", clipboard.text.toString())
        assertEquals("账号已复制", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anOtherUsersCardOpensTheirCircleAndSelfShowsMyOwnWall() {
        // The card for 1003 shows circle c3. Tapping it opens the join screen for a result, with
        // request code 10 and c3 as circle_id.
        val other = open("other", "1003")
        assertEquals(View.VISIBLE, other.clCircle.visibility)
        assertEquals("摄影爱好者", other.tvCircleNick.text.toString())
        other.clCircle.performClick()
        val join = shadowOf(other.requireActivity()).nextStartedActivityForResult
        assertEquals(CircleJoinActivity::class.java.name, join.intent.component!!.className)
        assertEquals(10, join.requestCode)
        assertEquals("c3", join.intent.getStringExtra("circle_id"))

        // The card for 1002 instead opens the detail screen directly, passing c1.
        val member = open("other", "1002")
        assertFalse(member.online)
        assertEquals("上海", member.address)
        member.clCircle.performClick()
        val detail = shadowOf(member.requireActivity()).nextStartedActivity
        assertEquals(CircleDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("c1", detail.getStringExtra("circle_id"))

        // In self mode for 1002, the fragment holds two gifts and exactly one auth entry with
        // status 2.
        val self = open("self", "1002")
        assertEquals(2, self.giftListBeans.size)
        assertEquals(1, self.authList.count { it.status == 2 })
    }

    @Test
    fun anEmptyWallShowsEmptyAFailureShowsErrorAndARefusalToasts() {
        // With all circles owned by 1002 removed, the circle card hides and the state layout shows
        // the empty-data text.
        backend.state().getAsJsonArray("circles").removeAll { it.asJsonObject["ownerId"].asInt == 1002 }
        val fragment = open("other", "1002")
        assertEquals(View.GONE, fragment.clCircle.visibility)
        assertEquals(View.VISIBLE, fragment.stateLayout.visibility)
        assertEquals("暂无数据", fragment.stateLayout.text.toString())

        // An expired token makes Backend refuse with code 1001 and its re-login message, which the
        // fragment is expected to toast.
        com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils.saveString(app, "token", "expired")
        fragment.initView()
        await { ShadowToast.getTextOfLatestToast() == "请重新登录" }

        // The base URL is moved to port 1 on localhost, where no server is expected, so reloading
        // shows the load-failure text, sets the address to "" and turns online off.
        EasyHttp.init(app, "http://localhost:1/")
        fragment.initView()
        fragment.initData()
        await { (fragment.stateLayout as StateLayout).text == "加载失败" && fragment.address == "" }
        assertFalse(fragment.online)
        // With gift data cleared, the copy tap toasts the re-login message instead of copying.
        fragment.giftData = null
        fragment.tvCopyAccount.performClick()
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast())
    }
}
