/*
 * Gson-mapped holder of an animation url and a list of DalbeZoAnimationSlot entries parsed from
 * the slots array.
 */
package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

import f41.m_2;

import java.util.List;

public final class DalbeZoWinAnimation {

    @SerializedName("slots")
    @m_2
    private List<DalbeZoAnimationSlot> slots;

    @SerializedName("url")
    @m_2
    private String url;

    @m_2
    public final List<DalbeZoAnimationSlot> getSlots() {
        return slots;
    }

    @m_2
    public final String getUrl() {
        return url;
    }

    /**
     * Stores the given list reference as it is, so later changes to that list show through
     * getSlots.
     */
    public final void setSlots(@m_2 List<DalbeZoAnimationSlot> list) {
        this.slots = list;
    }

    public final void setUrl(@m_2 String str) {
        this.url = str;
    }

}
