// Stand-in for panelSwitchHelper's LinearContentContainer (com.effective.android.panel, not served by
// the registry): the vertical layout that holds a chat screen's list and input bar above its panels.
package com.effective.android.panel.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearContentContainer extends LinearLayout {

    public LinearContentContainer(Context context) {
        this(context, null);
    }

    public LinearContentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
