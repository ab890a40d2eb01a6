/*
 * Reports each Smack multi-user chat participant event. It builds a text message from the callback
 * name and its arguments, writes it to the debug log under one shared tag and shows it as a toast
 * through Debuger. Each callback appends its own suffix, #301 through #315 in declaration order,
 * so a toast can be matched to the event that raised it. No state is kept between calls, so the
 * callbacks can fire in any order.
 */
package com.miravan.vcs.modules.other;

import com.miravan.vcs.util.Debuger;
import com.miravan.vcs.util.LogUtil;

import org.jivesoftware.smackx.muc.ParticipantStatusListener;

public class MyParticipantStatusListener implements ParticipantStatusListener {

    /**
     * One tag for all fifteen callbacks, so filtering the log by it shows the whole participant
     * event stream.
     */
    private static final String TAG = "aaa_xmpp";

    @Override
    public void joined(String participant) {
        String msg = "joined(): " + participant;
        LogUtil.d(TAG, msg);
        // The log line has no suffix; only the toast gets the numbered code, appended after the
        // logged text.
        Debuger.toast(msg + " #301");
    }

    @Override
    public void left(String participant) {
        String msg = "left(): " + participant;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #302");
    }

    @Override
    public void kicked(String participant, String actor, String reason) {
        // Arguments are joined with single spaces, and string concatenation prints a null actor or
        // reason as the word null, for example "kicked(): p null null".
        String msg = "kicked(): " + participant + " " + actor + " " + reason;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #303");
    }

    @Override
    public void voiceGranted(String participant) {
        String msg = "voiceGranted(): " + participant;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #304");
    }

    @Override
    public void voiceRevoked(String participant) {
        String msg = "voiceRevoked(): " + participant;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #305");
    }

    @Override
    public void banned(String participant, String actor, String reason) {
        // Same layout as kicked, so a ban with no stated reason ends in " null" before the #306
        // suffix.
        String msg = "banned(): " + participant + " " + actor + " " + reason;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #306");
    }

    @Override
    public void membershipGranted(String participant) {
        String msg = "membershipGranted(): " + participant;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #307");
    }

    @Override
    public void membershipRevoked(String participant) {
        String msg = "membershipRevoked(): " + participant;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #308");
    }

    @Override
    public void moderatorGranted(String participant) {
        String msg = "moderatorGranted(): " + participant;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #309");
    }

    @Override
    public void moderatorRevoked(String participant) {
        String msg = "moderatorRevoked(): " + participant;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #310");
    }

    @Override
    public void ownershipGranted(String participant) {
        String msg = "ownershipGranted(): " + participant;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #311");
    }

    @Override
    public void ownershipRevoked(String participant) {
        String msg = "ownershipRevoked(): " + participant;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #312");
    }

    @Override
    public void adminGranted(String participant) {
        String msg = "adminGranted(): " + participant;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #313");
    }

    @Override
    public void adminRevoked(String participant) {
        String msg = "adminRevoked(): " + participant;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #314");
    }

    @Override
    public void nicknameChanged(String participant, String newNickname) {
        // Logs the participant address followed by the new nickname, separated by one space.
        String msg = "nicknameChanged(): " + participant + " " + newNickname;
        LogUtil.d(TAG, msg);
        Debuger.toast(msg + " #315");
    }

}
