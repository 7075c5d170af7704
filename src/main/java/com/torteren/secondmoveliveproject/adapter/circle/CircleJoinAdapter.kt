/*
 * Shows circles as cover-and-name rows; its Holder is also used by CircleCreateAdapter. setList
 * copies the given circles into the adapter's own list without notifying, so the caller must
 * notify afterwards. isJoinMode is read as each row binds, so switching it needs a rebind.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

/** The circles as cover and name; in join mode each also shows its member count. */
class CircleJoinAdapter(private val activity: Activity) : RecyclerView.Adapter<CircleJoinAdapter.Holder>() {

    var isJoinMode = false
    val list = ArrayList<CircleBean>()

    fun setList(circles: ArrayList<CircleBean>) {
        list.clear()
        list.addAll(circles)
    }

    /**
     * Looks its three views up once per inflated row; the row layout must contain all of them, or
     * construction fails on the non-null assertion.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val ivCover: ImageView = view.findViewById(R.id.iv_cover)!!
        val tvName: TextView = view.findViewById(R.id.tv_name)!!
        val tvCount: TextView = view.findViewById(R.id.tv_count)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(activity.layoutInflater.inflate(R.layout.item_circle_join, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val circle = list[position]
        ImageLoader.loadImage(activity, circle.cover, holder.ivCover)
        holder.tvName.text = circle.name
        holder.tvCount.text = "${circle.count}人"
        holder.tvCount.visibility = if (isJoinMode) View.VISIBLE else View.GONE
    }

    override fun getItemCount() = list.size
}
