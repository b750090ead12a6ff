package rtc;

/**
 * A user of an RTC room: the engine knows a user by this uid.
 */
public interface RtcUser {

    long getUID();
}
