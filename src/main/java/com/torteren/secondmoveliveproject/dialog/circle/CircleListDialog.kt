/*
 * Shows a list of circle entries in an alert dialog. The constructor inflates the layout, builds
 * the binding by hand from the root and its recycler view, creates the dialog through DialogUtils,
 * and attaches an adapter over the given list with a vertical LinearLayoutManager.
 * setOnItemListener only forwards a click listener to that adapter, so it can be called any time
 * after construction.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.AlertDialog
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.LinearLayout
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.circle.CircleListAdapter
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.databinding.DialogCircleListBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

class CircleListDialog(private val activity: AppCompatActivity, arrayList: ArrayList<CircleBean>) {

    lateinit var dialog: AlertDialog

    private val binding : DialogCircleListBinding
    private val adapter : CircleListAdapter

    init {
        val view: View  = activity.layoutInflater.inflate(R.layout.dialog_circle_list, null, false)
        // Construction fails here if the layout has no rv_circle view, before any dialog is
        // created.
        val rvCircle = view.findViewById<RecyclerView>(R.id.rv_circle)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_circle)
            )

        // The cast requires the layout root to be a LinearLayout; any other root throws
        // ClassCastException.
        binding = DialogCircleListBinding(view as LinearLayout, rvCircle)

        dialog = DialogUtils.createAlertDialog(activity, binding.rootView, 20, true)

        adapter = CircleListAdapter(activity, arrayList)
        binding.rvCircle.layoutManager = LinearLayoutManager(activity)
        binding.rvCircle.adapter = adapter
    }

    fun setOnItemListener(onItemClickListener: CircleListAdapter.OnItemClickListener) {
        // Replaces any listener set earlier, since the adapter holds a single listener.
        adapter.onItemClickListener = onItemClickListener
    }

}
