// Stand-in for panelSwitchHelper's PanelSwitchLayout (com.effective.android.panel, not served by the
// registry): the vertical layout that holds a chat screen's content container and its panel container.
// The app's code only inflates it and sets its visibility.
package com.effective.android.panel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PanelSwitchLayout extends LinearLayout {

    public PanelSwitchLayout(Context context) {
        this(context, null);
    }

    public PanelSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
