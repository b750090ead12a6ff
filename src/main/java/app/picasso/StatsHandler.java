/*
 * Updates a shared LoadStats on the handler's looper thread. Code 0 counts a cache hit and 1 a
 * miss; 2 and 3 add an original or transformed size from arg1, and 4 adds a download size from a
 * Long in obj. Any other code is posted to the main handler as an UnhandledStatsMessage.
 */
package app.picasso;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class StatsHandler extends Handler {
    public final LoadStats stats;

    public StatsHandler(Looper looper, LoadStats loadStats) {
        super(looper);
        this.stats = loadStats;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i == 0) {
            this.stats.cacheHits++;
        } else if (i != 1) {
            if (i == 2) {
                LoadStats originalStats = this.stats;
                // arg1 is an int, so a size sent this way cannot exceed Integer.MAX_VALUE.
                long j = message.arg1;
                int i2 = originalStats.originalCount + 1;
                originalStats.originalCount = i2;
                long j2 = originalStats.totalOriginalSize + j;
                originalStats.totalOriginalSize = j2;
                // Averages use long integer division, so sizes 100 and 51 give a total of 151 and
                // an average of 151 / 2 = 75.
                originalStats.averageOriginalSize = j2 / i2;
            } else if (i == 3) {
                LoadStats transformedStats = this.stats;
                long j3 = message.arg1;
                transformedStats.transformedCount++;
                long j4 = transformedStats.totalTransformedSize + j3;
                transformedStats.totalTransformedSize = j4;
                transformedStats.averageTransformedSize = j4 / transformedStats.transformedCount;
            } else if (i != 4) {
                ActivityUtils.mainHandler.post(new UnhandledStatsMessage(message));
            } else {
                LoadStats downloadStats = this.stats;
                // obj must be a non-null Long; unboxing null would throw NullPointerException.
                Long l = (Long) message.obj;
                downloadStats.downloadCount++;
                long j5 = l.longValue();
                long j6 = downloadStats.totalDownloadSize;
                downloadStats.totalDownloadSize = j6 + j5;
                downloadStats.averageDownloadSize = downloadStats.totalDownloadSize / downloadStats.downloadCount;
            }
        } else {
            this.stats.cacheMisses++;
        }
    }
}
