/*
 * Holds string constants for three creative effect types plus a shared INSTANCE; both constructors
 * do nothing, and the int argument is ignored.
 */
package app.trend2;

import app.annotation.NonNull2;

public final class CreativeEffectTypes {
    @NonNull2
    public static final String CREATIVE_EFFECTS = "CREATIVE_EFFECTS";
    @NonNull2
    public static final String PHOTO_VIDEO = "PHOTO_VIDEO";
    @NonNull2
    public static final String WRITE_TEXT = "WRITE_TEXT";
    @NonNull2
    public static final CreativeEffectTypes INSTANCE = new CreativeEffectTypes(0);

    public CreativeEffectTypes() {
    }

    public CreativeEffectTypes(int marker) {
    }
}
