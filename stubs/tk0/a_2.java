// Stand-in for panelSwitchHelper's ContentScrollMeasurer (com.effective.android.panel, not served by
// the registry), under the obfuscated name the app's code gives it: how far the content view with
// id b() scrolls when a panel or the keyboard pushes it up by y.
package tk0;

public interface a_2 {
    int a(int y);

    int b();
}
