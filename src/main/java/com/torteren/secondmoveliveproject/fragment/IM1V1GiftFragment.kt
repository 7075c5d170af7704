/*
 * A gift dialog for one user. The caller sets the target with setUserid and then shows the dialog.
 * The view is a single padded TextView naming the user id.
 */
package com.torteren.secondmoveliveproject.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** The gift panel, aimed at one user (id and IM id) from the screen [from] names. */
class IM1V1GiftFragment : DialogFragment() {
    var userid: String? = null
    var imId: String? = null
    var from: String? = null

    /**
     * Call this before the view is created, because onCreateView reads userid into its text. If it
     * is never called, the Kotlin template writes "null" there.
     */
    fun setUserid(userid: String, imId: String, from: String) {
        this.userid = userid
        this.imId = imId
        this.from = from
    }

    /**
     * Always uses the tag "gift", which is the tag the fragment manager lists it under.
     */
    fun show(manager: FragmentManager) = show(manager, "gift")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { text = "送礼物给 $userid"; setPadding(48, 48, 48, 48) }
}
