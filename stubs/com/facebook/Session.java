// Stand-in for the Facebook SDK's Session; the sign-in service is not served here. Opening a session
// for publishing acts as if the person had signed in and granted it; nothing leaves the machine.
package com.facebook;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public class Session {
	private static Session activeSession;
	private SessionState state = SessionState.CREATED;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class Builder {
		public Builder(Context context) {
		}

		public Builder setApplicationId(String applicationId) {
			return this;
		}

		public Session build() {
			return new Session();
		}
	}

	public static class OpenRequest {
		private StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setPermissions(List<String> permissions) {
			return this;
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	public void openForPublish(OpenRequest request) {
		state = SessionState.OPENED;
		if (request.callback != null)
			request.callback.call(this, state, null);
	}

	public boolean isOpened() {
		return state.isOpened();
	}
}
