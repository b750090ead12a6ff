/*
 * Only the three standard View constructors, each passing on with a null attribute set and a zero
 * default style; it draws nothing of its own.
 */
package cn.dorlalin.rtc.zego.ktv.lyric;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Lyric view that draws the lines of a song.
 */
public class LrcView extends View {

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LrcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
