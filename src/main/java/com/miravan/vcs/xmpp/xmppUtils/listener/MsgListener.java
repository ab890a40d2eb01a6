/*
 * Receives Smack chat messages and rebroadcasts each non-empty body as an intent limited to this
 * app's package. sendNewMsg offers a separate in-process path that carries a serialized Msg
 * through LocalBroadcastManager. showNotice posts a status-bar notification whose sound and
 * vibration follow two shared preferences. The constructor takes the Context used by both and the
 * NotificationManager that showNotice posts through.
 */
package com.miravan.vcs.xmpp.xmppUtils.listener;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.miravan.vcs.R;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.xmpp.bean.Msg;
import com.miravan.vcs.xmpp.xmppUtils.PreferencesUtils;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;

public class MsgListener implements MessageListener {
	/** The signature permission that the app's receivers of its pushes ask of a sender. */
	public static final String RECEIVE_PERMISSION = "com.miravan.vcs.permission.XMPP_MSG";
	private Context context;
	private NotificationManager mNotificationManager;
	private KeyguardManager mKeyguardManager = null;
	private boolean isShowNotice = false;
	/**
	 * Rebuilt on every showNotice call, so it only ever holds the latest notice.
	 */
	private Notification mNotification;

	public MsgListener(Context context, NotificationManager mNotificationManager) {
		this.context = context;
		this.mNotificationManager = mNotificationManager;
        mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
	}

	@Override
	public void processMessage(Chat chat, Message msg) {
		// Null messages and null or empty bodies are dropped, so no broadcast carries an empty
		// extra.
		if (msg == null || TextUtils.isEmpty(msg.getBody())) {
			return;
		}
		
		LogUtil.i("aaa_xmpp_message", msg.getBody());
		
		// Receivers must match this action and the "xmpp_message" extra, and register with
		// RECEIVE_PERMISSION, so that no other app can send them one. The broadcast is limited
		// to this app's package, while sendNewMsg stays in-process.
		Intent intent = new Intent("com.miravan.xmpp.msg");
		intent.setPackage(context.getPackageName());
		intent.putExtra("xmpp_message", msg.getBody());
		context.sendBroadcast(intent);
	}

	/**
	 * The Msg is nested twice under the key "msg", so receivers read
	 * getBundleExtra("msg").getSerializable("msg").
	 */
	void sendNewMsg(Msg msg) {
		Intent intent = new Intent("com.android.qq.newmsg");
		Bundle user = new Bundle();
		user.putSerializable("msg", msg);
		intent.putExtra("msg", user);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		LogUtil.i("aaa", "new Message = " + msg.getContent());
	}

	public void showNotice(String tvString) {
		// The old constructor takes the icon, the ticker text tvString and the current time as the
		// notice's timestamp.
		mNotification = new Notification(R.drawable.ic_launcher_small, tvString, System.currentTimeMillis());
		// 在通知栏上点击此通知后自动清除此通知
		mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Sound and vibration are added only when "msg_is_voice" or "msg_is_vibrate" reads true;
		// the lights are always added.
		if (PreferencesUtils.getSharePreBoolean(context, "msg_is_voice")) {
			mNotification.defaults |= Notification.DEFAULT_SOUND; // 使用默认的声音
		}
		if (PreferencesUtils.getSharePreBoolean(context, "msg_is_vibrate")) {
			mNotification.defaults |= Notification.DEFAULT_VIBRATE; // 使用默认的震动
		}
		mNotification.defaults |= Notification.DEFAULT_LIGHTS; // 使用默认的呼吸灯
		// Green LED, on for 500 ms and off for 1000 ms; the FLAG_SHOW_LIGHTS set below is what
		// makes these values take effect.
		mNotification.ledARGB = 0xff00ff00;
		mNotification.ledOnMS = 500;
		mNotification.ledOffMS = 1000;
		
		mNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
		// Because the id is fixed at 144, each new notice replaces the previous one instead of
		// stacking.
		mNotificationManager.notify(144, mNotification);
	}
}
