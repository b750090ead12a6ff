package cn.lannenia.peanut.bean;

/**
 * A host (staff member) on a room's microphone: who it is, the avatar and the microphone's order.
 * isSelect marks the host picked in a list.
 */
public class LantaRenStaffInfo {
    public long uid;
    public String avatar = "";
    public int microphoneOrder;
    public boolean isSelect;
}
