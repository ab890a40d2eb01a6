/*
 * One lazily created instance per process holds the meeting session. RestClient reads the MCU
 * server url from it to complete relative urls, and the token and pin to set request headers, so
 * these must be set before such requests go out.
 */
package com.miravan.vcs.webrtcdemo;

/**
 * The one meeting session of the process: MCU server, room, login and the ids the MCU hands out
 * (token, participant, call and presentation uuids). Ids start empty, never null.
 */
public class UserInfo {
    /**
     * volatile lets the unlocked check in getInstance see the instance only once it is fully
     * constructed.
     */
    private static volatile UserInfo instance;

    /**
     * Empty until set, and RestClient then turns a relative url such as "token" into "/token",
     * which fails to parse and reaches the failure callback.
     */
    private String mcuServerURL = "";
    private String username = "";
    private String roomNumber = "";
    private String pin = "";
    /**
     * While this is empty, RestClient sends no token header, and the same holds for pin.
     */
    private String token = "";
    private String participantsUUID = "";
    private String callUUID = "";
    private String presentationUUID = "";
    /**
     * Starts as an empty config (empty uri, username and password) rather than null.
     */
    private SVOCICEServerConfig iceServerConfig = new SVOCICEServerConfig();

    private UserInfo() {
    }

    public static UserInfo getInstance() {
        // Checked once without the lock so later calls skip synchronization, and again inside it
        // so two threads racing here still create only one instance.
        if (instance == null) {
            synchronized (UserInfo.class) {
                if (instance == null) {
                    instance = new UserInfo();
                }
            }
        }
        return instance;
    }

    public String getMcuServerURL() {
        return mcuServerURL;
    }

    public void setMcuServerURL(String mcuServerURL) {
        this.mcuServerURL = mcuServerURL;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getParticipantsUUID() {
        return participantsUUID;
    }

    public void setParticipantsUUID(String participantsUUID) {
        this.participantsUUID = participantsUUID;
    }

    public String getCallUUID() {
        return callUUID;
    }

    public void setCallUUID(String callUUID) {
        this.callUUID = callUUID;
    }

    public String getPresentationUUID() {
        return presentationUUID;
    }

    public void setPresentationUUID(String presentationUUID) {
        this.presentationUUID = presentationUUID;
    }

    public SVOCICEServerConfig getIceServerConfig() {
        return iceServerConfig;
    }

    public void setIceServerConfig(SVOCICEServerConfig iceServerConfig) {
        this.iceServerConfig = iceServerConfig;
    }
}
