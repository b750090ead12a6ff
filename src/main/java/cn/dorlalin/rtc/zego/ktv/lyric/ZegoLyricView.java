/*
 * Holds a parsed lyric and a filtered copy of its lines, which setupLyric, setRange and reset
 * rebuild through updateShownLines. onDraw reads only that copy, the progress and three paints.
 * The progress picks the line drawn at the top with currentPaint, and the lines after it are
 * stacked below with linePaint. With no lines to show, the hint is centred with tipPaint.
 * setupLyric clears the range, so setRange must come after it.
 */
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

    /**
     * -1 means no range. A range counts only when start is at least 0 and end is greater than
     * start, so setRange(5000, 5000) shows every line.
     */
    private long rangeStart = -1L;
    private long rangeEnd = -1L;

    /** Drawn for the hint text shown when there is no lyric. */
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Space between lines in dp; below 0 the lines are 0.6 of a line's height apart. */
    private float lineSpaceDp = -1f;

    /**
     * Caps how many lines onDraw draws from the highlighted one on. The view height limits it too,
     * and 0 or less draws no lines at all.
     */
    private int maxDisplayLine = Integer.MAX_VALUE;

    /** The time being sung (ms); -1 shows from the first line. */
    private long currentTimeMillis = -1L;

    public ZegoLyricView(Context context) {
        this(context, null);
    }

    public ZegoLyricView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZegoLyricView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Text starts at 14 sp, scaled by scaledDensity. tipPaint.set(linePaint) below copies the
        // size, the colour (white at 60% alpha) and the alignment once, so later linePaint changes
        // do not reach the hint.
        float textSize = 14 * getResources().getDisplayMetrics().scaledDensity;
        linePaint.setTextSize(textSize);
        linePaint.setColor(Color.argb(153, 255, 255, 255));
        linePaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTextSize(textSize);
        currentPaint.setColor(Color.WHITE);
        currentPaint.setFakeBoldText(true);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        tipPaint.set(linePaint);
    }

    /**
     * Converts sp to pixels; the size getters divide by sp(1) to convert back, so 42 px at
     * scaledDensity 3 reads as 14.
     */
    private float sp(float value) {
        return value * getResources().getDisplayMetrics().scaledDensity;
    }

    public float getLineSpaceDp() {
        return lineSpaceDp;
    }

    public void setLineSpaceDp(float lineSpaceDp) {
        this.lineSpaceDp = lineSpaceDp;
        invalidate();
    }

    public void setHighLightTextSizeSp(float size) {
        currentPaint.setTextSize(sp(size));
        invalidate();
    }

    public void setHighLightTextColor(int color) {
        currentPaint.setColor(color);
        invalidate();
    }

    public float getDefaultTextSizeSp() {
        return linePaint.getTextSize() / sp(1);
    }

    public void setDefaultTextSizeSp(float size) {
        linePaint.setTextSize(sp(size));
        invalidate();
    }

    public int getDefaultTextColor() {
        return linePaint.getColor();
    }

    public void setDefaultTextColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setTagChangedTextColor(int color) {
        tipPaint.setColor(color);
        invalidate();
    }

    public float getTagChangedTipTextSizeSp() {
        return tipPaint.getTextSize() / sp(1);
    }

    public void setTagChangedTipTextSizeSp(float size) {
        tipPaint.setTextSize(sp(size));
        invalidate();
    }

    public int getMaxDisplayLine() {
        return maxDisplayLine;
    }

    public void setMaxDisplayLine(int maxDisplayLine) {
        this.maxDisplayLine = maxDisplayLine;
        invalidate();
    }

    public Paint.Align getTextAlign() {
        return linePaint.getTextAlign();
    }

    public void setTextAlign(Paint.Align align) {
        linePaint.setTextAlign(align);
        currentPaint.setTextAlign(align);
        tipPaint.setTextAlign(align);
        invalidate();
    }

    /**
     * 歌词进度（毫秒）：从正在唱的一行（开始时间不晚于它的最后一行）开始显示。
     */
    public void setCurrentTimeMillis(long timeMillis) {
        // Any negative value, not only -1, keeps the first line highlighted, because onDraw
        // matches a line only when the progress is 0 or more.
        currentTimeMillis = timeMillis;
        invalidate();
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
        // Only the last line's end is read. After ZGKTVLyric.setLrcFormat that end equals the
        // line's begin time, so this is when the last line starts.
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
            // Lines that begin exactly at rangeEnd are left out: with a range of 0 to 5000, a line
            // at 5000 is hidden and one at 4999 is shown.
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
        Paint.Align align = linePaint.getTextAlign();
        // x is the drawText anchor for the alignment. Centre alignment uses half the width and
        // ignores the padding.
        float x = align == Paint.Align.LEFT ? getPaddingLeft()
                : align == Paint.Align.RIGHT ? getWidth() - getPaddingRight() : getWidth() / 2f;
        Paint.FontMetrics metrics = linePaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        // A lineSpaceDp of 0 or more adds that many dp between lines. For a 50 px text height, -1
        // gives 80 px per line, while 8 at density 3 gives 74 px.
        float lineHeight = textHeight + (lineSpaceDp >= 0
                ? lineSpaceDp * getResources().getDisplayMetrics().density : textHeight * 0.6f);
        if (shownLines.isEmpty()) {
            if (!TextUtils.isEmpty(hint)) {
                Paint.FontMetrics tip = tipPaint.getFontMetrics();
                canvas.drawText(hint, x, getHeight() / 2f - (tip.ascent + tip.descent) / 2f, tipPaint);
            }
            return;
        }
        // The line being sung is drawn highlighted first (the first line before any progress);
        // the rest follow below it as far as the view and maxDisplayLine reach.
        int first = 0;
        // Keeps the last line whose begin is not after the progress, which relies on the lines
        // being in time order. With lines at 0, 3000 and 6000 and a progress of 4500, it picks
        // index 1. A progress before the first line keeps index 0.
        for (int i = 0; i < shownLines.size(); i++) {
            if (currentTimeMillis >= 0 && shownLines.get(i).beginTime <= currentTimeMillis) {
                first = i;
            }
        }
        float y = getPaddingTop() - metrics.ascent;
        // Lines before the highlighted one are never drawn. Drawing stops after maxDisplayLine
        // lines, or once y minus the ascent passes the view height plus one line height, so the
        // last line drawn may be clipped.
        for (int i = first; i < shownLines.size() && i - first < maxDisplayLine
                && y - metrics.ascent <= getHeight() + lineHeight; i++) {
            canvas.drawText(shownLines.get(i).content, x, y, i == first ? currentPaint : linePaint);
            y += lineHeight;
        }
    }
}
