package cn.dorlalin.rtc.zego.ktv.lyric;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.dorlalin.rtc.zego.ktv.lyric.model.ZGKTVLyric;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The trend cards' lyric: LRC text parsed, bound to the view, cut to a clip, and its time read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZegoLyricViewTest {

    @Test
    public void lrcTextIsParsedBoundAndClipped() {
        ZGKTVLyric lyric = new ZGKTVLyric();
        lyric.setLrcFormat("[ti:song]\n[offset:100]\n[00:12.50][01:02.5]chorus\r\n[00:05.05]first\n");
        List<ZGKTVLyric.Line> lines = lyric.getLrcLines();
        assertEquals(3, lines.size());
        assertEquals("first", lines.get(0).content);
        assertEquals(4_950L, lines.get(0).beginTime);
        assertEquals(12_400L, lines.get(0).endTime);
        assertEquals("chorus", lines.get(2).content);
        assertEquals(62_400L, lines.get(2).beginTime);

        ZegoLyricView view = new ZegoLyricView(RuntimeEnvironment.getApplication());
        view.setupLyric(lyric);
        assertEquals(62_400L, view.getLyricTime());
        view.setRange(10_000L, 40_000L);
        assertEquals(30_000L, view.getLyricTime());
        view.reset("");
        assertEquals(0L, view.getLyricTime());
    }
}
