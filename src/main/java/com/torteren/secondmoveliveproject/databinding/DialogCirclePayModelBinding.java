/*
 * Holds the views of a pay-model dialog: a price field, a total field, an image checkbox with its
 * row and its text, an open-pay icon, and cancel and confirm texts. Each view is stored as given.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;

/** The view binding of its layout, written as the generator would. */
public final class DialogCirclePayModelBinding {
  public final LinearLayout rootView;
  public final CheckBox cbImage;
  public final EditText etPrice;
  public final EditText etTotal;
  public final ImageView ivOpenPay;
  public final LinearLayout llImage;
  public final TextView tvCancel;
  public final TextView tvConfirm;
  public final TextView tvTextImage;

  /**
   * The arguments are matched by position, and several share a type. Passing etTotal in place of
   * etPrice, or swapping the two TextViews, still compiles but wires the wrong view.
   */
  public DialogCirclePayModelBinding(LinearLayout rootView, CheckBox cbImage, EditText etPrice, EditText etTotal, ImageView ivOpenPay, LinearLayout llImage, TextView tvCancel, TextView tvConfirm, TextView tvTextImage) {
    this.rootView = rootView;
    this.cbImage = cbImage;
    this.etPrice = etPrice;
    this.etTotal = etTotal;
    this.ivOpenPay = ivOpenPay;
    this.llImage = llImage;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTextImage = tvTextImage;
  }
}
