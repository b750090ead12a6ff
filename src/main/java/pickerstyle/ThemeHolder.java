package pickerstyle;

/**
 * The image picker's current theme mode, as the picker config last set it.
 */
public final class ThemeHolder {
    public static int themeMode;

    private ThemeHolder() {
    }
}
