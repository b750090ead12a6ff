/*
 * Mutable holder for one time value in milliseconds, set through the constructor.
 */
package app.util4;

public class TimeStamp {
    public long timeMillis;

    public TimeStamp(boolean firstFlag, boolean secondFlag, boolean thirdFlag, long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
