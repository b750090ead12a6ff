/*
 * Holds three string codes for popup animation types: POPUP, BACK_IMAGE and ANIMATION.
 */
package app.call;

import app.annotation.NonNull2;

public final class PopupAnimType {

    /**
     * Shared instance with no state.
     */
    @NonNull2
    public static final PopupAnimType INSTANCE = new PopupAnimType();

    @NonNull2
    public static final String popup = "POPUP";

    @NonNull2
    public static final String backImage = "BACK_IMAGE";

    @NonNull2
    public static final String animation = "ANIMATION";
}
