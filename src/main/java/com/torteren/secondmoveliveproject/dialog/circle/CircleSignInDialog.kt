/*
 * Prompts the user to check in; its confirm button opens CircleSignInActivity with the sign-in
 * data and then closes the dialog. Construction inflates the layout, binds the confirm button,
 * builds an alert dialog through DialogUtils and wires the click.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.circle.CircleSignInActivity
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean
import com.torteren.secondmoveliveproject.databinding.DialogCircleSignInBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils
import java.io.Serializable

class CircleSignInDialog(
    private val activity: AppCompatActivity,
    private val signInInfo: CircleSignInInfoBean
) {
    lateinit var dialog: AlertDialog
    private val binding: DialogCircleSignInBinding

    init {
        val view: View = activity.layoutInflater.inflate(R.layout.dialog_circle_sign_in, null, false)
        // Construction stops with an exception if the layout has no tvConfirm view.
        val tvConfirm = view.findViewById<TextView>(R.id.tvConfirm)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvConfirm)
            )

        binding = DialogCircleSignInBinding(view as LinearLayout, tvConfirm)


        // 使用 DialogUtils 创建对话框
        dialog = DialogUtils.createAlertDialog(
            activity,
            binding.rootView,
            20,
            true
        )

        // 确认按钮点击事件
        binding.tvConfirm.setOnClickListener { v: View -> openSignInActivity(v) }
    }

    // 跳转到签到页面
    private fun openSignInActivity(view: View) {
        // The bean travels as an extra under the key signInData; the cast throws
        // ClassCastException if the bean is not Serializable.
        val intent = Intent(activity, CircleSignInActivity::class.java)
            .putExtra("signInData", signInInfo as Serializable)
        // The launch is requested before dismiss, so the dialog closes only after startActivity
        // returns.
        activity.startActivity(intent)

        // 关闭对话框
        dialog.dismiss()
    }
}
