/*
 * Writes a picked date to tv_birthday, then submits it with editMode set to 3.
 */
package com.torteren.secondmoveliveproject.activity.mine

import com.torteren.secondmoveliveproject.dialog.DatePickerDialog

internal class BirthdaySelectedListener(private val activity: EditDataActivity) : DatePickerDialog.OnDateSelectedListener {
    override fun onDateSelected(dates: IntArray) {
        activity.editMode = 3
        // Month and day get a leading zero below 10, so [1995, 3, 7] becomes 1995-03-07.
        activity. tv_birthday.text = dates[0].toString() + "-" + (if (dates[1] > 9) dates[1] else "0" + dates[1]) + "-" + (if (dates[2] > 9) dates[2] else "0" + dates[2])
        activity.submitInfo()
    }
}
