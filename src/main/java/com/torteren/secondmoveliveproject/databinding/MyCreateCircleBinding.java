/*
 * bind is the only way in, because the constructor is private. It wraps a FrameLayout root
 * together with the refresh layout and the list it finds beneath it.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;

/** The view binding of fragment_my_create_circle, written as the generator would. */
public final class MyCreateCircleBinding {
  public final FrameLayout rootView;
  public final SmartRefreshLayout refreshLayout;
  public final RecyclerView recyclerView;

  private MyCreateCircleBinding(FrameLayout rootView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  public static MyCreateCircleBinding bind(View rootView) {
    // A root that is not a FrameLayout throws on the cast. A missing id leaves its field null.
    return new MyCreateCircleBinding((FrameLayout) rootView, rootView.findViewById(R.id.refreshLayout),
        rootView.findViewById(R.id.recyclerView));
  }
}
