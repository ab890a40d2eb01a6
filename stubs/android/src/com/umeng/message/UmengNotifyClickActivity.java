/*
 * Stand-in for the Umeng push SDK, which no registry serves: the activity a tapped push (or a
 * vendor push channel) opens. As the SDK does, it hands an intent that carries a push payload
 * (extra "body", the message JSON) to onMessage, from onCreate and onNewIntent; the call is posted
 * to the main thread so the subclass's onCreate finishes first.
 */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handOn(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handOn(intent);
    }

    private void handOn(final Intent intent) {
        if (intent != null && intent.getStringExtra("body") != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!isFinishing()) onMessage(intent);
            });
        }
    }

    public void onMessage(Intent intent) {
    }
}
