package cn.lannenia.peanut.bean;

/**
 * The gift panel's experiment group: style_mode "NEW" shows the new panel style.
 */
public class ABTest {

    public String style_mode;
}
