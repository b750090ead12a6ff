// Stand-in for panelSwitchHelper's IPanelView (com.effective.android.panel, not served by the
// registry), under the obfuscated name the app's code gives it: an open panel, known by the id of the
// view that opens it.
package zk0;

public interface a_2 {
    int getBindingTriggerViewId();
}
