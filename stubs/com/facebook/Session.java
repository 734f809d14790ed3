// Stand-in for the Facebook SDK session, which cannot be had here. Opening signs in at once
// (OPENED), asking for publish permissions grants them (OPENED_TOKEN_UPDATED); the callbacks run on
// the UI thread, each added callback once.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Session {
	private static Session activeSession;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {
		private StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	public static class NewPermissionsRequest {
		private final List<String> permissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.permissions = permissions;
		}
	}

	private final Set<StatusCallback> callbacks = new LinkedHashSet<StatusCallback>();
	private final List<String> permissions = new ArrayList<String>();
	private SessionState state = SessionState.CREATED;

	public Session(Context context) {
	}

	public static synchronized Session getActiveSession() {
		return activeSession;
	}

	public static synchronized void setActiveSession(Session session) {
		activeSession = session;
	}

	/** Nothing is saved, so nothing is restored. */
	public static Session restoreSession(Context context, Object cachingStrategy, StatusCallback callback, Bundle bundle) {
		return null;
	}

	public static void saveSession(Session session, Bundle bundle) {
	}

	/**
	 * allowLoginUI is ignored: the real SDK, given false and no cached token, returns null without
	 * opening, while this always opens.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session(activity);
		setActiveSession(session);
		session.openForRead(new OpenRequest(activity).setCallback(callback));
		return session;
	}

	public synchronized SessionState getState() {
		return state;
	}

	public synchronized boolean isOpened() {
		return state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED;
	}

	public synchronized boolean isClosed() {
		return state == SessionState.CLOSED || state == SessionState.CLOSED_LOGIN_FAILED;
	}

	public synchronized List<String> getPermissions() {
		return new ArrayList<String>(permissions);
	}

	public synchronized void addCallback(StatusCallback callback) {
		callbacks.add(callback);
	}

	public synchronized void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	/**
	 * Opens from any state; the real SDK throws UnsupportedOperationException when the session is
	 * already opened or closed.
	 */
	public void openForRead(OpenRequest request) {
		if (request.callback != null) {
			addCallback(request.callback);
		}
		changeState(SessionState.OPENED);
	}

	/**
	 * No state check: the real SDK throws UnsupportedOperationException when the session is not
	 * open.
	 */
	public void requestNewPublishPermissions(NewPermissionsRequest request) {
		synchronized (this) {
			for (String permission : request.permissions) {
				if (!permissions.contains(permission)) {
					permissions.add(permission);
				}
			}
		}
		changeState(SessionState.OPENED_TOKEN_UPDATED);
	}

	public void closeAndClearTokenInformation() {
		synchronized (this) {
			permissions.clear();
		}
		changeState(SessionState.CLOSED);
	}

	/**
	 * Always false; the real session returns true for the result of its own login activity.
	 */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	private void changeState(final SessionState newState) {
		final List<StatusCallback> toCall;
		synchronized (this) {
			state = newState;
			toCall = new ArrayList<StatusCallback>(callbacks);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (StatusCallback callback : toCall) {
					callback.call(Session.this, newState, null);
				}
			}
		});
	}
}
