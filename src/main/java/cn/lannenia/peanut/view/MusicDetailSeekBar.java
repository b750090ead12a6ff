package cn.lannenia.peanut.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Seek bar of the music detail page.
 */
public class MusicDetailSeekBar extends AppCompatSeekBar {

    public MusicDetailSeekBar(Context context) {
        this(context, null);
    }

    public MusicDetailSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicDetailSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
