/*
 * Confirm button of the job popup. It closes the popup, shows the job at selectedJobIndex in
 * jobList in tv_work and submits it through updateEditData.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View
import android.widget.PopupWindow
import com.torteren.secondmoveliveproject.bean.EditDataWorkBean
import com.torteren.secondmoveliveproject.utils.ToastUtils

//确定：回显所选职业并提交修改
class ConfirmWorkListener(val activity: EditDataActivity,
                          val window: PopupWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        window.dismiss()
        // The toast appears only when workList is empty. If workList has entries but the index is
        // negative, the popup just closes.
        if (activity.workList.size > 0 && activity.selectedJobIndex >= 0) {
            // editMode 8 marks the job field for updateEditData.
            activity.editMode = 8
            activity.tv_work.text = "" + (activity.jobList[activity.selectedJobIndex] as EditDataWorkBean.DataBean.ZhiyeListBean).name
            activity.updateEditData()
        } else if (activity.workList.size <= 0) {
            ToastUtils.showToast("请选择职业")
        }


    }


}
