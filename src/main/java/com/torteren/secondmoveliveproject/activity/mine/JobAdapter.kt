/*
 * Shows the job column of the job popup from EditDataActivity.jobList, which WorkAdapter refills
 * when a category is tapped. The row at selectedJobIndex is black and the rest are main_text9.
 * Tapping a row makes it the selection that ConfirmWorkListener later submits.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Context
import android.view.View
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder
import com.torteren.secondmoveliveproject.bean.EditDataWorkBean

class JobAdapter(private val activity: EditDataActivity,
                 context: Context?,
                 list: MutableList<Any>?) :
        BaseRecyclerAdapter<Any>(context, list) {

    override fun onBind(holder: BaseViewHolder, position: Int) {
        val textView = holder.getTextView(R.id.tv_sf_or_City)
        // Only the first row shows the divider.
        holder.getView(R.id.view_line).visibility = if (position == 0) View.VISIBLE else View.GONE
        if (activity.selectedJobIndex == position) {
            textView.setTextColor(activity.resources.getColor(R.color.black))
        } else {
            textView.setTextColor(activity.resources.getColor(R.color.main_text9))
        }
        textView.text = "" + (activity.jobList.get(position) as EditDataWorkBean.DataBean.ZhiyeListBean).name
        textView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity.selectedJobIndex = position
                // Every row is redrawn so the old highlight clears. Nothing is submitted until the
                // confirm button is pressed.
                notifyDataSetChanged()
            }
        })
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.recy_left_item_layout
    }

}
