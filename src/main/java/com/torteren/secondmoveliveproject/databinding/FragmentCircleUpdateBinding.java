/*
 * The constructor is private, so bind is the only way to get an instance. bind finds the refresh
 * layout, the list and the empty view under the root, and the root must itself be a FrameLayout.
 * After that, callers reach the views through the final fields.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;

/** The view binding of fragment_msg_circle_update, written as the generator would. */
public final class FragmentCircleUpdateBinding {
  public final FrameLayout rootView;
  public final SmartRefreshLayout refreshLayout;
  public final RecyclerView recyclerView;
  public final TextView emptyView;

  private FragmentCircleUpdateBinding(FrameLayout rootView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TextView emptyView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  public static FragmentCircleUpdateBinding bind(View rootView) {
    // The cast throws ClassCastException when the root is not a FrameLayout. findViewById returns
    // null for an id that the layout lacks, and that null is stored without a check.
    return new FragmentCircleUpdateBinding((FrameLayout) rootView, rootView.findViewById(R.id.refreshLayout),
        rootView.findViewById(R.id.recyclerView), rootView.findViewById(R.id.emptyView));
  }
}
