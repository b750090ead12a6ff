/*
 * Counts up to 10000 are printed whole; larger ones become count / 10000 with at most two decimals
 * (12345 gives "1.23") and are passed with "W" to i1.c_2.a.
 */
package user.tags;

import f41.l_2;

import java.text.DecimalFormat;

public final class NumberFormatter {
    @l_2
    public static final String formatCount(long count) {
        if (count <= 10000L) {
            return String.valueOf(count);
        }
        String formatted = new DecimalFormat("0.##").format(count / 10000.0);
        return i1.c_2.a(formatted, "W");
    }
}
