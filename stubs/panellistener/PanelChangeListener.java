// Stand-in for panelSwitchHelper's panel change listener (com.effective.android.panel, not served by the
// registry), under the name the app's code gives it: told when the keyboard, a panel or nothing shows.
package panellistener;

import com.effective.android.panel.view.panel.PanelView;

public interface PanelChangeListener {
    void onKeyboard();

    void onNone();

    void onPanel(PanelView panelView);

    void onPanelSizeChange(PanelView panelView, boolean portrait, int oldWidth, int oldHeight, int width, int height);
}
