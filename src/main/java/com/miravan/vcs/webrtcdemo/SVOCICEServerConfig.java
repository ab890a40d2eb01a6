package com.miravan.vcs.webrtcdemo;

import java.util.ArrayList;

/**
 * ICE server (TURN or STUN) used for the peer connection: one uri with its credentials, plus the
 * STUN urls handed out with the MCU token.
 */
public class SVOCICEServerConfig {
    private String uri = "";
    private String username = "";
    private String password = "";
    private ArrayList<String> stuns = new ArrayList<>();

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setStuns(ArrayList<String> stuns) {
        this.stuns = stuns;
    }
}
