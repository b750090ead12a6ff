package cn.lannenia.common.bean;

import java.io.Serializable;

/**
 * One highlighted piece of a message: the text to find in the content, its colour ("#RRGGBB"), an
 * optional schema that a tap on it opens, and whether it is underlined (under_line == 1).
 */
public class HighLightBean implements Serializable {
    public String text;
    public String color;
    public String schema;
    public int under_line;

    public HighLightBean() {
    }

    public HighLightBean(String text, String color) {
        this.text = text;
        this.color = color;
    }

    public HighLightBean(String text, String color, String schema) {
        this(text, color);
        this.schema = schema;
    }
}
