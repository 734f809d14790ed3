// Stand-in for the Facebook SDK, which cannot be had here. A status update is kept in memory as
// posted and answered on the UI thread with no error; a closed session gets an error.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Request {
	private static final List<String> posted = new ArrayList<String>();

	public interface Callback {
		void onCompleted(Response response);
	}

	private final Session session;
	private final String message;
	private final Callback callback;

	private Request(Session session, String message, Callback callback) {
		this.session = session;
		this.message = message;
		this.callback = callback;
	}

	public static Request newStatusUpdateRequest(Session session, String message, Callback callback) {
		return new Request(session, message, callback);
	}

	/** The messages posted so far. */
	public static synchronized List<String> getPosted() {
		return new ArrayList<String>(posted);
	}

	/**
	 * Returns nothing, unlike the real SDK's RequestAsyncTask, and nothing leaves the process.
	 */
	public void executeAsync() {
		final Response response;
		if (session != null && session.isOpened()) {
			synchronized (Request.class) {
				posted.add(message);
			}
			response = new Response(null);
		} else {
			response = new Response(new FacebookRequestError("session is not open"));
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onCompleted(response);
				}
			}
		});
	}
}
