/*
 * Robolectric tests run the joined-circles and my-circles fragments against the local Backend HTTP
 * server. They edit its JSON state directly to change what the next request returns. The host
 * helper logs a seed user in before adding the fragment, and refreshes come from EventBus events
 * or from the circle detail and join screens. await polls until the laid-out rows or adapter list
 * reach the expected values, and Backend.start reloads seed.json so each test begins from the same
 * circles and members.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.gson.JsonPrimitive
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.circle.CircleCreateAdapter
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity
import com.torteren.secondmoveliveproject.activity.circle.CircleSearchActivity
import com.torteren.secondmoveliveproject.await
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleRefreshListEvent
import com.torteren.secondmoveliveproject.settle
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CircleListsTest {

    /**
     * Starting the backend reloads seed.json, undoing any state edits made by earlier tests.
     */
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Login runs before the fragment is committed, so the stored token is already in place when
     * the fragment starts loading. commitNow attaches the fragment synchronously.
     */
    private fun host(userId: Int, fragment: Fragment): AppCompatActivity {
        backend.login(app, userId)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    private fun names(activity: AppCompatActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Reads only the rows laid out at this moment, not the adapter's data, which is why
        // callers wrap it in await.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_name)!!.text.toString() }
    }

    /**
     * Detaching and re-attaching destroys and recreates the fragment's view while keeping the same
     * fragment instance. This checks that the list loads again into the new view.
     */
    private fun recreateView(activity: AppCompatActivity) = activity.supportFragmentManager.run {
        val fragment = fragments.single()
        beginTransaction().detach(fragment).commitNow()
        beginTransaction().attach(fragment).commitNow()
    }

    private fun refreshLayout(activity: AppCompatActivity) = activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!

    private fun addMember(circleId: String, userId: Int) {
        // Changes server state directly, so the next list request reflects the new member. first
        // throws NoSuchElementException if no circle has that id.
        backend.state().getAsJsonArray("circles").map { it.asJsonObject }.first { it["id"].asString == circleId }
            .getAsJsonArray("members").add(JsonPrimitive(userId))
    }

    @Test
    fun joinedCirclesLoadIntoTheGridAndRefreshOnTheirEvents() {
        val activity = host(1001, CircleJoinFragment())
        // User 1001 belongs to two seed circles; the grid uses 3 columns and the empty view stays
        // hidden.
        await { names(activity).size == 2 }
        assertEquals(listOf("户外徒步圈", "读书会"), names(activity))
        assertEquals(3, (activity.findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager as GridLayoutManager).spanCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyView)!!.visibility)
        recreateView(activity)
        await { names(activity).size == 2 }

        // With 1001 now also in c3, a quit event carrying true leaves the list at 2 after
        // settling, while one carrying false reloads it to 3.
        addMember("c3", 1001)
        EventBus.getDefault().post(CircleQuitEvent(true))
        settle()
        assertEquals(2, names(activity).size)
        EventBus.getDefault().post(CircleQuitEvent(false))
        await { names(activity).size == 3 }

        // After the first stored circle is removed, CircleRefreshListEvent reloads the list to the
        // two names below, in server order.
        addMember("m1", 1002)
        backend.state().getAsJsonArray("circles").remove(0)
        EventBus.getDefault().post(CircleRefreshListEvent())
        await { names(activity).size == 2 }
        assertEquals(listOf("读书会", "摄影爱好者"), names(activity))
        activity.finish()
    }

    @Test
    fun leavingAndJoiningFromTheCircleScreensRefreshTheJoinedList() {
        val activity = host(1001, CircleJoinFragment())
        await { names(activity).size == 2 }
        // Quitting c1 through the detail screen's confirm dialog finishes that screen and leaves
        // one joined circle. Joining c1 again returns RESULT_OK and brings the joined list back to
        // two.
        val intent = Intent().putExtra("circle_id", "c1")
        val detail = Robolectric.buildActivity(CircleDetailActivity::class.java, intent).setup().get()
        await { detail.findViewById<TextView>(R.id.tv_name)!!.text == "户外徒步圈" }
        detail.findViewById<View>(R.id.tv_action)!!.performClick()
        val quit = ShadowDialog.getLatestDialog()
        quit.findViewById<View>(R.id.tv_val1)!!.performClick()
        await { detail.isFinishing }
        await { names(activity) == listOf("读书会") }

        val join = Robolectric.buildActivity(CircleJoinActivity::class.java, intent).setup().get()
        join.findViewById<View>(R.id.tv_action)!!.performClick()
        await { join.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(join).resultCode)
        await { names(activity).size == 2 }
        activity.finish()
    }

    @Test
    fun anEmptyJoinedListOffersSearchAndARefusalToastsAndStopsLoadMore() {
        // User 1003 has joined nothing, so the empty view appears, and tapping it opens the search
        // screen.
        val activity = host(1003, CircleJoinFragment())
        val empty = activity.findViewById<View>(R.id.emptyView)!!
        await { empty.visibility == View.VISIBLE }
        empty.performClick()
        assertEquals(CircleSearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.finish()

        // Backend finds no user with the token "expired" and answers code 1001 with its re-login
        // message. The fragment is expected to toast that message and leave load-more unable to
        // fire.
        SharedPreferencesUtils.saveString(app, "token", "expired")
        val refused = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        refused.supportFragmentManager.beginTransaction().add(android.R.id.content, CircleJoinFragment()).commitNow()
        await { ShadowToast.getTextOfLatestToast() == "请重新登录" }
        assertFalse(refreshLayout(refused).autoLoadMore())
        refused.finish()
    }

    @Test
    fun myCirclesPageBeforeTheCreateRowAndRefreshOnAnOwnedQuit() {
        val activity = host(1001, MyCreateCircleFragment())
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        val rows = (list.adapter as CircleCreateAdapter).list
        // Until the first reply arrives, the adapter list holds only the create row. Page 1, with
        // the default pageSize of 20, plus the create row makes 21.
        assertTrue(rows.single().isCreate)
        await { rows.size == 21 }
        assertTrue(rows.last().isCreate)

        // Load-more fetches page 2, which holds the 21st circle, inserted before the create row;
        // with nothing left, a further autoLoadMore returns false.
        assertTrue(refreshLayout(activity).autoLoadMore())
        await { rows.size == 22 }
        assertEquals("我的圈子21", rows[20].name)
        assertTrue(rows.last().isCreate)
        assertFalse(refreshLayout(activity).autoLoadMore())
        // The recreated view loads from page 1 again, giving 21 rows.
        recreateView(activity)
        val shown = (activity.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter as CircleCreateAdapter).list
        await { shown.size == 21 }

        // After these removals page 1 holds ten circles. Only a quit event carrying true reloads
        // this list, which then shows 10 circles plus the create row.
        backend.state().getAsJsonArray("circles").removeAll { it.asJsonObject["id"].asString.startsWith("m1") }
        EventBus.getDefault().post(CircleQuitEvent(false))
        settle()
        assertEquals(21, shown.size)
        EventBus.getDefault().post(CircleQuitEvent(true))
        await { shown.size == 11 }
        activity.finish()
    }
}
