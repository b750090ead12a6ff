// Stand-in for the OPPO (Heytap) push statistics (com.heytap.msp.push.statis): no push server is
// reached, so the events are not sent.
package com.heytap.msp.push.statis;

import android.content.Context;

import java.util.List;
import java.util.Map;

public final class StatisticUtils {

    private StatisticUtils() {
    }

    public static boolean statisticEvent(Context context, Map<String, List<?>> events) {
        return false;
    }
}
