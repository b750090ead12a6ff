/*
 * Implements the SVGA key configuration with public fields that its getters return directly.
 */
package com.lannenia.work.bean;

public class PlaySVGAConfig implements ISVGAConfig {

    /**
     * Values expected in type, which getKeyType returns: 0 for a picture key, 1 for a text key.
     */
    public static final int KEY_PIC = 0;
    public static final int KEY_TXT = 1;

    /**
     * The explicit 0 matches the interface's default gravity.
     */
    public int gravity = 0;
    public String key;
    public int type;
    public String text_color;
    public int text_size;
    public String source_url;
    public boolean single_line_text;

    @Override
    public int getGravity() {
        return gravity;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public int getKeyType() {
        return type;
    }

    @Override
    public String getTextColor() {
        return text_color;
    }

    @Override
    public int getTextSize() {
        return text_size;
    }

    /**
     * The content is source_url, so a key's content comes from this field.
     */
    @Override
    public String getContent() {
        return source_url;
    }

    @Override
    public boolean isSingleLineText() {
        return single_line_text;
    }

}
