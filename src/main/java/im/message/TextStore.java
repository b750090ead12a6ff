/*
 * Holds two process-wide static strings, both starting empty, with a setter for each, a combined
 * setter and a getter only for the secondary one.
 */
package im.message;

public class TextStore {
    public static String primaryText = "";
    public static String secondaryText = "";

    public static String getSecondaryText() {
        return secondaryText;
    }

    public static void setSecondaryText(String text) {
        secondaryText = text;
    }

    public static void setPrimaryText(String text) {
        primaryText = text;
    }

    public static void setTexts(String text1, String text2) {
        primaryText = text1;
        secondaryText = text2;
    }
}
