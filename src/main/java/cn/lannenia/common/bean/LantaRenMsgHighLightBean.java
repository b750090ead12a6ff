package cn.lannenia.common.bean;

import java.io.Serializable;

/**
 * A highlighted piece of a room message: the text that replaces its "{n}" mark and its colour
 * ("#RRGGBB").
 */
public class LantaRenMsgHighLightBean implements Serializable {
    private String title;
    private String color;

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }
}
