package com.torteren.secondmoveliveproject.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.View
import android.view.Window

object DialogUtils {

    /** A plain dialog holding only [view]; the caller shows it. */
    @JvmStatic
    fun createDialog(view: View): Dialog {
        val dialog = Dialog(view.context)
        // Before setContentView, as window features must be requested before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        return dialog
    }

    /** An alert dialog holding [view], inset by [marginDp] on a white background; the caller shows it. */
    @JvmStatic
    fun createAlertDialog(activity: Activity, view: View, marginDp: Int, cancelable: Boolean): AlertDialog {
        val dialog = AlertDialog.Builder(activity).setView(view).setCancelable(cancelable).create()
        // dp to px: 16dp at density 2.0 gives 32px, with any fraction dropped.
        val inset = (marginDp * activity.resources.displayMetrics.density).toInt()
        // Only the inset area is left undrawn, so the margin shows through around the white.
        dialog.window?.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.WHITE), inset))
        return dialog
    }
}
