/*
 * Wraps a DatePicker in an AlertDialog. Confirm passes the listener an array of three ints, in the
 * order year, month, day. Cancel only closes the dialog.
 */
package com.torteren.secondmoveliveproject.dialog

import android.app.AlertDialog
import android.content.Context
import android.widget.DatePicker

/** Picks a date; confirm hands the listener year, month (1-12) and day. */
class DatePickerDialog(context: Context, listener: OnDateSelectedListener) {

    val picker = DatePicker(context)
    /**
     * DatePicker months start at 0, so 1 is added: picking March gives picker.month 2, and the
     * listener gets 3.
     */
    val dialog: AlertDialog = AlertDialog.Builder(context).setView(picker)
        .setPositiveButton("确定") { _, _ -> listener.onDateSelected(intArrayOf(picker.year, picker.month + 1, picker.dayOfMonth)) }
        .setNegativeButton("取消", null).create()

    fun show() = dialog.show()

    interface OnDateSelectedListener {
        fun onDateSelected(dates: IntArray)
    }
}
