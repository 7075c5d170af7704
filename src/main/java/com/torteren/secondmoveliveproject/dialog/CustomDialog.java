package com.torteren.secondmoveliveproject.dialog;

import android.content.Context;
import android.view.Window;

/** A dialog showing a layout of its own. */
public class CustomDialog extends android.app.Dialog {

    public CustomDialog(Context context, int layoutId) {
        super(context);
        // Must come before setContentView, as window features cannot be requested once content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
    }
}
