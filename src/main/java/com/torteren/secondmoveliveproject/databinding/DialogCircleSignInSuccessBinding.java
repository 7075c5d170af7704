package com.torteren.secondmoveliveproject.databinding;

import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;

/** The view binding of its layout, written as the generator would. */
public final class DialogCircleSignInSuccessBinding {
  public final LinearLayout rootView;
  public final TextView tvConfirm;
  public final TextView tvDiamondNumber;

  /**
   * tvConfirm and tvDiamondNumber are both TextViews; their order in the call decides which is
   * which.
   */
  public DialogCircleSignInSuccessBinding(LinearLayout rootView, TextView tvConfirm, TextView tvDiamondNumber) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvDiamondNumber = tvDiamondNumber;
  }
}
