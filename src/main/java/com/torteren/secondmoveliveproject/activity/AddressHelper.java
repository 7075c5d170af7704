/*
 * Shows one prompt through DialogHelper. The action passed to it opens EditDataActivity from the
 * stored activity.
 */
package com.torteren.secondmoveliveproject.activity;

import android.app.Activity;
import android.content.Intent;

import com.torteren.secondmoveliveproject.activity.mine.EditDataActivity;
import com.torteren.secondmoveliveproject.utils.DialogHelper;

/** Asks for the address the profile lacks, on the profile editor. */
public class AddressHelper {
    private final Activity activity;

    public AddressHelper(Activity activity) {
        this.activity = activity;
    }

    public void showAddressDialog() {
        // When the action runs is decided by DialogHelper.
        DialogHelper.show(activity, "请完善您的所在地", () -> activity.startActivity(new Intent(activity, EditDataActivity.class)));
    }
}
