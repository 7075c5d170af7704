package com.torteren.secondmoveliveproject.databinding;

import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;

/** The view binding of its layout, written as the generator would. */
public final class DialogCircleListBinding {
  public final LinearLayout rootView;
  public final RecyclerView rvCircle;

  /**
   * Views are passed in, not looked up, so the caller must find each one.
   */
  public DialogCircleListBinding(LinearLayout rootView, RecyclerView rvCircle) {
    this.rootView = rootView;
    this.rvCircle = rvCircle;
  }
}
