// Stand-in for the Facebook SDK's Request; the Graph service is not served here. A status update
// completes on the main thread: posted when its session is open, else with an error.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

public class Request {
	private final Session session;
	private final Callback callback;

	public interface Callback {
		void onCompleted(Response response);
	}

	private Request(Session session, Callback callback) {
		this.session = session;
		this.callback = callback;
	}

	public static Request newStatusUpdateRequest(Session session, String message, Callback callback) {
		return new Request(session, callback);
	}

	public void executeAsync() {
		final Response response = new Response(session != null && session.isOpened() ? null : new FacebookRequestError("Session is not open"));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onCompleted(response);
			}
		});
	}
}
