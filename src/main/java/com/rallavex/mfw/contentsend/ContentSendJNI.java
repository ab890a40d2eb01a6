/*
 * Sends shared content to a meeting's presentation as a JPEG every few seconds. Each frame comes
 * either from a PDF page rendered by native code into a direct buffer, or from a shared image
 * decoded into a bitmap. The timer thread copies the pixels into a reusable byte array and writes
 * them to a cache file for the network client. All state is static and shared between the caller's
 * thread and the timer thread. stopContentSend and sendPDF both take mSyncObj around native calls,
 * so a running tick never reads from a torn-down native sender.
 */
package com.rallavex.mfw.contentsend;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;

import com.miravan.vcs.modules.call.CallActivity;
import com.miravan.vcs.util.BitmapUtil;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.webrtcdemo.network.NetworkClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

public class ContentSendJNI {
	private static final String TAG = ContentSendJNI.class.getSimpleName();
	public static final int CONTENT_TYPE_PDF = 0;
	public static final int CONTENT_TYPE_IMAGE = 1;
	static {
		System.loadLibrary("pdfbuffer");
		System.loadLibrary("contentsend");
	}
	static boolean mIsContentSend;
	static Timer mContentTimer;
	static SetContentTask mSetContentTask;
	/**
	 * Scratch copy reused by every tick; a 1280x720 RGBA frame takes 3686400 bytes, which fits.
	 */
	static byte[] mContentBytes = new byte[3932160];
	static Object mSyncObj = new Object();
	/**
	 * Sized for exactly one 1280x720 RGBA frame, filled either by native code or by
	 * Bitmap.copyPixelsToBuffer.
	 */
	static ByteBuffer mByteBuffer = ByteBuffer.allocateDirect(1280 * 720 * 4);
	static int mBufferType = 1;
	static int mContentType = CONTENT_TYPE_IMAGE;
	private static boolean pdfPageChanged;
	private static long lastSendTime;
	static int mHeight = 720;
	static int mWidth = 1280;

	public static void initContent() {
		mContentType = CONTENT_TYPE_PDF;
		// The native side gets the same type, so Java dispatch and native rendering agree.
		setContentType(CONTENT_TYPE_PDF);
	}

	public static void setBufferType(int type) {
		mBufferType = type;
		if (mIsContentSend) {
			// The format change is signalled to native code only while a send is running.
			setPageChanged();
		}
	}

	public static int getSendContentType() {
		return mContentType;
	}

	public static void setSendContentType(int type) {
		// Any other value is ignored, leaving both the Java and native type unchanged.
		if (type == CONTENT_TYPE_PDF || type == CONTENT_TYPE_IMAGE) {
			mContentType = type;
			setContentType(type);
		}
	}

	public static void setPdfPageChanged() {
		pdfPageChanged = true;
	}

	/** Starts sending the content: a frame now and every 3 s, each to the meeting's presentation. */
	public static void startContentSend() {
		// The native sender must exist at the current size before the first tick, which runs
		// immediately, calls getContentBuffer.
		initContentSend(mWidth, mHeight);
		mIsContentSend = true;
		mContentTimer = new Timer();
		mSetContentTask = new SetContentTask();
		mContentTimer.schedule(mSetContentTask, 0, 3000);
	}

	public static void stopContentSend() {
		// Cleared first, so any tick that starts after this returns early.
		mIsContentSend = false;
		if (mContentTimer != null) {
			// cancel does not interrupt a tick already running, which is why the uninit is locked
			// and sendPDF re-checks the flag under the same lock.
			mContentTimer.cancel();
			mContentTimer = null;
		}
		synchronized (mSyncObj) {
			unInitContentSend();
		}
	}

	/** One frame of buffer type 1 (RGBA) as a JPEG to M/presentation. */
	private static void sendFrame(byte[] bytes) {
		Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
		// At 1280x720 the wrapped range is 3686400 bytes, exactly what copyPixelsFromBuffer reads
		// for ARGB_8888.
		bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(bytes, 0, mWidth * mHeight * 4));
		// The same cache file is overwritten on every frame.
		File file = new File(Utils.getApplicationContext().getCacheDir(), "content_frame.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		} catch (IOException e) {
			LogUtil.e(TAG, "sendFrame(): " + e);
			return;
		}
		lastSendTime = System.currentTimeMillis();
		NetworkClient.getInstance().requestPresentationSend(file.getPath());
	}

	public static native void initContentSend(int width, int height);

	public static native void unInitContentSend();

	public static native int getContentBuffer(ByteBuffer buffer, int vFormat);

	public static native void setContentSize(int width, int height);

	public static native void setContentType(int type);

	static native void setPageChanged();

	private static class SetContentTask extends TimerTask {
		@Override
		public void run() {
			setContentBuffer();
		}
	}

	private static void setContentBuffer() {
		// Read once, so a concurrent setSendContentType cannot change the branch mid-dispatch.
		int type = mContentType;
		LogUtil.i(TAG, "setContentBuffer(): mContentType = " + type);
		switch (type) {
			case CONTENT_TYPE_PDF:
				sendPDF();
				break;
			case CONTENT_TYPE_IMAGE:
				// The URI is read on every tick, so changing the shared file takes effect on the
				// next frame.
				sendImage(Utils.getApplicationContext().getContentResolver(), CallActivity.shareFileUri);
				break;
		}
	}

	private static void sendPDF() {
		int type = mBufferType;
		if (!mIsContentSend) return;
		// buffer type 1 is 4 bytes per pixel, otherwise YUV420 (1.5 bytes per pixel)
		int size = 1 == type ? mWidth * mHeight * 4 : mWidth * mHeight * 3 / 2;
		byte[] bytes = mContentBytes;
		// Resets the position to 0 so the copy below starts at the frame's first byte.
		mByteBuffer.clear();
		int ret;
		synchronized (mSyncObj) {
			if (!mIsContentSend) return;
			ret = getContentBuffer(mByteBuffer, type);
		}
		// A non-positive result means no frame is available, and this tick is skipped.
		if (ret <= 0) {
			return;
		}
		mByteBuffer.get(bytes, 0, size);
		System.currentTimeMillis();
		sendFrame(bytes);
	}

	private static void sendImage(String path) {

	}

	private static void sendImage(ContentResolver resolver, Uri uri) {
		int type = mBufferType;
		if (!mIsContentSend) return;
		int size = 1 == type ? mWidth * mHeight * 4 : ((mWidth * mHeight * 3) / 2);
		byte[] bytes = mContentBytes;
		// The bitmap is scaled to mWidth x mHeight; a null result skips the tick.
		Bitmap bitmap = BitmapUtil.imageFile2bitmap(resolver, uri, mWidth, mHeight);
		mByteBuffer.clear();
		if (bitmap != null) {
			bitmap.copyPixelsToBuffer(mByteBuffer);
			// Sets limit to the bytes just written and position to 0, so get reads the frame from
			// its start.
			mByteBuffer.flip();
			mByteBuffer.get(bytes, 0, size);
			System.currentTimeMillis();
			sendFrame(bytes);
		}
	}
}
