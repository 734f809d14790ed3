/*
 * Callback pair reporting an outcome: resultSucceeded on success, otherwise resultFailed.
 */
package com.tortevex.escape.catcafe.tw;

public interface ResultListener {
	public abstract void resultSucceeded(				);
	public abstract void resultFailed(					);
}
