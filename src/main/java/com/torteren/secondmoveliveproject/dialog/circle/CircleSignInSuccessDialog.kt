/*
 * Shows the diamond amount from a check-in in an alert dialog built through DialogUtils.
 * Construction inflates the layout, binds the confirm and amount views, creates the dialog and
 * writes the amount. The fourth argument to DialogUtils is false here, where the sign-in prompt
 * passes true.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.AlertDialog
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.DialogCircleSignInSuccessBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

class CircleSignInSuccessDialog(
    private val activity: AppCompatActivity,
    private val diamond: String
) {

    lateinit var dialog: AlertDialog

    val binding: DialogCircleSignInSuccessBinding

    init {
        val view: View = activity.layoutInflater
            .inflate(R.layout.dialog_circle_sign_in_success, null, false)
        // 缺少必需控件时抛出异常
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Either missing view throws before the binding or dialog exists.
        val tvConfirm = view.findViewById<TextView>(R.id.tvConfirm)
            ?: throw missingView(R.id.tvConfirm)
        val tvDiamond = view.findViewById<TextView>(R.id.tv_diamond_number)
            ?: throw missingView(R.id.tv_diamond_number)

        binding = DialogCircleSignInSuccessBinding(
            view as LinearLayout,
            tvConfirm,
            tvDiamond
        )

        // 使用 DialogUtils 创建对话框
        dialog = DialogUtils.createAlertDialog(
            activity,
            binding.rootView,
            20,
            false
        )

        // The string is shown exactly as passed, with no formatting; "10" displays as 10.
        binding.tvDiamondNumber.text = diamond

    }
}
