// Stand-in for panelSwitchHelper's PanelSwitchLayout (com.effective.android.panel, not served by the
// registry): the vertical layout that holds a chat screen's content container and its panel container.
// The app's code inflates it, sets its visibility and asks whether the keyboard is up.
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

    private boolean keyboardState;

    public boolean isKeyboardState() {
        return keyboardState;
    }

    /**
     * Set by the panel switcher as the keyboard opens and closes.
     */
    public void setKeyboardState(boolean keyboardState) {
        this.keyboardState = keyboardState;
    }
}
