package com.torteren.secondmoveliveproject.databinding;

import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;

/** The view binding of its layout, written as the generator would. */
public final class DialogCircleSignInBinding {
  public final LinearLayout rootView;
  public final TextView tvConfirm;

  /**
   * The caller supplies the views; nothing here looks them up or checks for null.
   */
  public DialogCircleSignInBinding(LinearLayout rootView, TextView tvConfirm) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
  }
}
