// Stand-in for panelSwitchHelper's PanelView (com.effective.android.panel, not served by the registry):
// one input panel inside a PanelContainer, a plain frame for the panel's own views.
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanelView extends FrameLayout {

    public PanelView(Context context) {
        this(context, null);
    }

    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
