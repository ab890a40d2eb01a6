package com.miravan.vcs.modules.other;

import com.miravan.vcs.util.Debuger;
import com.miravan.vcs.util.LogUtil;

import org.jivesoftware.smackx.muc.ParticipantStatusListener;

/**
 * Smack room listener that only logs each participant event and shows it as a debug toast; it
 * keeps no state. Each toast ends with its own number, from #301 to #315, so events can be told
 * apart on screen.
 */
public class MyParticipantStatusListener implements ParticipantStatusListener {

    /**
     * Log tag used by every callback here; filter on it to follow room events.
     */
    private static final String TAG = "aaa_xmpp";

    @Override
    public void joined(String s) {
        String msg = "joined(): " + s;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #301");
    }

    @Override
    public void left(String s) {
        String msg = "left(): " + s;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #302");
    }

    @Override
    public void kicked(String s, String s1, String s2) {
        // The three arguments are joined with single spaces in the order received. A null argument
        // prints as "null" and does not throw.
        String msg = "kicked(): " + s + " " + s1 + " " + s2;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #303");
    }

    @Override
    public void voiceGranted(String s) {
        String msg = "voiceGranted(): " + s;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #304");
    }

    @Override
    public void voiceRevoked(String s) {
        String msg = "voiceRevoked(): " + s;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #305");
    }

    @Override
    public void banned(String s, String s1, String s2) {
        // Same layout as kicked(): the three arguments are joined with spaces.
        String msg = "banned(): " + s + " " + s1 + " " + s2;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #306");
    }

    @Override
    public void membershipGranted(String s) {
        String msg = "membershipGranted(): " + s;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #307");
    }

    @Override
    public void membershipRevoked(String s) {
        String msg = "membershipRevoked(): " + s;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #308");
    }

    @Override
    public void moderatorGranted(String s) {
        String msg = "moderatorGranted(): " + s;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #309");
    }

    @Override
    public void moderatorRevoked(String s) {
        String msg = "moderatorRevoked(): " + s;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #310");
    }

    @Override
    public void ownershipGranted(String s) {
        String msg = "ownershipGranted(): " + s;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #311");
    }

    @Override
    public void ownershipRevoked(String s) {
        String msg = "ownershipRevoked(): " + s;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #312");
    }

    @Override
    public void adminGranted(String s) {
        String msg = "adminGranted(): " + s;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #313");
    }

    @Override
    public void adminRevoked(String s) {
        String msg = "adminRevoked(): " + s;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #314");
    }

    @Override
    public void nicknameChanged(String s, String s1) {
        // Both the old and the new value are printed, separated by one space.
        String msg = "nicknameChanged(): " + s + " " + s1;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #315");
    }

}
