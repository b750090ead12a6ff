package cn.lannenia.peanut.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.SeekBar;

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

    /**
     * Tells the listener the progress where the user lets go of the bar; progress set in code is
     * not reported.
     */
    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        setOnSeekBarChangeListener(listener == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.update(seekBar.getProgress());
            }
        });
    }

    /** Told the progress (0 to the bar's max) that the user drags the bar to. */
    public interface OnSeekChangeListener {
        void update(int progress);
    }
}
