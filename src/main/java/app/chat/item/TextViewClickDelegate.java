/*
 * Click listener that forwards any click it receives to a fixed TextView by calling performClick
 * on it, whichever view fired.
 */
package app.chat.item;

import android.view.View;
import android.widget.TextView;

public final class TextViewClickDelegate implements View.OnClickListener {

    public final TextView target;

    /**
     * 把点击转发给目标 view
     *
     * @param target 目标view
     */
    public TextViewClickDelegate(TextView target) {
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        target.performClick();
    }
}
