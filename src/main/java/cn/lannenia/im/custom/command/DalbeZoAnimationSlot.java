/*
 * Plain data holder that Gson fills from a JSON object with the keys color, key, size and value.
 * Each field has a matching getter and setter, and no method checks or converts the values.
 */
package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

import f41.m_2;

public final class DalbeZoAnimationSlot {

    @SerializedName("color")
    @m_2
    private String color;
    @SerializedName("key")
    @m_2
    private String key;

    /**
     * A missing size key leaves this int at 0, because Gson does not touch fields that are absent
     * from the JSON.
     */
    @SerializedName("size")
    private int size;


    @SerializedName("value")
    @m_2
    private String value;

    @m_2
    public final String getColor() {
        return color;
    }

    @m_2
    public final String getKey() {
        return key;
    }

    public final int getSize() {
        return size;
    }

    @m_2
    public final String getValue() {
        return value;
    }

    public final void setColor(@m_2 String str) {
        this.color = str;
    }

    public final void setKey(@m_2 String str) {
        this.key = str;
    }

    public final void setSize(int i) {
        this.size = i;
    }

    public final void setValue(@m_2 String str) {
        this.value = str;
    }
}
