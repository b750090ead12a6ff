/*
 * Process-wide gate that, after startBlocking(roomId), rejects page changes to any other room for
 * up to three seconds. All state lives in static fields shared by every caller, so INSTANCE and
 * the constructors hold nothing. shouldBlockPageChange also ends an expired block itself when it
 * is next asked.
 */
package app.ui.orientation;

import app.util.Logger2;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class PageChangeInterceptor {

    @NotNull
    public static final PageChangeInterceptor INSTANCE = new PageChangeInterceptor();

    @NotNull
    public static final String TAG = "ViewPager2PageChangeInterceptor";
    public static final long BLOCK_DURATION_MS = 3000L;

    public static boolean blocking = false;
    public static long blockStartMillis = 0L;
    public static long blockedRoomId = -1L;

    public PageChangeInterceptor() {
    }

    public PageChangeInterceptor(int ignored) {
    }

    @JvmStatic
    public static final boolean shouldBlockPageChange(long targetRoomId) {
        if (!blocking) {
            return false;
        }

        // Elapsed time is measured in wall-clock millis; e.g. a block started at 10000 and checked
        // at 13001 gives 3001 > 3000, so blocking is stopped and the change allowed.
        long elapsed = System.currentTimeMillis() - blockStartMillis;
        if (elapsed > BLOCK_DURATION_MS) {
            stopBlocking();
            return false;
        }

        // Only the stored room may be shown during a block; any other id is refused.
        if (targetRoomId != blockedRoomId) {
            Logger2.logVerbose(TAG, "Blocked page change to room: " + targetRoomId);
            return true;
        }

        return false;
    }

    @JvmStatic
    public static final void startBlocking(long blockedRoomIdValue) {
        blocking = true;
        blockStartMillis = System.currentTimeMillis();
        blockedRoomId = blockedRoomIdValue;
        Logger2.logVerbose(TAG, "Started blocking for room: " + blockedRoomIdValue);
    }

    @JvmStatic
    public static final void stopBlocking() {
        blocking = false;
        blockedRoomId = -1L;
        Logger2.logVerbose(TAG, "Stopped blocking");
    }

    @JvmStatic
    public static final boolean isBlocking() {
        return blocking;
    }
}
