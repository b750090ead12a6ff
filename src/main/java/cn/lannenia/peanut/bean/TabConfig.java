package cn.lannenia.peanut.bean;

/**
 * A bottom tab of the home screen as the server configures it: the tab it is for (of), its title,
 * and its icons and title colours when selected (light) and not (grey).
 */
public class TabConfig {
    public String of;
    public String text;
    public String light_icon;
    public String grey_icon;
    public String light_text_color;
    public String grey_text_color;
}
