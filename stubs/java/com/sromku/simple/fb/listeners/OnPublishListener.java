// Stand-in for the simple-facebook library (not served): plain, no network; login and permissions granted, publish completes.
package com.sromku.simple.fb.listeners;

public interface OnPublishListener {
	void onFail(String reason);

	void onException(Throwable throwable);

	void onThinking();

	void onComplete(String postId);
}
