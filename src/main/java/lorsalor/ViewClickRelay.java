/*
 * Click listener that hands the clicked view to the static LorsaLorLayout.onHintClick; both
 * constructors create identical stateless instances.
 */
package lorsalor;

import android.view.View;

/**
 * 将点击事件转交给 LorsaLorLayout 处理
 */
public final class ViewClickRelay implements View.OnClickListener {

    public ViewClickRelay() {
    }

    @Override
    public final void onClick(View view) {
        LorsaLorLayout.onHintClick(view);
    }

    public ViewClickRelay(int i) {
    }
}
