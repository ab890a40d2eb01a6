// Stand-in for Umeng's Huawei push channel, which no registry serves: no vendor channel exists
// here, so registering does nothing.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
