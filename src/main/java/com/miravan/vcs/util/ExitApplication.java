package com.miravan.vcs.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Leaving the app from its first screens (back on the start or home screen, consent refused).
 */
public class ExitApplication {

    private static final ExitApplication instance = new ExitApplication();

    public static ExitApplication getInstance() {
        return instance;
    }

    /**
     * Shows the launcher and closes every task of the app, so all its activities finish (the
     * process itself is left to the system).
     */
    public void homeExit() {
        Context context = Utils.getApplicationContext();
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(home);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (ActivityManager.AppTask task : am.getAppTasks()) {
                task.finishAndRemoveTask();
            }
        }
    }
}
