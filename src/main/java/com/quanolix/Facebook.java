/*
 * Posts a line of text as a status update through the Facebook SDK's Session and Request classes.
 * The caller sets the text with setSelfiText and then calls loginFacebook, which builds a session
 * for the app id held by MyApplication and asks for publish permission. Once the session callback
 * reports it open, postStatus sends the text asynchronously and shows a toast with the outcome.
 */
package com.quanolix;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;

import java.util.Arrays;

/**
 * Signs in to Facebook with the app id that Splash stored and posts the day's quote as a status
 * update.
 */
public class Facebook {

	private static Facebook instance;
	private Activity activity;
	private String selfiText;

	public static Facebook getInstance(Context context) {
		if (instance == null)
			instance = new Facebook();
		// The single instance keeps the last context passed in, cast to Activity, so callers must
		// pass an Activity; each call replaces the previous one.
		instance.activity = (Activity) context;
		return instance;
	}

	public void setSelfiText(String selfiText) {
		this.selfiText = selfiText;
	}

	public void loginFacebook() {
		Session session = new Session.Builder(activity).setApplicationId(MyApplication.getInstance().getFBAppID()).build();
		Session.setActiveSession(session);
		session.openForPublish(new Session.OpenRequest(activity).setPermissions(Arrays.asList("publish_actions")).setCallback(new Session.StatusCallback() {
			@Override
			public void call(Session session, SessionState state, Exception exception) {
				// Only an opened state posts; other states pass without a post or a toast.
				if (state.isOpened())
					postStatus(session);
			}
		}));
	}

	private void postStatus(Session session) {
		// The text is captured when posting starts, so the toast reports exactly the message that
		// was sent.
		final String message = selfiText;
		Request.newStatusUpdateRequest(session, message, new Request.Callback() {
			@Override
			public void onCompleted(Response response) {
				String outcome = response.getError() == null ? "Posted on Facebook: " + message : "Facebook: " + response.getError().getErrorMessage();
				Toast.makeText(activity, outcome, Toast.LENGTH_LONG).show();
			}
		}).executeAsync();
	}
}
