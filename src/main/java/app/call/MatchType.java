/*
 * Names three match modes and offers checks on a mode string that may be null.
 */
package app.call;

import app.annotation.NonNull2;
import app.annotation.Nullable2;

public final class MatchType {

    @NonNull2
    public static final MatchType INSTANCE = new MatchType();

    @NonNull2
    public static final String match = "MATCH";

    @NonNull2
    public static final String privateMode = "PRIVATE";

    @NonNull2
    public static final String heartLink = "HEART_LINK";

    /**
     * equals is called on the constant, so a null matchType yields false rather than throwing.
     */
    public final boolean isHeartLink(@Nullable2 String matchType) {
        return heartLink.equals(matchType);
    }

    /**
     * True only for PRIVATE or HEART_LINK; MATCH, null or any other string gives false.
     */
    public final boolean isPrivateOrHeartLink(@Nullable2 String matchType) {
        return privateMode.equals(matchType) || heartLink.equals(matchType);
    }
}
