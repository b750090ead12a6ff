/*
 * Describes one message tab with its items, type, title and an unread count.
 */
package cn.lannenia.peanut.bean;

import androidx.annotation.Nullable;

import java.util.List;

public class CombineV2Tab {
    @Nullable
    public List<CombineBean> item_list;
    public String type;
    public String title;
    public int unread_count;

    /**
     * Sums getUnread over the items instead of reading unread_count; a null or empty list gives 0,
     * and items with 2, 0 and 5 give 7.
     */
    public int getNewUnreadCount() {
        int newCount = 0;
        if (item_list != null && !item_list.isEmpty()) {
            for (CombineBean onContactSession : item_list) {
                newCount += onContactSession.getUnread();
            }
        }
        return newCount;
    }
}
