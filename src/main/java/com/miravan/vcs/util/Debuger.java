package com.miravan.vcs.util;

/**
 * Developer traces of XMPP and meeting-room events: always logged, shown as a toast only while
 * DEBUG is on.
 */
public class Debuger {

    public static boolean DEBUG = false;

    public static void toast(String msg) {
        LogUtil.d("Debuger", msg);
        if (DEBUG) {
            Utils.showToast(msg);
        }
    }
}
