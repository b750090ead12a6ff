package cn.lannenia.im.bean.keep;

/**
 * The message's own extension, beside the friend's ({@link IMFriendServerEx}) and the user's
 * ({@link UserInfoEx}); the wrappers create it on first use. It carries no field yet.
 */
public class IMMessageEx {
}
