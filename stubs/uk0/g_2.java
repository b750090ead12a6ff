// Stand-in for panelSwitchHelper's OnPanelChangeListener (com.effective.android.panel, not served by
// the registry), under the obfuscated name the app's code gives it: b() a panel opened, d() nothing is
// open, e() the keyboard opened, f() an open panel's size changed.
package uk0;

public interface g_2 {
    void b(zk0.a_2 panel);

    void d();

    void e();

    void f(zk0.a_2 panel, boolean animated, int left, int top, int right, int bottom);
}
