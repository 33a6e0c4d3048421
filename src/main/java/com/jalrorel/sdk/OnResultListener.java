package com.jalrorel.sdk;

/**
 * Receives the answer of an SDK dialog or question.
 */
public interface OnResultListener {
	/**
	 * The type of result depends on the dialog or question answering.
	 */
	void onResult(Object result);
}
