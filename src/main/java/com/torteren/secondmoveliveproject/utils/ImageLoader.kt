package com.torteren.secondmoveliveproject.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads an image URL into a view. */
object ImageLoader {

    @JvmStatic
    fun loadImage(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * The same as loadImage under a shorter name.
     */
    @JvmStatic
    fun load(context: Context, url: String?, imageView: ImageView) = loadImage(context, url, imageView)

    @JvmStatic
    fun loadAvatar(context: Context, url: String?, imageView: ImageView) {
        // Cropped to a circle, so the avatar is round whatever the view's scale type.
        Glide.with(context).load(url).circleCrop().into(imageView)
    }

    /** An icon (a badge, a gift) keeps its whole shape inside the view. */
    @JvmStatic
    fun loadIcon(context: Context, url: String?, imageView: ImageView) {
        // fitCenter scales the whole image inside the view without cropping.
        Glide.with(context).load(url).fitCenter().into(imageView)
    }
}
