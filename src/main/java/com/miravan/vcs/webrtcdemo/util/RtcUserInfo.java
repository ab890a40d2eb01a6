/*
 * Fills the UserInfo singleton with call settings: MCU server URL, user, room, pin and ICE server
 * credentials. The URL comes from the Hawk key "hole_base_url" if present, else a staging default.
 * setRtcUserBaseUrl writes that key, so it must run before setRtcUserInfo to take effect.
 */
package com.miravan.vcs.webrtcdemo.util;

import com.orhanobut.hawk.Hawk;
import com.miravan.vcs.webrtcdemo.SVOCICEServerConfig;
import com.miravan.vcs.webrtcdemo.UserInfo;

public class RtcUserInfo {
    public static void setRtcUserInfo(String username,String roomNum, String pin, String uri, String userName, String password) {
        if (Hawk.contains("hole_base_url")) {
            String url = Hawk.get("hole_base_url");
            UserInfo.getInstance().setMcuServerURL(url);
        } else {
            UserInfo.getInstance().setMcuServerURL("https://staging.example");
        }

        UserInfo.getInstance().setUsername(username);
        UserInfo.getInstance().setRoomNumber(roomNum);
        UserInfo.getInstance().setPin(pin);
        // The existing ICE config object is changed in place and then set back.
        SVOCICEServerConfig ice = UserInfo.getInstance().getIceServerConfig();
        ice.setUri(uri);
        ice.setPassword( password);
        // The ICE login is userName; the first parameter, username, is the room user.
        ice.setUsername(userName);
        UserInfo.getInstance().setIceServerConfig(ice);
    }
    public static void setRtcUserBaseUrl(String baseUrl){
        Hawk.put("hole_base_url", baseUrl);
    }
}
