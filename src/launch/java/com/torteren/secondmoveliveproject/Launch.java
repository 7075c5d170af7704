package com.torteren.secondmoveliveproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.Backend;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

/**
 * The start command: launches an activity inside Robolectric the way `am start` would, prints the
 * visible view tree and writes target/screenshots/&lt;name&gt;.png.
 *   mvn -q test-compile exec:exec@launch [-Dlaunch.activity=NAME] [-Dlaunch.extras=key=value,key=value]
 * NAME is an activity class (the manifest's launcher, MjMainActivity, when empty) or "circles", the example that shows
 * the circle dialogs and the two circle lists in a plain activity. It starts the backend stand-in and,
 * unless -Dlaunch.login=false, leaves the device logged in as the seed user 1001 (and, for a screen
 * other than the launcher, logged in to IM as the launcher would have).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    /**
     * The backend starts and logs in before any activity is built, so the first requests find the
     * token saved.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Backend backend = Backend.start();
        // Any value but "false", unset included, logs in.
        if (!"false".equals(System.getProperty("launch.login"))) backend.login(ctx, 1001);
        String name = System.getProperty("launch.activity", "");
        // "circles" returns here: no intent, no extras and no IM login.
        if (name.equals("circles")) {
            CircleExample.run();
            return;
        }
        // With an empty name this launcher intent is used as is, and its component gives the class
        // to build.
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (name.isBlank()) {
            name = intent.getComponent().getClassName();
        } else {
            // A named screen gets an explicit intent plus the IM login the launcher does. This
            // happens even with -Dlaunch.login=false.
            intent = new Intent(Intent.ACTION_MAIN).setClassName(ctx, name);
            String code = backend.userById(1001).get("tengxuncode").getAsString();
            // Both outcomes are ignored; the activity is built whether or not the IM login has
            // answered.
            V2TIMManager.getInstance().login(code, "sig-" + code, new V2TIMCallback() {
                public void onSuccess() {
                }

                public void onError(int code, String desc) {
                }
            });
        }
        // Pairs split at the first '='. "a=1,b=x=y" gives a="1" and b="x=y". A pair with no '=' or
        // a leading '=' is skipped, as is the single empty pair when unset. Every extra is a
        // String.
        for (String pair : System.getProperty("launch.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        // The name must be a fully qualified class name; the cast is unchecked, so nothing here
        // proves it is an activity.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        show(cls.getSimpleName(), activity.getWindow().getDecorView());
        // Only the latest dialog, and only while still showing, gets a second screenshot.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) show(cls.getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
    }

    /** Runs the main looper for two seconds of real time, so that the backend's replies are in. */
    static void settle() throws InterruptedException {
        // Each of the 100 rounds moves the looper clock 50 ms and sleeps 20 ms. That is 5 s of
        // looper time and 2 s of real time.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Prints the visible tree under the window's root and writes its screenshot. */
    static void show(String name, View root) throws Exception {
        System.out.println("Launched " + name);
        dump(root, "  ");
        // The root must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The name is the file name, so a second show with the same name overwrites the first.
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        // Invisible and gone views are left out together with everything under them.
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        // NO_ID is -1, so only set ids are looked up. An id with no resource entry throws and the
        // line is printed without one.
        if (v.getId() > 0) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (Exception ignored) {
            }
        }
        // This covers every TextView subclass too, such as Button and EditText.
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + " " + v.getWidth() + "x" + v.getHeight() + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    /**
     * Arguments are positional: activity, extras, login. A blank first argument keeps the
     * launcher. The exit code is 1 when the test failed.
     */
    public static void main(String[] args) {
        if (args.length > 0 && !args[0].isBlank()) System.setProperty("launch.activity", args[0]);
        if (args.length > 1) System.setProperty("launch.extras", args[1]);
        if (args.length > 2) System.setProperty("launch.login", args[2]);
        Result r = JUnitCore.runClasses(Launch.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
