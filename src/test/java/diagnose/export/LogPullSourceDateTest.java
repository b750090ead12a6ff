/*
 * Tests the Kotlin top-level parseDates, which validates requested yyyyMMdd dates, and
 * LogPullSourceDate.checkDateMatch, which returns a status string for a file's relative path
 * within a named source.
 */
package diagnose.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * The log pull's date filter: which requested dates are accepted and which files they keep.
 */
public class LogPullSourceDateTest {

    /**
     * The first argument, whether a date filter is active, comes from the set being non-empty, so
     * an empty set exercises the no-filter path.
     */
    private static String status(Set<String> dates, String source, String relative) {
        return LogPullSourceDate.INSTANCE.checkDateMatch(!dates.isEmpty(), dates, source, relative);
    }

    @Test
    public void onlyRealCalendarDatesAreAccepted() {
        assertEquals(Collections.singleton("20240229"),
                LogPullSourceValidationKt.parseDates(Collections.singletonList("20240229")));
        // 2024 is a leap year and 2023 is not, so 29 February passes only for 2024.
        assertNull(LogPullSourceValidationKt.parseDates(Collections.singletonList("20230229")));
        // One malformed entry, here seven digits, rejects the whole list with null rather than
        // returning the valid part.
        assertNull(LogPullSourceValidationKt.parseDates(Arrays.asList("20240101", "2024011")));
        assertNull(LogPullSourceValidationKt.parseDates(Collections.singletonList("00000101")));
        // No dates at all yields an empty set, not null.
        assertEquals(Collections.emptySet(), LogPullSourceValidationKt.parseDates(null));
    }

    @Test
    public void filesAreKeptByTheDateInTheirName() {
        Set<String> dates = new HashSet<>(Collections.singletonList("20240105"));
        assertEquals("matched", status(dates, "network", "network_20240105.xlog"));
        assertEquals("excluded", status(dates, "network", "network_20240106.xlog"));
        // Dates are read in other shapes too: a dashed yyyy-MM-dd prefix, or dotted inside a
        // nested path.
        assertEquals("matched", status(dates, "nim_extra", "2024-01-05-10-11-12-123.log"));
        assertEquals("matched", status(dates, "trtc", "upload/upload.20240105.json"));
        // A name without a readable date is kept rather than lost.
        assertEquals("fallback_unknown_date", status(dates, "network", "network.xlog"));
        // With no filter, a file is kept as "retained" whatever its date.
        assertEquals("retained", status(Collections.<String>emptySet(), "network", "network_20240106.xlog"));
    }
}
