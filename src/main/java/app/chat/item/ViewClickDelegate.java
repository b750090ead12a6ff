/*
 * Click listener that passes every click on to a fixed target View through performClick, whatever
 * view fired it.
 */
package app.chat.item;

import android.view.View;

public final class ViewClickDelegate implements View.OnClickListener {

    public final View target;

    /**
     * 把点击转发给目标 view
     *
     * @param target 目标view
     */
    public ViewClickDelegate(View target) {
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        target.performClick();
    }
}
