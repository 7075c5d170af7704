/*
 * Offers three pay durations in a dialog and reports the choice as a number: month 1, year 2,
 * forever 3. Each option and the cancel button dismiss the dialog; only the options call the
 * listener, and with a null listener the choice is dropped.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.DialogCirclePayBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

class CirclePayModelDialog(act: Activity) {

    lateinit var dialog: Dialog

    private val activity = act
    private val binding: DialogCirclePayBinding

    var listener: PayModelListener? = null

    init {
        val view = act.layoutInflater.inflate(R.layout.dialog_circle_pay_model, null, false)
        // 缺少必需控件时抛出异常
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The root must be a LinearLayout and each listed view must exist, or construction throws.
        binding = DialogCirclePayBinding(
            view as LinearLayout,
            view.findViewById<LinearLayout>(R.id.ll_forever) ?: throw missingView(R.id.ll_forever),
            view.findViewById<LinearLayout>(R.id.ll_month) ?: throw missingView(R.id.ll_month),
            view.findViewById<LinearLayout>(R.id.ll_year) ?: throw missingView(R.id.ll_year),
            view.findViewById<TextView>(R.id.tv_cancel) ?: throw missingView(R.id.tv_cancel),
            view.findViewById<TextView>(com.nanwei.chuyue.R.id.tv_title)
                ?: throw missingView(com.nanwei.chuyue.R.id.tv_title)
        )
        dialog = DialogUtils.createDialog(binding.rootView)
        binding.tvCancel.setOnClickListener { v: View -> closeDialog(v) }
        binding.llMonth.setOnClickListener { v: View -> selectMonth(v) }
        binding.llYear.setOnClickListener { v: View -> selectYear(v) }
        binding.llForever.setOnClickListener { v: View -> selectForever(v) }
    }

    private fun closeDialog(view: View) {
        dialog.dismiss()
    }

    private fun selectMonth(view: View) {
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        listener?.onDurationSelected(1)
        dialog.dismiss()
    }

    private fun selectYear(view: View) {
        listener?.onDurationSelected(2)
        dialog.dismiss()
    }

    private fun selectForever(view: View) {
        listener?.onDurationSelected(3)
        dialog.dismiss()
    }

    interface PayModelListener {
        /**
         * Receives 1, 2 or 3 from the three select methods and no other values.
         */
        fun onDurationSelected(duration: Int)
    }
}
