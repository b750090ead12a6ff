package app.main.ui;

import android.view.View;

/**
 * The message tab's hint: the tab shows it (activated) while another tab is current, and drops it
 * once the message tab is opened or the tabs are set back to normal.
 */
public class TabMessageHint {

    public static final int MESSAGE_TAB_INDEX = 3;

    public final View messageTab;

    public TabMessageHint(View messageTab) {
        this.messageTab = messageTab;
    }

    public void updateCount(int index, boolean isSmoothScroll, boolean isSetNormal) {
        if (index == MESSAGE_TAB_INDEX || isSetNormal) {
            messageTab.setActivated(false);
        }
    }
}
