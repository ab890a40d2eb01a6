/*
 * Stand-in for the zxingdemo scanner, which no registry serves and which needs a camera. It
 * "scans" the text given in the intent extra "SCAN_RESULT", or else the one in SharedPreferences
 * "capture_standin" key "SCAN_RESULT", returns it as RESULT_OK with extra "SCAN_RESULT" (what the
 * callers read) and finishes; with no text it returns RESULT_CANCELED.
 */
package com.gym.zxingdemo.zxing.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    public static final String SCAN_RESULT = "SCAN_RESULT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra(SCAN_RESULT);
        if (text == null) {
            text = getSharedPreferences("capture_standin", Context.MODE_PRIVATE).getString(SCAN_RESULT, null);
        }
        if (text == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(SCAN_RESULT, text));
        }
        finish();
    }
}
