package cn.lannenia.peanut.bean;

/**
 * A box that a DIY gift is sent in: the gift it holds, its type, icon, title and price in
 * diamonds. isSelect marks the box picked in the list.
 */
public class GiftBox {
    public long gift_id;
    public String type;
    public String icon;
    public String title;
    public long diamond;
    public boolean isSelect;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public long getDiamond() {
        return diamond;
    }
}
