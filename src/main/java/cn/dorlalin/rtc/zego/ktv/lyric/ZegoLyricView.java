package cn.dorlalin.rtc.zego.ktv.lyric;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Lyric view of the KTV rooms: draws the lines of a song and highlights the one being sung.
 */
public class ZegoLyricView extends View {

    public ZegoLyricView(Context context) {
        this(context, null);
    }

    public ZegoLyricView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZegoLyricView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
