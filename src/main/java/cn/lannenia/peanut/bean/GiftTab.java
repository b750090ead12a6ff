package cn.lannenia.peanut.bean;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * One tab of the gift panel: its id, its title and the gift cells it shows.
 */
public class GiftTab {

    public long id;

    public String name;

    @Nullable
    public List<GiftCell> gifts;
}
