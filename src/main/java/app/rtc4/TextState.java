/*
 * Mutable holder for a title, subtitle, hint and enabled and checked flags.
 */
package app.rtc4;

public class TextState {
    public String title = "";
    public String subtitle = "";
    public boolean enabled = true;
    public boolean checked = false;
    public String hint = "";
}
