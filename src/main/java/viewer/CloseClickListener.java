package viewer;

import android.view.View;

/**
 * 大图的长按：按下时 released 为 false，松开时为 true。
 */
public interface CloseClickListener {
    void onLongPress(View view, boolean released);
}
