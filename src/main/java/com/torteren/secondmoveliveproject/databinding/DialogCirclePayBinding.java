/*
 * Holds the views of a pay-choice dialog: a title, a cancel text and three option rows. The
 * constructor stores each view it is given; it does no lookup and no null check.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;

/** The view binding of its layout, written as the generator would. */
public final class DialogCirclePayBinding {
  public final LinearLayout rootView;
  public final LinearLayout llForever;
  public final LinearLayout llMonth;
  public final LinearLayout llYear;
  public final TextView tvCancel;
  public final TextView tvTitle;

  public DialogCirclePayBinding(LinearLayout rootView, LinearLayout llForever, LinearLayout llMonth, LinearLayout llYear, TextView tvCancel, TextView tvTitle) {
    this.rootView = rootView;
    this.llForever = llForever;
    this.llMonth = llMonth;
    this.llYear = llYear;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }
}
