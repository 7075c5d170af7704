/*
 * Shows each circle of the caller's list as a name row and reports taps through an optional
 * listener. The adapter holds the list passed in, so the caller changes and notifies it directly.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.circle.CircleBean

class CircleListAdapter(private val activity: Activity, private val list: ArrayList<CircleBean>) :
    RecyclerView.Adapter<CircleListAdapter.Holder>() {

    var onItemClickListener: OnItemClickListener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tv_name)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(activity.layoutInflater.inflate(R.layout.item_circle_list, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val circle = list[position]
        holder.tvName.text = circle.name
        // The listener is read at tap time, so one set after binding still gets the tap; with none
        // set, a tap does nothing.
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(circle) }
    }

    override fun getItemCount() = list.size

    interface OnItemClickListener {
        fun onItemClick(circle: CircleBean)
    }
}
