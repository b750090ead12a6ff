/*
 * Pairs a text with a millisecond timestamp; create stamps it with the current wall-clock time.
 */
package app.session;

public class TimestampedText {

    public String text;
    public long timestamp;

    /**
     * Leaves text null and timestamp 0 until they are set.
     */
    public TimestampedText() {
    }


    public static TimestampedText create(String text) {
        TimestampedText recentPlainText = new TimestampedText();
        recentPlainText.text = text;
        recentPlainText.timestamp = System.currentTimeMillis();
        return recentPlainText;
    }

}
