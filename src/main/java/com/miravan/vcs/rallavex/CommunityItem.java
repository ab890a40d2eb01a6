/*
 * Holds a registration id string paired with an integer status value.
 */
package com.miravan.vcs.rallavex;

public class CommunityItem {
    public CommunityItem(String regId, int st) {
        mRegId = regId;
        mStatus = st;
    }
    public String mRegId;
    public int mStatus;
}
