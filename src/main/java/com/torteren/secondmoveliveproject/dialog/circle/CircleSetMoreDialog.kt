/*
 * Builds a dialog from the set-more layout whose only wired action is the cancel button, which
 * dismisses it. The binding and dialog are public, so callers reach tv_val1 through the binding
 * and attach any further behaviour themselves after construction.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.DialogCircleSetMoreBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

class CircleSetMoreDialog(private val activity: AppCompatActivity) {

    lateinit var dialog: Dialog

    val binding: DialogCircleSetMoreBinding

    init {
        val view: View =
            activity.layoutInflater.inflate(R.layout.dialog_circle_set_more, null, false)
        // 缺少必需控件时抛出异常
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Throws if either view is missing or the root is not a LinearLayout.
        binding = DialogCircleSetMoreBinding(
            view as LinearLayout,
            view.findViewById<TextView>(R.id.tv_cancel) ?: throw missingView(R.id.tv_cancel),
            view.findViewById<TextView>(R.id.tv_val1) ?: throw missingView(R.id.tv_val1)
        )


        dialog = DialogUtils.createDialog(binding.rootView)

        binding.tvCancel.setOnClickListener { v: View -> closeDialog(v) }

    }

    private fun closeDialog(view: View) {
        dialog.dismiss()
    }

}
