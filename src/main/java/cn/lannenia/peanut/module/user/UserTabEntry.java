/*
 * Wraps one payload for a multi-type list and derives its view type from the payload's class.
 */
package cn.lannenia.peanut.module.user;

import cn.lannenia.peanut.bean.BannerBean;
import cn.lannenia.peanut.bean.MineTabBean;
import cn.lannenia.peanut.bean.UserTabItem;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class UserTabEntry implements MultiItemEntity {
    public static final int TYPE_BANNER = 5;
    public static final int TYPE_MINE = 0;
    public static final int TYPE_PLACEHOLDER = 3;
    public static final int TYPE_USER_TAB = 1;
    public static final int TYPE_USER_TAB_LIST = 4;
    /**
     * Public and mutable; getItemType reads it again on each call.
     */
    public Object payload;

    public UserTabEntry(Object payload) {
        this.payload = payload;
    }

    public Object getPayload() {
        return this.payload;
    }

    /**
     * Empty string unless the payload is a UserTabItem.
     */
    public String getUrl() {
        Object obj = this.payload;
        return obj instanceof UserTabItem ? ((UserTabItem) obj).url : "";
    }

    public UserTabItem getUserTabItem() {
        Object obj = this.payload;
        if (obj instanceof UserTabItem) {
            return (UserTabItem) obj;
        }
        return null;
    }

    /**
     * Any List payload is returned as it is; its element types are not checked.
     */
    public List<UserTabItem> getUserTabItems() {
        Object obj = this.payload;
        if (obj instanceof List) {
            return (List) obj;
        }
        return null;
    }

    @Override // com.chad.library.adapter.base.entity.MultiItemEntity
    public int getItemType() {
        Object obj = this.payload;
        // MineTabBean gives 0 and UserTabItem gives 1; a non-empty list is typed by its first
        // element only, 4 for UserTabItem and 5 for BannerBean. Empty lists and any other payload
        // give 0.
        if (obj instanceof MineTabBean) {
            return 0;
        }
        if (obj instanceof UserTabItem) {
            return 1;
        }
        if (obj instanceof List) {
            List<?> list = (List) obj;
            if (!list.isEmpty()) {
                Object first = list.get(0);
                if (first instanceof UserTabItem) {
                    return 4;
                }
                return first instanceof BannerBean ? 5 : 0;
            }
            return 0;
        }
        return 0;
    }
}
