/*
 * Binds each string of the given list to one inflated tag view, whose root must be a TextView
 * because onBindViewHolder casts itemView directly. The adapter keeps the caller's list object
 * rather than a copy, so later changes show once the caller notifies the adapter.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;

import java.util.List;

/** A user's profile tags, one chip each. */
public class PersonalInfoAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final List<String> tags;

    public PersonalInfoAdapter(List<String> tags) {
        this.tags = tags;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(tags.get(position));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }
}
