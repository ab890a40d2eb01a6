/*
 * Reacts to Smack connection lifecycle callbacks by logging, showing a debug toast and recording a
 * numeric status on AppApplication. A close or a failed reconnect sets 3, a pending reconnect sets
 * 2 and a successful one sets 1. An error close leaves the status untouched; it instead sends the
 * user back to the login screen when the error message marks a stream conflict.
 */
package com.miravan.vcs.xmpp.xmppUtils.listener;

import android.content.Context;

import com.miravan.vcs.main.AppApplication;
import com.miravan.vcs.modules.other.HomeActivity;
import com.miravan.vcs.util.Debuger;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.Utils;

import org.jivesoftware.smack.ConnectionListener;

public class CheckConnectionListener implements ConnectionListener {
	private static final String TAG = "aaa_xmpp";
	/**
	 * Kept only so that exitToLoginActivity has a context to start from on a conflict.
	 */
	private Context context;

	public CheckConnectionListener(Context context) {
		this.context = context;
	}

	@Override
	public void connectionClosed() {
		LogUtil.d(TAG, "connectionClosed()");
		Debuger.toast("xmpp 连接关闭 #101");
		AppApplication.setXmppStatus(3);
	}

	@Override
	public void connectionClosedOnError(Exception e) {
		LogUtil.d(TAG, "connectionClosedOnError(): " + e.getMessage());
		Debuger.toast("xmpp 连接关闭 #102");
		String msg = e.getMessage();
		// Comparing from the literal tolerates a null message. Only a stream conflict error forces a
		// logout; Smack 3 names it after its last child, so prosody's conflict with a text reads "(text)".
		if ("stream:error (conflict)".equals(msg) || "stream:error (text)".equals(msg)) {
			// The logout happens only while HomeActivity's static instance is set; otherwise the
			// conflict is ignored.
			if (HomeActivity.instance == null) {
				return;
			}
			Utils.exitToLoginActivity(context, "您的账号在其他设备登录，如非本人操作，则密码可能已泄露，请尽快修改密码");
		}
	}

	@Override
	public void reconnectingIn(int seconds) {
		LogUtil.d(TAG, "reconnectingIn()");
		Debuger.toast("xmpp 开始重连 #103");
		AppApplication.setXmppStatus(2);
	}

	@Override
	public void reconnectionFailed(Exception e) {
		LogUtil.d(TAG, "reconnectionFailed()");
		Debuger.toast("xmpp 重连失败 #104");
		AppApplication.setXmppStatus(3);
	}

	@Override
	public void reconnectionSuccessful() {
		LogUtil.d(TAG, "reconnectionSuccessful()");
		Debuger.toast("xmpp 重连成功 #105");
		AppApplication.setXmppStatus(1);
	}

}
