// Stand-in for the Facebook SDK, which cannot be had here: the answer to a request.
package com.facebook;

public class Response {
	private final FacebookRequestError error;

	public Response(FacebookRequestError error) {
		this.error = error;
	}

	public FacebookRequestError getError() {
		return error;
	}
}
