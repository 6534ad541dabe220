/*
 * Runs the app once under Robolectric the way the launcher would and prints a text view of its
 * first screen; it asserts nothing. It starts a BackendServer on the data folder, passes its gRPC
 * address on as the backend.address system property, and finds the launcher activity through the
 * package manager's launch intent. After setting up that activity, it runs the main looper for a
 * while and then walks the view tree with print.
 */
package com.quatanix;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;


import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: Android's way under Robolectric (the Application from the manifest, then the launcher
 * activity), with the backend stand-in on loopback serving the folder in -Dbackend.data (default
 * stubs/backend/data). Prints what the screen shows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The backend.data property overrides the folder, and the relative default is resolved
        // against the working directory.
        File data = new File(System.getProperty("backend.data", "stubs/backend/data"));
        // try-with-resources closes the server when the run ends, also when it fails.
        try (BackendServer backend = new BackendServer(data, 0, 0)) {
            // The address is known only once the server is up, so it is published before the
            // activity is created.
            System.setProperty("backend.address", backend.grpcAddress());
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.quatanix");
            // asSubclass throws ClassCastException if the launch component is not an Activity.
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("== " + RuntimeEnvironment.getApplication().getClass().getName()
                    + " started, opening " + launcher.getName() + " (backend " + data + ")");
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // let the first refresh from the backend arrive and be shown
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(30);
            }
            System.out.println("== screen");
            print(activity.getWindow().getDecorView(), "");
        }
    }

    private static void print(View view, String indent) {
        // Prints one line per visible view, depth first, with two more spaces per level. A view
        // that is not VISIBLE hides its whole subtree because the method returns before recursing.
        // EditText and Button are tested before TextView because both extend it. A TextView with
        // no text prints nothing, but its children are still printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println(indent + "[page] " + ((WebView) view).getUrl());
        } else if (view instanceof EditText) {
            EditText input = (EditText) view;
            System.out.println(indent + "[input" + (input.isEnabled() ? "" : ", disabled") + "] "
                    + input.getHint() + ": " + input.getText());
        } else if (view instanceof Button) {
            System.out.println(indent + "[button] " + ((Button) view).getText());
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
