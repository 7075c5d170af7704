/*
 * Lists the user's own circles with CircleJoinAdapter's holder and row layout. setList replaces
 * the contents in place but does not notify, so the rows only redraw once the caller notifies the
 * adapter. A row with isCreate set hides cover and count and shows the create label. Every other
 * row sets both views back to visible, which is needed because holders are recycled between the
 * two kinds of row.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

/** The user's own circles, one row each; the [CircleBean.isCreate] row is the "create" entry. */
class CircleCreateAdapter(private val activity: Activity) : RecyclerView.Adapter<CircleJoinAdapter.Holder>() {

    val list = ArrayList<CircleBean>()

    fun setList(circles: ArrayList<CircleBean>) {
        list.clear()
        list.addAll(circles)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CircleJoinAdapter.Holder(activity.layoutInflater.inflate(R.layout.item_circle_join, parent, false))

    override fun onBindViewHolder(holder: CircleJoinAdapter.Holder, position: Int) {
        val circle = list[position]
        if (circle.isCreate) {
            holder.ivCover.visibility = View.GONE
            holder.tvName.text = "+ 创建圈子"
            holder.tvCount.visibility = View.GONE
        } else {
            holder.ivCover.visibility = View.VISIBLE
            ImageLoader.loadImage(activity, circle.cover, holder.ivCover)
            holder.tvName.text = circle.name
            holder.tvCount.visibility = View.VISIBLE
            holder.tvCount.text = "${circle.count}人"
        }
    }

    override fun getItemCount() = list.size
}
