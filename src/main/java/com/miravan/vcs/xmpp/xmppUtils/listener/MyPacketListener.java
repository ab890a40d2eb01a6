/*
 * Wraps another PacketListener and forwards each packet to it only while the valid flag is true
 * and the wrapped listener is non-null. Callers can stop delivery with setValid(false) and resume
 * it with setValid(true) without unregistering the wrapper.
 */
package com.miravan.vcs.xmpp.xmppUtils.listener;

import com.miravan.vcs.util.LogUtil;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

public final class MyPacketListener implements PacketListener {

	private boolean isValid = true;
	private PacketListener mListener;

	public MyPacketListener(PacketListener mPacketListener) {
		this.mListener = mPacketListener;
	}

	@Override
	public final void processPacket(Packet packet) {
		LogUtil.i("aaa_xmpp", "111 --- isValid = " + isValid + " mListener = " + mListener);
		if (isValid && (mListener != null)) {
			LogUtil.i("aaa_xmpp", "222 --- isValid = " + isValid + " mListener = " + mListener);
			mListener.processPacket(packet);
		}
	}

	public boolean isValid() {
		return isValid;
	}

	public void setValid(boolean isValid) {
		this.isValid = isValid;
	}

}
