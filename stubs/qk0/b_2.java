// Stand-in for the state of panelSwitchHelper's PanelSwitchLayout (com.effective.android.panel, not
// served by the registry), under the obfuscated name the app's code gives it: which panel is open,
// by the id of the view that opened it (0: none).
package qk0;

public final class b_2 {
    int openTrigger;

    /** Whether a panel is open. */
    public boolean L() {
        return openTrigger != 0;
    }
}
