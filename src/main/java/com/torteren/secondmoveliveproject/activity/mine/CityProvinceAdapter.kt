/*
 * Fills the province column of a province, city and area picker and reads each row from
 * activity.provinces rather than from its own list, so both must hold the same rows in the same
 * order. The selected row is black and the others use main_text9. A tap refills the activity's
 * shared cityList and areaList and refreshes all three adapters.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Context
import android.view.View
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder
import com.torteren.secondmoveliveproject.bean.CityJsonBean

internal class CityProvinceAdapter(private val activity: EditDataActivity, context: Context, list: MutableList<Any>) : BaseRecyclerAdapter<Any>(context, list) {

    override fun onBind(holder: BaseViewHolder, position: Int) {
        val tvSfOrCity = holder.getTextView(R.id.tv_sf_or_City)
        tvSfOrCity.text = "" + (activity.provinces[position] as CityJsonBean.DataBean.ListBean).province
        // The divider view is visible only on the first row and gone on every other.
        holder.getView(R.id.view_line).visibility = if (position == 0) View.VISIBLE else View.GONE
        if (activity.selectedProvince == position) {
            tvSfOrCity.setTextColor(activity.resources.getColor(R.color.black))
        } else {
            tvSfOrCity.setTextColor(activity.resources.getColor(R.color.main_text9))
        }

        // Choosing a province resets city and area to index 0 and fills areas from the first city.
        // A province with no cities makes the cityList[0] lookup throw.
        tvSfOrCity.setOnClickListener {
            activity.cityList.clear()
            activity.areaList.clear()
            activity.selectedCityIndex = 0
            activity.selectedAreaIndex = 0
            activity.selectedProvince = position
            activity.cityList.addAll((activity.provinces[position] as CityJsonBean.DataBean.ListBean).citiesList)
            activity.areaList.addAll((activity.cityList[activity.selectedCityIndex] as CityJsonBean.DataBean.ListBean.CitiesListBean).areaList)
            // All three adapters are notified: this one so the highlight moves to the tapped row,
            // and the city and area ones because their lists were refilled.
            notifyDataSetChanged()
            activity.cityAdapter.notifyDataSetChanged()
            activity.areaAdapter. notifyDataSetChanged()
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.recy_left_item_layout
    }
}
