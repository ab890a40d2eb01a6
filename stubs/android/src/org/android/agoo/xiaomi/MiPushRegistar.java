// Stand-in for Umeng's Xiaomi push channel, which no registry serves: no vendor channel exists
// here, so registering does nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }
}
