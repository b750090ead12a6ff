package cn.lannenia.peanut.bean;

/**
 * One box of the DIY gift panel: the gift it stands for, its icon, title and price in diamonds,
 * and whether the user has picked it in the panel.
 */
public class GiftBox {
    private long gift_id;
    private String icon;
    private String title;
    private long diamond;
    private boolean select;

    public long getGift_id() {
        return gift_id;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public long getDiamond() {
        return diamond;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
