package cn.lannenia.im.bean;

import com.lannenia.work.bean.Gift;

/**
 * One prize of a room lottery, shown in the lottery message like a sent gift: its icon and how
 * many were won.
 */
public class Reward implements Gift {
    public long id;
    public String name;
    public String icon;
    public int price;
    public int gift_num;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name == null ? "" : name;
    }

    @Override
    public String getIcon() {
        return icon == null ? "" : icon;
    }

    @Override
    public int getPrice() {
        return price;
    }

    @Override
    public int getSendNum() {
        return gift_num;
    }
}
