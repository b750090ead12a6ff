/*
 * Builds a synthetic list item for one session's daily check-in card, bound to the local calendar
 * day that contains the given time. The constructor computes the day's midnight bounds with
 * Calendar in the default time zone. It turns the time left until the next midnight into an
 * elapsed-realtime deadline, so remainingMillis counts down on a clock that wall-clock changes do
 * not move. The message id joins the session id and dayStart, giving one id per session per day.
 */
package cn.lannenia.im.bean;

import android.os.SystemClock;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import java.util.Calendar;

public final class FireCheckInMessageWrapper extends MessageWrapperAdapter {
    private final String sessionId;
    private final long expiresAtElapsed;

    @Nullable
    public final String progressText;
    @Nullable
    public final String buttonText;
    @Nullable
    public final String schemeUrl;
    @Nullable
    public final String buttonSchemeUrl;
    @Nullable
    public final String buttonToast;
    @DrawableRes
    public final int iconRes;
    public final long dayStart;
    public final long dayEnd;

    public FireCheckInMessageWrapper(String sessionId, long now, @Nullable String progressText, @Nullable String buttonText,
                                     @Nullable String schemeUrl, @Nullable String buttonSchemeUrl,
                                     @Nullable String buttonToast, @DrawableRes int iconRes) {
        this.sessionId = sessionId;
        this.progressText = progressText;
        this.buttonText = buttonText;
        this.schemeUrl = schemeUrl;
        this.buttonSchemeUrl = buttonSchemeUrl;
        this.buttonToast = buttonToast;
        this.iconRes = iconRes;
        // The day start is local midnight of now, and the day end is the following midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        this.dayStart = calendar.getTimeInMillis();
        // Adding one DATE rolls over months and years, and across a DST change the day lasts 23 or
        // 25 hours.
        calendar.add(Calendar.DATE, 1);
        this.dayEnd = calendar.getTimeInMillis();
        // For example, with now at 10:00 and dayEnd at the next midnight, 14 hours remain, so an
        // elapsed clock of 5,000 ms gives a deadline of 50,405,000 ms.
        this.expiresAtElapsed = SystemClock.elapsedRealtime() + dayEnd - now;
    }

    @Override
    public String getMessageId() {
        // For session "abc" this is "fire-check-in:abc:" followed by the day's start millis, so
        // the id changes once the day changes.
        return "fire-check-in:" + sessionId + ":" + dayStart;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public long getMessageTime() {
        // Reporting midnight makes the card sort at the start of its day.
        return dayStart;
    }

    public long remainingMillis() {
        // Becomes negative once the next midnight has passed.
        return expiresAtElapsed - SystemClock.elapsedRealtime();
    }
}
