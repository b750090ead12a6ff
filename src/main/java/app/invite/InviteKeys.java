/*
 * Holds two invite-related string keys and a shared INSTANCE, which is built through the int
 * constructor.
 */
package app.invite;

import annotations.NonNull2;

/**
 * 邀请相关常量键
 */
public final class InviteKeys {
	@NonNull2
	public static final String INVITE_TYPE = "INVITE";

	@NonNull2
	public static final InviteKeys INSTANCE = new InviteKeys(0);

	/**
	 * Both constructors are public, so instances besides INSTANCE can be created.
	 */
	public InviteKeys() {
	}

	public InviteKeys(int i) {
	}

	@NonNull2
	public static final String BUNDLE_QUEUE_UNION = "bundle_queue_union";

}
