/*
 * Extends the app's base list adapter with one item layout per photo URL. isVip is read at bind
 * time, so a change only shows after the list is rebound.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.app.Activity;
import android.view.View;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.utils.ImageLoader;

import java.util.ArrayList;

/** A user's photos in a row; a viewer who is not a VIP sees only the first, the others locked. */
public class PhotoAdapter extends BaseRecyclerAdapter<String> {

    public boolean isVip;

    public PhotoAdapter(Activity activity, ArrayList<String> photos) {
        super(activity, photos);
    }

    @Override
    public void onBind(BaseViewHolder holder, int position) {
        // With isVip false and three photos, positions 1 and 2 show the lock and an empty image,
        // and position 0 loads normally.
        boolean locked = !isVip && position > 0;
        holder.getView(R.id.tv_lock).setVisibility(locked ? View.VISIBLE : View.GONE);
        if (locked) {
            // The image is cleared rather than left as is, because a recycled holder would
            // otherwise keep a photo bound earlier.
            holder.getImageView(R.id.iv_photo).setImageDrawable(null);
        } else {
            ImageLoader.loadImage(context, list.get(position), holder.getImageView(R.id.iv_photo));
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_photo;
    }
}
