// Stand-in for the Umeng share SDK, which no registry serves: its global debug switch.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
