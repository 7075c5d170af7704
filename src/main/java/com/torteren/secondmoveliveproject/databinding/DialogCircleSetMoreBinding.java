package com.torteren.secondmoveliveproject.databinding;

import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;

/** The view binding of its layout, written as the generator would. */
public final class DialogCircleSetMoreBinding {
  public final LinearLayout rootView;
  public final TextView tvCancel;
  public final TextView tvVal1;

  /**
   * tvCancel and tvVal1 are both TextViews, so passing them swapped still compiles.
   */
  public DialogCircleSetMoreBinding(LinearLayout rootView, TextView tvCancel, TextView tvVal1) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvVal1 = tvVal1;
  }
}
