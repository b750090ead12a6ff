// Stand-in for panelSwitchHelper's PanelContainer (com.effective.android.panel, not served by the
// registry): the frame under the content that holds the input panels (emoticons, voice, more).
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanelContainer extends FrameLayout {

    public PanelContainer(Context context) {
        this(context, null);
    }

    public PanelContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
