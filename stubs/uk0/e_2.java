// Stand-in for panelSwitchHelper's OnKeyboardStateListener (com.effective.android.panel, not served
// by the registry): the keyboard showed or hid, with its height.
package uk0;

public interface e_2 {
    void a(boolean visible, int height);
}
