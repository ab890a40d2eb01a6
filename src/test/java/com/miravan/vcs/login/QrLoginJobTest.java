/*
 * Scans a login QR code from the home tab and confirms that login. The test stores the server's QR
 * text in shared preferences under SCAN_RESULT for CaptureActivity to return, clicks the title bar
 * action found by its TitleBar.Action tag, hands the scanner's result back to HomeActivity, and
 * confirms on QRCodeLoginConfirmActivity.
 */
package com.miravan.vcs.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.gym.zxingdemo.zxing.app.CaptureActivity;
import com.miravan.vcs.AppTestBase;
import com.miravan.vcs.R;
import com.miravan.vcs.modules.fragment_home.HomeFragment;
import com.miravan.vcs.modules.login.QRCodeLoginConfirmActivity;
import com.miravan.vcs.modules.other.HomeActivity;
import com.miravan.vcs.widget.TitleBar;

import org.junit.Test;

/** The home tab's scan action reads a PC's login QR code, and the phone confirms that login. */
public class QrLoginJobTest extends AppTestBase {

    /**
     * Depth-first search for the first view tagged with a TitleBar.Action; returns null when no
     * view in the tree carries one.
     */
    private static View action(View v) {
        if (v.getTag() instanceof TitleBar.Action) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View a = action(((ViewGroup) v).getChildAt(i));
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void scannedQrLoginIsConfirmedFromHome() throws Exception {
        login("13800000003", "abc12345");
        HomeActivity home = launch(HomeActivity.class, new Intent());
        String qr = server.qrLoginText(3);
        app().getSharedPreferences("capture_standin", Context.MODE_PRIVATE).edit().putString("SCAN_RESULT", qr).commit();
        HomeFragment tab = (HomeFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        action(tab.titleBar).performClick();
        CaptureActivity scanner = next(CaptureActivity.class);
        // Nothing delivers the scanner's result here, so it is fed to home by hand, as
        // onActivityResult would receive it.
        shadowOf(home).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        QRCodeLoginConfirmActivity confirm = next(QRCodeLoginConfirmActivity.class);
        // The confirm screen reports the scan to the server before the user confirms.
        waitUntil("the scan notice", () -> !server.events("qrScan").isEmpty());
        confirm.findViewById(R.id.btn_confirm_login).performClick();
        waitUntil("the confirmation", confirm::isFinishing);
        JsonObject done = server.events("qrLogin").get(0);
        assertEquals(1003, done.get("userId").getAsInt());
        // The QR text must be the server's qrlogin URL with type 3 and the uuid the confirmation
        // carried, which ties the confirmed login to the scanned code.
        assertEquals(qr, server.baseUrl() + "/qrlogin?type=3&uid=" + done.get("uuid").getAsString());
    }
}
