/*
 * Shows the city column of the address picker from EditDataActivity.cityList and controls the
 * district column that depends on it. Tapping a city records its index, resets selectedAreaIndex
 * to 0 and refills activity.areaList with that city's areaList, then redraws both columns.
 * ConfirmAddressListener later reads the same indices and lists to build the address text.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Context
import android.view.View
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder
import com.torteren.secondmoveliveproject.bean.CityJsonBean

class CityAdapter(private val activity: EditDataActivity,
                  context: Context?,
                  list: MutableList<Any>?) :
        BaseRecyclerAdapter<Any>(context, list) {

    override fun onBind(holder: BaseViewHolder, position: Int) {
        val textView = holder.getTextView(R.id.tv_sf_or_City)
        holder.getView(R.id.view_line).visibility = if (position == 0) View.VISIBLE else View.GONE
        if (activity.selectedCityIndex == position) {
            textView.setTextColor(activity.resources.getColor(R.color.black))
        } else {
            textView.setTextColor(activity.resources.getColor(R.color.main_text9))
        }
        textView.text = "" + (activity.cityList.get(position) as CityJsonBean.DataBean.ListBean.CitiesListBean).city
        textView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity.selectedCityIndex = position
                // The district index is reset before the list is swapped, so an index left over
                // from the last city can't point past the new list's end. If the new city has no
                // districts, ConfirmAddressListener uses the city alone.
                activity.selectedAreaIndex = 0
                activity.areaList.clear()
                activity.areaList.addAll((activity.cityList.get(activity.selectedCityIndex) as CityJsonBean.DataBean.ListBean.CitiesListBean).areaList)
                notifyDataSetChanged()
                activity.cityAdapter.notifyDataSetChanged()
                // The district column is notified only after areaList is refilled, so it shows the
                // new city's districts.
                activity.areaAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.recy_left_item_layout
    }

}
