package com.tencent.open.a;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * Process-wide singleton. Static helpers log at levels 1, 2, 4, 8 and 16, and the header line uses
 * 32.
 */
public class f {

	protected a b_3;
	private static boolean d_4;
	public static f a_3;
	protected static final b c_3;

	static {
		// c_3 is built once per class load. Every instance, including one recreated after b(),
		// shares it and its file from c().
		int version = c.m;
		long timeout = c.n;
		File logFile = c();
		c_3 = new b(logFile, version, c.g, c.h, c.c, c.i, 10, c.e, timeout);
	}

	/**
	 * Returns the shared instance, creating it on first use.
	 */
	public static f a() {

		if (a_3 == null) {
			synchronized (f.class) {
				if (a_3 == null) {
					a_3 = new f();

					// Each new instance rewrites the header before its first message.
					d_4 = true;
				}
			}
		}

		return a_3;
	}

	private f() {
		b_3 = new a(c_3);
	}

	protected void a(int level, String tag, String msg, Throwable tr) {

		// The first message after creation is preceded by a header line.
		if (d_4) {
			// If the header is empty, d_4 stays set and the header is retried on the next message.
			String header = com.tencent.open.utils.d.b();
			if (!TextUtils.isEmpty(header)) {
				header += " SDK_VERSION:3.2.0.lite";

				// Returning here also drops the current message, even from e.a.
				if (b_3 == null)
					return;

				e.a.b(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", header, null);

				b_3.b(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", header, null);

				d_4 = false;
			}

		}

		// Every message reaches e.a. Only b_3 is gated by d.a.a(c.b, level).
		e.a.b(level, Thread.currentThread(), System.currentTimeMillis(), tag, msg, tr);

		if (d.a.a(c.b, level)) {

			if (b_3 == null)
				return;

			b_3.b(level, Thread.currentThread(), System.currentTimeMillis(), tag, msg, tr);
		}

	}

	/**
	 * Logs a message at level 1.
	 */
	public static final void a(String tag, String msg) {

		a().a(1, tag, msg, null);
	}

	/**
	 * Logs a message at level 2.
	 */
	public static final void b(String tag, String msg) {

		a().a(2, tag, msg, null);
	}

	/**
	 * Logs a message with a throwable at level 2.
	 */
	public static final void a(String tag, String msg, Throwable tr) {

		a().a(2, tag, msg, tr);
	}

	/**
	 * Logs a message at level 4.
	 */
	public static final void c(String tag, String msg) {

		a().a(4, tag, msg, null);
	}

	/**
	 * Logs a message at level 8.
	 */
	public static final void d(String tag, String msg) {

		a().a(8, tag, msg, null);
	}

	/**
	 * Logs a message at level 16.
	 */
	public static final void e(String tag, String msg) {

		a().a(16, tag, msg, null);
	}

	/**
	 * Logs a message with a throwable at level 16.
	 */
	public static final void b(String tag, String msg, Throwable tr) {

		a().a(16, tag, msg, tr);
	}

	/**
	 * Releases the logger resources.
	 */
	public static void b() {
		synchronized (f.class) {
			// a() runs first, so with no instance one is created just to be closed. The next log
			// call creates a fresh one.
			a().d();

			if (a_3 != null) {
				a_3 = null;
			}
		}
	}

	/**
	 * Gets the log file.
	 *
	 * @return the log file.
	 */
	protected static File c() {

		String fileName = c.d;

		File logFile = null;
		d.c deviceInfo = d.b.b();
		// External storage is used only when deviceInfo is non-null and its c() exceeds c.f.
		boolean useSDCard = (deviceInfo != null && deviceInfo.c() > c.f);

		if (useSDCard)
			logFile = new File(Environment.getExternalStorageDirectory(), fileName);
		else
			logFile = new File(com.tencent.open.utils.d.c(), fileName);

		return logFile;
	}

	/**
	 * Closes this logger.
	 */
	protected void d() {
		if (b_3 != null) {
			b_3.a();
			b_3.b();

			// After this, logging on this instance reaches only e.a.
			b_3 = null;
		}
	}

}
