/*
 * Draws the circle dialogs and circle lists without the screens that would open them. run builds
 * three sample circles and a sample request, then hands each dialog and fragment to one of the two
 * show overloads. All dialogs share the activity built in run and are shown and dismissed one
 * after another, so each capture holds a single dialog window. Each fragment gets a fresh activity
 * of its own. Both overloads end in Launch.show, which prints the visible view tree and writes a
 * PNG named after the first argument.
 */
package com.torteren.secondmoveliveproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.torteren.secondmoveliveproject.bean.circle.CircleBean;
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicRequest;
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean;
import com.torteren.secondmoveliveproject.dialog.circle.CircleListDialog;
import com.torteren.secondmoveliveproject.dialog.circle.CirclePayDialog;
import com.torteren.secondmoveliveproject.dialog.circle.CirclePayModelDialog;
import com.torteren.secondmoveliveproject.dialog.circle.CircleSetMoreDialog;
import com.torteren.secondmoveliveproject.dialog.circle.CircleSignInDialog;
import com.torteren.secondmoveliveproject.dialog.circle.CircleSignInSuccessDialog;
import com.torteren.secondmoveliveproject.fragment.circle.CircleJoinFragment;
import com.torteren.secondmoveliveproject.fragment.circle.MyCreateCircleFragment;

import org.robolectric.Robolectric;

import java.util.ArrayList;

/**
 * The example for screens the app does not hold yet: a plain activity (the host's part) shows each
 * circle dialog in turn, then each circle list, and each one is printed and drawn.
 */
final class CircleExample {

    static void run() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArrayList<CircleBean> circles = new ArrayList<>();
        // Three named circles give the list dialog more than one row to draw. No other field of
        // CircleBean is set.
        for (String name : new String[]{"户外徒步圈", "读书会", "摄影爱好者"}) {
            CircleBean circle = new CircleBean();
            circle.setName(name);
            circles.add(circle);
        }
        CircleDynamicRequest request = new CircleDynamicRequest();
        // Fills the request's money fields with sample values, so CirclePayDialog has amounts to
        // show.
        request.setMoney(1);
        request.setMoneyNum("10");
        request.setMoneyimage(1);
        request.setMoneyimageNum("3");
        show("CircleListDialog", new CircleListDialog(host, circles).dialog);
        show("CirclePayDialog", new CirclePayDialog(host, request).dialog);
        show("CirclePayModelDialog", new CirclePayModelDialog(host).dialog);
        show("CircleSetMoreDialog", new CircleSetMoreDialog(host).dialog);
        show("CircleSignInDialog", new CircleSignInDialog(host, new CircleSignInInfoBean()).dialog);
        show("CircleSignInSuccessDialog", new CircleSignInSuccessDialog(host, "+20钻石").dialog);
        show("CircleJoinFragment", new CircleJoinFragment());
        show("MyCreateCircleFragment", new MyCreateCircleFragment());
    }

    private static void show(String name, Fragment fragment) throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment and builds its view at once, so the tree exists before
        // settle runs posted work and backend replies.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Launch.settle();
        Launch.show(name, host.getWindow().getDecorView());
    }

    private static void show(String name, Dialog dialog) throws Exception {
        dialog.show();
        // Idling the main looper runs the work that show posted, such as layout, before the window
        // is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        Launch.show(name, dialog.getWindow().getDecorView());
        dialog.dismiss();
    }
}
