/*
 * Holds two string signal constants; the private constructor blocks instantiation.
 */
package app.signal;

import annotations.NonNull2;

/**
 * 信号常量
 */
public final class SignalCodes {
    @NonNull2
    public static final String KICK = "KICK";
	@NonNull2
	public static final String CLOSE = "CLOSE";

	private SignalCodes() {}

}
