// Stand-in for the Umeng push SDK, which no registry serves: called when a push notification is
// tapped. As the SDK's default after-open action ("go_app"), the base class opens the app through
// its launcher intent.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void handleMessage(Context context, UMessage msg) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }
}
