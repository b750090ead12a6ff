package cn.lannenia.im.custom.command;

import annotations.NonNull2;

/**
 * Constants for the animation type of LantaRenWelcomeAniAttachment. INSTANCE holds no state and
 * the constructor is private.
 */
public final class WelcomeAniType {
    public static final int BIRTHDAY = 1;
    @NonNull2
    public static final WelcomeAniType INSTANCE = new WelcomeAniType();

    private WelcomeAniType() {
    }
}
