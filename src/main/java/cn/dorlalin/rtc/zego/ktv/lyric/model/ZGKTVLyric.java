package cn.dorlalin.rtc.zego.ktv.lyric.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 歌词数据：一首歌的歌词行，按开始时间排序。
 */
public class ZGKTVLyric {

    /** One [mm:ss], [mm:ss.x], [mm:ss.xx] or [mm:ss.xxx] time tag. */
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d+):(\\d{1,2})(?:[.:](\\d{1,3}))?]");

    /** The [offset:ms] tag, which moves every line; a positive offset shows lines earlier. */
    private static final Pattern OFFSET_TAG = Pattern.compile("\\[offset:\\s*([+-]?\\d+)\\s*]");

    private final List<Line> lrcLines = new ArrayList<>();

    /** The KRC lyric's krcFormatOffset (ms), read from its JSON; the player moves its progress by it. */
    private long krcFormatOffset;

    public long getKrcFormatOffset() {
        return krcFormatOffset;
    }

    /**
     * 解析LRC格式歌词。A line may carry several time tags, one line each. Lines without a time
     * tag (title, artist and the like) are left out. Each line ends where the next begins; the
     * last one has no known end and ends where it begins.
     */
    public void setLrcFormat(String lrc) {
        lrcLines.clear();
        if (TextUtils.isEmpty(lrc)) {
            return;
        }
        long offset = 0L;
        Matcher offsetMatcher = OFFSET_TAG.matcher(lrc);
        if (offsetMatcher.find()) {
            offset = Long.parseLong(offsetMatcher.group(1).replace("+", ""));
        }
        for (String row : lrc.split("\\r?\\n|\\r")) {
            Matcher matcher = TIME_TAG.matcher(row);
            List<Long> times = new ArrayList<>();
            int textStart = 0;
            // Time tags are read only at the start of the row, one after another.
            while (matcher.find() && matcher.start() == textStart) {
                long minutes = Long.parseLong(matcher.group(1));
                long seconds = Long.parseLong(matcher.group(2));
                String fraction = matcher.group(3);
                long millis = 0L;
                if (fraction != null) {
                    // ".5" is 500 ms, ".05" is 50 ms and ".005" is 5 ms.
                    millis = Long.parseLong(fraction);
                    for (int i = fraction.length(); i < 3; i++) {
                        millis *= 10;
                    }
                }
                times.add(Math.max(0L, minutes * 60_000L + seconds * 1000L + millis - offset));
                textStart = matcher.end();
            }
            String text = row.substring(textStart).trim();
            for (Long time : times) {
                lrcLines.add(new Line(time, text));
            }
        }
        Collections.sort(lrcLines, (a, b) -> Long.compare(a.beginTime, b.beginTime));
        for (int i = 0; i < lrcLines.size(); i++) {
            Line line = lrcLines.get(i);
            line.endTime = i + 1 < lrcLines.size() ? lrcLines.get(i + 1).beginTime : line.beginTime;
        }
    }

    /** The LRC text last given to setLyric. */
    private String lyric;

    public String getLyric() {
        return lyric;
    }

    /** 设置 LRC 歌词文本并解析。 */
    public void setLyric(String lyric) {
        this.lyric = lyric;
        setLrcFormat(lyric);
    }

    /**
     * The parsed lines, in time order.
     */
    public List<Line> getLrcLines() {
        return lrcLines;
    }

    /**
     * 一行歌词，时间为毫秒。
     */
    public static class Line {
        public final long beginTime;
        public long endTime;
        public final String content;

        Line(long beginTime, String content) {
            this.beginTime = beginTime;
            this.content = content;
        }
    }
}
