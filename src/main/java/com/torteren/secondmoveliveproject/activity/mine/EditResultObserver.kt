/*
 * Observes a save result. Status 0 hands bean.data to onSaveSuccess. Any other status shows one of
 * two failure toasts, chosen by whether data is empty.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.torteren.secondmoveliveproject.bean.BaseObjectBean
import com.torteren.secondmoveliveproject.utils.ToastUtils

internal class EditResultObserver(private val activity: EditDataActivity) : Observer<Any> {

    override fun onChanged(it: Any) {
        // Any emitted value that is not a BaseObjectBean makes this cast throw.
        val bean = it as BaseObjectBean<String>
        activity.hideLoading()
        if (bean.status == 0) {
            activity.onSaveSuccess(bean.data)
        } else {
            if (TextUtils.isEmpty(bean.data))
                ToastUtils.showToast("删除失败")
            else ToastUtils.showToast("修改失败")
        }
    }
}
