/*
 * Shows a short toast using App.instance as the context, so callers don't pass one.
 */
package com.torteren.secondmoveliveproject.utils

import android.widget.Toast
import com.torteren.secondmoveliveproject.base.App

object ToastUtils {

    @JvmStatic
    fun showToast(text: String?) {
        Toast.makeText(App.instance, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(text: String?) = showToast(text)
}
