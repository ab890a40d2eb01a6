// Stand-in for the Umeng share SDK, which no registry serves: no platform SDK is reached here, so
// the platform keys are not needed.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
