/*
 * A FileChangeListener that ignores every event and message, so callers can pass it wherever a
 * listener is required.
 */
package app.callback;

import annotations.Nullable2;
import listener.FileChangeListener;

/**
 * 空实现的 FileChangeListener
 */
public class NoOpCallback implements FileChangeListener {

	public NoOpCallback() {
	}

	/**
	 * Both callbacks ignore their arguments, so null values are accepted.
	 */
	@Override
	public void onEvent(@Nullable2 String event, @Nullable2 String data) {
		// 空实现
	}

	@Override
	public void onMessage(@Nullable2 String msg) {
		// 空实现
	}

	public NoOpCallback(int i) {
	}
}
