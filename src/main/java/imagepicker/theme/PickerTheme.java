package imagepicker.theme;

/**
 * The picker's theme: the colour that marks the chosen image, the app's theme colour
 * ({@code theme_color}) unless a caller sets another.
 */
public final class PickerTheme {
    public static int themeColor = 0xFF75D147;

    private PickerTheme() {
    }
}
