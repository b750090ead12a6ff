package cn.dorlalin.rtc.zego.ktv.pitchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.dorlalin.rtc.zego.ktv.pitchview.model.ZGKTVPitch;

/**
 * 音高线: the song's standard pitch as bars that scroll right to left with the song, and the
 * singer's pitch as a point on the time line a quarter in from the left. Bars before the line are
 * sung, those after it to come.
 */
public class ZegoPitchView extends View {

    /** The time the view shows before the line and after it, in ms. */
    private static final long TIME_BEFORE = 1000L;
    private static final long TIME_AFTER = 3000L;
    private static final int PITCH_MIN = 0;
    private static final int PITCH_MAX = 100;

    private final List<ZGKTVPitch.Pitch> standardPitch = new ArrayList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sungPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;

    private long currentSongTime;
    private int currentPitch;
    private int minPitch = PITCH_MIN;
    private int maxPitch = PITCH_MAX;

    /** Where the singer's point is drawn, for subclasses that draw it themselves. */
    protected float mMidX;
    protected float mMidY;

    public ZegoPitchView(Context context) {
        this(context, null);
    }

    public ZegoPitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZegoPitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        barHeight = 4 * density;
        barPaint.setColor(Color.parseColor("#66FFFFFF"));
        sungPaint.setColor(Color.parseColor("#FFFF4081"));
        pointPaint.setColor(Color.WHITE);
    }

    /** The song's standard pitch; null or empty clears it. */
    public void setStandardPitch(List<ZGKTVPitch.Pitch> pitch) {
        standardPitch.clear();
        minPitch = PITCH_MIN;
        maxPitch = PITCH_MAX;
        if (pitch != null && !pitch.isEmpty()) {
            standardPitch.addAll(pitch);
            minPitch = Integer.MAX_VALUE;
            maxPitch = Integer.MIN_VALUE;
            for (ZGKTVPitch.Pitch p : pitch) {
                minPitch = Math.min(minPitch, p.getValue());
                maxPitch = Math.max(maxPitch, p.getValue());
            }
            if (maxPitch <= minPitch) {
                maxPitch = minPitch + 1;
            }
        }
        invalidate();
    }

    /** Moves the song to a time (ms) and the singer's point to the pitch sung then. */
    public void setCurrentSongProgress(long millisecond, int pitch) {
        currentSongTime = millisecond;
        currentPitch = pitch;
        invalidate();
    }

    public long getCurrentSongTime() {
        return currentSongTime;
    }

    /** Back to the start of a song with no standard pitch. */
    public void reset() {
        currentSongTime = 0L;
        currentPitch = 0;
        setStandardPitch(null);
    }

    private float timeToX(long time) {
        float lineX = getWidth() / 4f;
        float msWidth = (getWidth() - lineX) / (float) TIME_AFTER;
        return lineX + (time - currentSongTime) * msWidth;
    }

    private float pitchToY(int pitch) {
        int clamped = Math.max(minPitch, Math.min(maxPitch, pitch));
        float usable = getHeight() - barHeight;
        return usable - (clamped - minPitch) * usable / (float) (maxPitch - minPitch) + barHeight / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        long from = currentSongTime - TIME_BEFORE;
        long to = currentSongTime + TIME_AFTER;
        for (ZGKTVPitch.Pitch p : standardPitch) {
            long begin = p.getBegin_time();
            long end = begin + p.getDuration();
            if (end < from || begin > to) {
                continue;
            }
            float y = pitchToY(p.getValue());
            canvas.drawRect(timeToX(begin), y - barHeight / 2f, timeToX(end), y + barHeight / 2f,
                    end <= currentSongTime ? sungPaint : barPaint);
        }
        mMidX = getWidth() / 4f;
        mMidY = currentPitch > 0 ? pitchToY(currentPitch) : getHeight() - barHeight / 2f;
        drawPitchPoint(canvas);
    }

    /** Draws the singer's point at (mMidX, mMidY). */
    protected void drawPitchPoint(Canvas canvas) {
        canvas.drawCircle(mMidX, mMidY, barHeight, pointPaint);
    }
}
