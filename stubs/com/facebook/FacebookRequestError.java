// Stand-in for the Facebook SDK, which cannot be had here: the error of a failed request.
package com.facebook;

public class FacebookRequestError {
	private final String errorMessage;

	public FacebookRequestError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
