package app.home;

import app.annotation.NonNull2;

public final class HomeConstants {

    /**
     * Shared instance; every member is static, so the constructors hold no state and any instance
     * is equivalent.
     */
    public final static @NonNull2 HomeConstants instance = new HomeConstants(0);

    public HomeConstants() {
    }

    public HomeConstants(int i) {
    }

    public final static @NonNull2 String homeBgKey = "HOME_BG";
    public final static @NonNull2 String homeFixturesKey = "HOME_FIXTURES";

    public final static @NonNull2 String homeClothesKey = "HOME_CLOTHES";
}
