/*
 * Builds an alert with a message and one confirm button, then shows it. The dialog it returns is
 * already on screen, and a tap on the button calls the listener.
 */
package com.torteren.secondmoveliveproject.utils;

import android.app.AlertDialog;
import android.content.Context;

/** A prompt with one button. */
public class DialogHelper {

    public interface ActionListener {
        void onOk();
    }

    public static AlertDialog show(Context context, String message, ActionListener listener) {
        return new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> listener.onOk()).show();
    }
}
