package cn.dorlalin.rtc.zego.ktv.lyric;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.dorlalin.rtc.zego.ktv.lyric.model.ZGKTVLyric;

import java.util.ArrayList;
import java.util.List;

/**
 * Lyric view of the KTV rooms: draws the lines of a song and highlights the one being sung.
 */
public class ZegoLyricView extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The lines shown, already cut to the range. */
    private final List<ZGKTVLyric.Line> shownLines = new ArrayList<>();

    @Nullable
    private ZGKTVLyric lyric;

    /** Shown in place of the lyric when there is none. */
    private String hint = "";

    private long rangeStart = -1L;
    private long rangeEnd = -1L;

    public ZegoLyricView(Context context) {
        this(context, null);
    }

    public ZegoLyricView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZegoLyricView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = 14 * getResources().getDisplayMetrics().scaledDensity;
        linePaint.setTextSize(textSize);
        linePaint.setColor(Color.argb(153, 255, 255, 255));
        linePaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTextSize(textSize);
        currentPaint.setColor(Color.WHITE);
        currentPaint.setFakeBoldText(true);
        currentPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 设置歌词。A null lyric clears the view. Any earlier range is dropped.
     */
    public void setupLyric(@Nullable ZGKTVLyric lyric) {
        this.lyric = lyric;
        rangeStart = -1L;
        rangeEnd = -1L;
        updateShownLines();
    }

    /**
     * 只显示 [start, end) 毫秒之间开始的歌词行（片段歌词）。
     */
    public void setRange(long start, long end) {
        rangeStart = start;
        rangeEnd = end;
        updateShownLines();
    }

    /**
     * 歌词时长（毫秒）：设置了片段时为片段长度，否则为最后一行的结束时间，没有歌词时为0。
     */
    public long getLyricTime() {
        if (rangeStart >= 0 && rangeEnd > rangeStart) {
            return rangeEnd - rangeStart;
        }
        if (lyric == null || lyric.getLrcLines().isEmpty()) {
            return 0L;
        }
        List<ZGKTVLyric.Line> lines = lyric.getLrcLines();
        return lines.get(lines.size() - 1).endTime;
    }

    /**
     * 清空歌词，显示提示文字（可为空）。
     */
    public void reset(String hint) {
        this.hint = hint == null ? "" : hint;
        setupLyric(null);
    }

    private void updateShownLines() {
        shownLines.clear();
        if (lyric != null) {
            boolean ranged = rangeStart >= 0 && rangeEnd > rangeStart;
            for (ZGKTVLyric.Line line : lyric.getLrcLines()) {
                if (!ranged || (line.beginTime >= rangeStart && line.beginTime < rangeEnd)) {
                    shownLines.add(line);
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        Paint.FontMetrics metrics = linePaint.getFontMetrics();
        float lineHeight = (metrics.descent - metrics.ascent) * 1.6f;
        if (shownLines.isEmpty()) {
            if (!TextUtils.isEmpty(hint)) {
                canvas.drawText(hint, centerX, getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f, linePaint);
            }
            return;
        }
        // The first line shown is the one being sung and is drawn highlighted; the rest follow
        // below it as far as the view reaches.
        float y = getPaddingTop() - metrics.ascent;
        for (int i = 0; i < shownLines.size() && y - metrics.ascent <= getHeight() + lineHeight; i++) {
            canvas.drawText(shownLines.get(i).content, centerX, y, i == 0 ? currentPaint : linePaint);
            y += lineHeight;
        }
    }
}
