package cn.lannenia.peanut.bean;

/**
 * A gift of a room game's gift bar (barrage mode): which gift, and whether it can be sent in a
 * batch.
 */
public class GameGiftCell {
    public long gift_id;
    public boolean support_batch;
}
