/*
 * Robolectric tests drive the circle dialogs on a bare AppCompatActivity. Each test builds a
 * dialog wrapper and clicks its views by id through the click helper. It then checks what the
 * wrapper hands to its listener, writes into the request object, dismisses or starts. The pay
 * dialog tests keep one CircleDynamicRequest per test, and both the dialog's prefilled inputs and
 * the fields written on confirm or cancel are read back from that same object.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.circle.CircleSignInActivity
import com.torteren.secondmoveliveproject.adapter.circle.CircleListAdapter
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicRequest
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CircleDialogsTest {

    /**
     * JUnit creates a new test-class instance for each test method, so every test gets its own
     * host activity and no dialog outlives its test.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Draining the main looper after the click runs whatever the click queued there, such as a
     * dismissal, toast or started activity, before the caller asserts.
     */
    private fun click(dialog: Dialog, id: Int) {
        dialog.find<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The !! turns a missing id into an immediate NullPointerException inside the test instead of
     * a null that would fail later with a less clear message.
     */
    private fun <T : View> Dialog.find(id: Int): T = findViewById<T>(id)!!

    private fun circle(name: String) = CircleBean().apply { this.name = name }

    @Test
    fun listDialogShowsCirclesAndHandsTheTappedOneOn() {
        // Two circles give two rows; the second is tapped, and assertSame requires the listener to
        // receive that exact list element, not an equal copy.
        val circles = arrayListOf(circle("跑步"), circle("读书"))
        val listDialog = CircleListDialog(activity, circles)
        var tapped: CircleBean? = null
        listDialog.setOnItemListener(object : CircleListAdapter.OnItemClickListener {
            override fun onItemClick(circle: CircleBean) { tapped = circle }
        })
        listDialog.dialog.show()
        // Showing the dialog and idling lets the RecyclerView lay out its rows, so childCount
        // counts real children.
        shadowOf(Looper.getMainLooper()).idle()
        val list = listDialog.dialog.find<RecyclerView>(R.id.rv_circle)
        assertEquals(2, list.childCount)
        // Each row's root view is expected to be the TextView itself, which is why the child is
        // cast directly.
        assertEquals("读书", (list.getChildAt(1) as TextView).text.toString())
        list.getChildAt(1).performClick()
        assertSame(circles[1], tapped)
    }

    @Test
    fun payDialogStartsFromTheRequestAndConfirmWritesIt() {
        // Prefilled request: paid, price 5, text-image preview count 3; the dialog is expected to
        // copy these into its inputs, select count preview and check the image box.
        val request = CircleDynamicRequest().apply { isMoney = 1; moneyNum = "5"; isMoneyimage = 1; isMoneyimageNum = "3" }
        val pay = CirclePayDialog(activity, request)
        val dialog = pay.dialog
        val box = dialog.find<CheckBox>(R.id.cb_image)
        assertEquals("5", dialog.find<EditText>(R.id.et_price).text.toString())
        assertEquals("3", dialog.find<EditText>(R.id.et_total).text.toString())
        assertTrue(pay.countPreview)
        assertTrue(box.isSelected)
        assertTrue(box.isChecked)

        // Tapping the image row switches from count preview to unlimited preview while the image
        // box stays checked.
        click(dialog, R.id.ll_image)
        assertTrue(pay.unlimitedPreview)
        assertFalse(pay.countPreview)
        assertTrue(box.isChecked)

        var confirmed: CircleDynamicRequest? = null
        pay.confirmListener = object : CirclePayDialog.PayConfirmListener {
            override fun onConfirm(requestData: CircleDynamicRequest) { confirmed = requestData }
        }
        dialog.show()
        click(dialog, R.id.tv_confirm)
        assertSame(request, confirmed)
        // Unlimited preview writes the count "0" over the earlier 3, and the video and voice flags
        // come back as 1 although the test never set them.
        assertEquals("0", request.isMoneyimageNum)
        assertEquals(1, request.isMoneyVideo)
        assertEquals(1, request.isMoneyvoice)
        // Confirm also dismisses the dialog, which was shown just before the click.
        assertFalse(dialog.isShowing)

        confirmed = null
        // A second dialog built on the already-written request passes its checks with no new
        // input, so a single confirm click reaches the listener.
        val reopened = CirclePayDialog(activity, request)
        reopened.confirmListener = pay.confirmListener
        click(reopened.dialog, R.id.tv_confirm)
        assertSame(request, confirmed)
    }

    @Test
    fun payDialogRefusesEachIncompleteSettingInTurn() {
        val request = CircleDynamicRequest()
        val pay = CirclePayDialog(activity, request)
        val dialog = pay.dialog
        var confirmed = 0
        pay.confirmListener = object : CirclePayDialog.PayConfirmListener {
            override fun onConfirm(requestData: CircleDynamicRequest) { confirmed++ }
        }
        // Taps confirm and returns the newest toast; every refusal must leave the confirmed
        // counter at 0.
        fun refusal(): String {
            click(dialog, R.id.tv_confirm)
            return ShadowToast.getTextOfLatestToast()
        }
        // Checks run in a fixed order, one missing setting at a time: pay not switched on, no
        // price, no content chosen, then a preview count that is empty or not above 0.
        assertEquals("未开启付费", refusal())
        click(dialog, R.id.iv_open_pay)
        assertEquals("未设置付费金额", refusal())
        dialog.find<EditText>(R.id.et_price).setText("8")
        assertEquals("付费内容未填写完整，请选择付费内容", refusal())
        click(dialog, R.id.tv_text_image)
        assertTrue(dialog.find<CheckBox>(R.id.cb_image).isChecked)
        assertEquals("请设置大于0预览数量", refusal())
        // "0" is refused with the same message as an empty field, because the count must be
        // greater than 0.
        dialog.find<EditText>(R.id.et_total).setText("0")
        assertEquals("请设置大于0预览数量", refusal())
        assertEquals(0, confirmed)

        dialog.find<EditText>(R.id.et_total).setText("4")
        click(dialog, R.id.tv_confirm)
        assertEquals(1, confirmed)
        assertEquals("4", request.isMoneyimageNum)
        assertEquals("8", request.moneyNum)

        // After another tap on the image row and a new count of 6, confirm still goes through and
        // writes the 6.
        click(dialog, R.id.ll_image)
        dialog.find<EditText>(R.id.et_total).setText("6")
        click(dialog, R.id.tv_confirm)
        assertEquals(2, confirmed)
        assertEquals("6", request.isMoneyimageNum)
    }

    @Test
    fun payDialogCancelWritesTheInputsAndHandsThemOn() {
        val request = CircleDynamicRequest()
        val pay = CirclePayDialog(activity, request)
        var confirmed: CircleDynamicRequest? = null
        pay.confirmListener = object : CirclePayDialog.PayConfirmListener {
            override fun onConfirm(requestData: CircleDynamicRequest) { confirmed = requestData }
        }
        // The spaces around the price are expected to be trimmed to "6". Cancel still writes the
        // inputs and calls onConfirm with the same request, but leaves isMoney at 0.
        pay.dialog.find<EditText>(R.id.et_price).setText(" 6 ")
        click(pay.dialog, R.id.tv_cancel)
        assertSame(request, confirmed)
        assertEquals("6", request.moneyNum)
        assertEquals(0, request.isMoney)
    }

    @Test
    fun payModelDialogHandsOnMonthYearForever() {
        val chosen = ArrayList<Int>()
        // A fresh dialog is built for each row. Month, year and forever are expected to yield
        // durations 1, 2 and 3 in that order, and each choice dismisses.
        for (id in intArrayOf(R.id.ll_month, R.id.ll_year, R.id.ll_forever)) {
            val model = CirclePayModelDialog(activity)
            model.listener = object : CirclePayModelDialog.PayModelListener {
                override fun onDurationSelected(duration: Int) { chosen.add(duration) }
            }
            model.dialog.show()
            click(model.dialog, id)
            assertFalse(model.dialog.isShowing)
        }
        assertEquals(listOf(1, 2, 3), chosen)
        val model = CirclePayModelDialog(activity)
        model.dialog.show()
        // Cancel dismisses without any duration; no listener is set on this dialog.
        click(model.dialog, R.id.tv_cancel)
        assertFalse(model.dialog.isShowing)
    }

    @Test
    fun setMoreDialogShowsAndCancelCloses() {
        val more = CircleSetMoreDialog(activity)
        more.dialog.show()
        // isShown is true only if the view and every ancestor are visible and attached, so this
        // checks the sheet really rendered.
        assertTrue(more.binding.tvVal1.isShown)
        click(more.dialog, R.id.tv_cancel)
        assertFalse(more.dialog.isShowing)
    }

    @Test
    fun signInDialogOpensTheSignInScreen() {
        val info = CircleSignInInfoBean()
        val signIn = CircleSignInDialog(activity, info)
        signIn.dialog.show()
        click(signIn.dialog, R.id.tvConfirm)
        // The intent captured from the sign-in tap is used to build CircleSignInActivity itself,
        // so the check covers the info bean reaching that screen through the intent.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CircleSignInActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(CircleSignInActivity::class.java, started).setup().get()
        assertTrue(screen.signInInfo is CircleSignInInfoBean)
        assertFalse(signIn.dialog.isShowing)
    }

    @Test
    fun signInSuccessDialogShowsTheDiamonds() {
        val success = CircleSignInSuccessDialog(activity, "+20钻石")
        success.dialog.show()
        assertEquals("+20钻石", success.binding.tvDiamondNumber.text.toString())
        assertTrue(success.binding.tvDiamondNumber.isShown)
        // Merely showing the success dialog must not raise any toast.
        assertNull(ShadowToast.getLatestToast())
    }
}
