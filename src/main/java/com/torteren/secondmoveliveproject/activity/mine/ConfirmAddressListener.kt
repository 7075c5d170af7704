/*
 * Confirm button of the address popup. It closes the popup and writes the chosen city into
 * tv_address, adding the chosen district when one exists. It then sets editMode and calls
 * updateEditData to submit.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View
import android.widget.PopupWindow
import com.torteren.secondmoveliveproject.bean.CityJsonBean
import com.torteren.secondmoveliveproject.utils.ToastUtils

//确定：回显所选地址并提交修改
class ConfirmAddressListener(val activity: EditDataActivity,
                             val window: PopupWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Closing first means the popup goes away in every branch, including those that submit
        // nothing.
        window.dismiss()
        // If cities are loaded but the city index is negative, nothing is written and no toast
        // shows. The toast appears only when no cities are loaded.
        if (activity.cityList.size >0&&activity.selectedCityIndex>=0){
            // editMode 4 tells updateEditData that the address field is being submitted.
            activity.editMode = 4
            if (activity.areaList.size > 0) {
                //如果区集合不为空，那么用选择的市和区赋值
                activity.tv_address.text =
                    (activity.cityList.get(activity.selectedCityIndex) as CityJsonBean.DataBean.ListBean.CitiesListBean).city + (activity.areaList.get(
                        activity.selectedAreaIndex
                    ) as CityJsonBean.DataBean.ListBean.CitiesListBean.AreaListBean).name
            } else {
                //如果区集合为空 那么只用选择的市赋值
                activity.tv_address.text =
                    "" + (activity.cityList[activity.selectedCityIndex] as CityJsonBean.DataBean.ListBean.CitiesListBean).city
            }
            activity.updateEditData()
        }else if(activity.cityList.size <= 0) {
            ToastUtils.showToast("请选择城市")
        }
    }


}
