// Stand-in for panelSwitchHelper's PanelHeightMeasurer (com.effective.android.panel, not served by
// the registry), under the obfuscated name the app's code gives it: the height a() of the panel that
// the view with id c() opens, and whether b() that height follows the keyboard's.
package tk0;

public interface d_2 {
    int a();

    boolean b();

    int c();
}
