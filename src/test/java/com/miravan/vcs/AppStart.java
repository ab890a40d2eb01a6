/*
 * Runs the app under Robolectric the way the device launcher would. It optionally stores a login
 * first, starts the manifest's launch activity, advances the main looper past the splash delay,
 * and then brings up whichever activity was started next. It prints that activity's visible text
 * and saves a PNG of it, with any showing dialog drawn on top.
 */
package com.miravan.vcs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command's launcher (build/start.sh), not a test: launches the manifest's LAUNCHER
 * activity as Android does, lets the splash delay pass, prints the activity that shows and its
 * visible text, and saves a screenshot to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        // With the system property start.mode set to "login", a fixed test account's login is
        // stored before launch.
        if ("login".equals(System.getProperty("start.mode"))) {
            login("13800000001", "abc12345");
        }
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity splash = launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        System.out.println("launched " + splash.getClass().getName());
        // Moves the main looper's clock on by 3 seconds, so work posted with a delay up to then
        // runs.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Activity shown = next();
        // The condition always holds, so this runs exactly one idle pass of the main looper.
        waitUntil("the screen to settle", () -> true);
        View root = shown.getWindow().getDecorView();
        System.out.println("showing " + shown.getClass().getName() + "\n" + visibleText(root));
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        root.draw(canvas);
        Dialog dialog = shownDialog();
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            System.out.println("dialog\n" + visibleText(d));
            // Centres the dialog's decor view over the screen before drawing it into the same
            // bitmap.
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // The file is named after the activity, so a later run that ends on the same screen
        // overwrites it.
        File file = new File(dir, shown.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file.getAbsolutePath());
    }
}
