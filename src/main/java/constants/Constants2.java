/*
 * Shared timing and retry constants: a 300,000 ms (five-minute) timeout, a limit of 8 retries and
 * a 300 ms short delay.
 */
package constants;

import f41.l_2;

public final class Constants2 {

    @l_2
    public static final Constants2 INSTANCE = new Constants2(0);

    public static final long TIMEOUT_MILLIS = 5 * 60 * 1000L;

    public static final int MAX_RETRY_COUNT = 8;

    public static final long SHORT_DELAY_MILLIS = 300L;

    public Constants2() {}

    public Constants2(int i) {}

}
