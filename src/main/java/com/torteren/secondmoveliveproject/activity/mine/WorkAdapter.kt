/*
 * Shows the category column of the job popup from EditDataActivity.workList. Tapping a category
 * makes it the selection, empties activity.jobList and refills it with that category's zhiyeList.
 * It also resets selectedJobIndex to 0, so the first job is preselected for JobAdapter and
 * ConfirmWorkListener.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Context
import android.view.View
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder

class WorkAdapter(private val activity: EditDataActivity,
                  context: Context?,
                  list: MutableList<Any>?) :
        BaseRecyclerAdapter<Any>(context, list) {

    override fun onBind(holder: BaseViewHolder, position: Int) {
        val textView = holder.getTextView(R.id.tv_sf_or_City)
        textView.setText("" + activity.workList.get(position).name)
        holder.getView(R.id.view_line).visibility = if (position == 0) View.VISIBLE else View.GONE
        if (activity.selectedWorkIndex == position) {
            textView.setTextColor(activity.resources.getColor(R.color.black))
        } else {
            textView.setTextColor(activity.resources.getColor(R.color.main_text9))
        }
        textView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // jobList is cleared before the new jobs are added, so it holds only the tapped
                // category's jobs. For example, tapping a category with 3 jobs leaves exactly 3.
                activity.jobList.clear()
                activity.selectedJobIndex = 0
                activity.selectedWorkIndex = position
                activity.jobList.addAll(activity.workList[position].zhiyeList)
                notifyDataSetChanged()
                activity.workAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.recy_left_item_layout
    }

}
