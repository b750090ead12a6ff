/*
 * Describes one replaceable key in an SVGA animation, with defaults for the optional text-styling
 * values.
 */
package com.lannenia.work.bean;

public interface ISVGAConfig {
    default int getGravity(){
        return 0;
    }

    String getContent();

    String getKey();

    int getKeyType();

    default String getTextColor(){
        return "";
    }

    default int getTextSize(){
        return 0;
    }

    default boolean isSingleLineText(){
        return false;
    }
}
