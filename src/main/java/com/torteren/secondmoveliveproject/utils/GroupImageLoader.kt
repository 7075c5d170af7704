/*
 * Builds a cover from up to four head URLs. With zero heads or one, the view loads that single URL
 * directly. With more, each head loads on its own into one quarter of a 120x120 bitmap. The bitmap
 * is set on the view once every load has reported, whether it succeeded or failed.
 */
package com.torteren.secondmoveliveproject.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** A group's cover drawn from its members' heads: one fills it, up to four share it as a 2x2 grid. */
object GroupImageLoader {

    private const val SIZE = 120

    @JvmStatic
    fun loadGroupCover(groupHeads: List<String>?, view: ImageFilterView) {
        // A null list counts as empty, and any heads past the fourth are dropped, so the grid
        // never needs more than four cells.
        val heads = groupHeads.orEmpty().take(4)
        if (heads.size <= 1) {
            // An empty list passes a null URL here.
            ImageLoader.loadImage(view.context, heads.firstOrNull(), view)
            return
        }
        val cover = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(cover)
        // Each head fills a 60x60 quarter.
        val cell = SIZE / 2
        var drawn = 0
        heads.forEachIndexed { i, url ->
            Glide.with(view.context).asBitmap().load(url).into(object : CustomTarget<Bitmap>(cell, cell) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Index to cell: 0 goes to (0,0), 1 to (60,0), 2 to (0,60) and 3 to (60,60).
                    // With three heads, the bottom-right quarter stays transparent.
                    val left = i % 2 * cell
                    val top = i / 2 * cell
                    canvas.drawBitmap(resource, null, Rect(left, top, left + cell, top + cell), null)
                    // drawn counts successes and failures alike, so the cover is set once the last
                    // report arrives, in whatever order the loads finish. A failed head leaves its
                    // quarter blank.
                    if (++drawn == heads.size) view.setImageBitmap(cover)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    if (++drawn == heads.size) view.setImageBitmap(cover)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
    }
}
