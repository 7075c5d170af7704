/*
 * Cancel button of the address popup: it closes the popup without changing the selection, the
 * address text or submitting anything.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View
import android.widget.PopupWindow

//销毁弹窗
class DismissAddressPopupListener(val activity: EditDataActivity,
                                  val window: PopupWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        window.dismiss()
    }
}
