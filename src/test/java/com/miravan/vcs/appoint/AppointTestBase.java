package com.miravan.vcs.appoint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.miravan.vcs.AppTestBase;
import com.miravan.vcs.modules.call.CallActivity;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Helpers of the appointment, join and live tests. */
abstract class AppointTestBase extends AppTestBase {

    static String text(Activity a) {
        return visibleText(a.getWindow().getDecorView());
    }

    /** Lets the main looper's clock pass a frame (ButterKnife takes one click a frame). */
    static void idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Lets the network and the main looper run for a second. */
    static void settle() {
        long end = System.currentTimeMillis() + 1000;
        waitUntil("a second", () -> System.currentTimeMillis() > end);
    }

    /** Clicks the row at the position once the list has laid it out. */
    static void clickRow(RecyclerView list, int position) {
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Presses Enter in a search box, as the keyboard's search key does. */
    static void pressEnter(TextView box) {
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Waits for the call screen that a join opens (past what the home screen starts) and checks its room. */
    static void assertCallOpens(String room) {
        Intent[] started = new Intent[1];
        waitUntil("the call screen", () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null
                && started[0].getComponent() != null && started[0].getComponent().getClassName().equals(CallActivity.class.getName()));
        assertEquals(room, started[0].getStringExtra("appointmentName"));
    }
}
