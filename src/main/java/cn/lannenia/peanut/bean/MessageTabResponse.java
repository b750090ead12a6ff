package cn.lannenia.peanut.bean;

import java.util.ArrayList;

public class MessageTabResponse {
    public static class MessageTabItem {
        public String identifier;//系统给的 id
        public String name;//这个 tab 的名字
        public String badge_url;//红点角标
        public String h5_url;//跳转的链接
        public int select;// 1 表示默认选中的 tab
    }

    /**
     * The tabs come in payload order, and the list is null if item_tab is absent.
     */
    public ArrayList<MessageTabItem> item_tab;
}
