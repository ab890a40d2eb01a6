// Stand-in for the Umeng push SDK, which no registry serves: called when a push notification is
// tapped. The base class does nothing (no after-open action exists here).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void handleMessage(Context context, UMessage msg) {
    }
}
