/*
 * Stand-in for the licence library's checker (the original library and its server can't be had).
 * It always refuses: every check answers b() (deny) on the main thread. There is no key, setting
 * or flag that makes it allow.
 */
package com.a.a.a.a;

import android.os.Handler;
import android.os.Looper;

public final class j {

	private final Handler handler = new Handler(Looper.getMainLooper());

	/** Starts a licence check; the answer (always a denial) is posted to the main thread. */
	public final void a(final m callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.b();
			}
		});
	}
}
