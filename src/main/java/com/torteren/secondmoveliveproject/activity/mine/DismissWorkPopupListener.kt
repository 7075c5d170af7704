/*
 * Cancel button of the job popup: it closes the popup and leaves the job selection and tv_work as
 * they are.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View
import android.widget.PopupWindow

//销毁弹窗
class DismissWorkPopupListener(val activity: EditDataActivity,
                               val window: PopupWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        window.dismiss()
    }


}
