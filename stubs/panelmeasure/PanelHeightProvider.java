// Stand-in for panelSwitchHelper's panel height measurer (com.effective.android.panel, not served by the
// registry), under the name the app's code gives it: the height of the panel that a trigger view opens.
package panelmeasure;

public interface PanelHeightProvider {
    int getDefaultHeight();

    /**
     * True lets the panel take the keyboard's height instead of its default one.
     */
    boolean syncKeyboardHeight();

    int getTriggerViewId();
}
