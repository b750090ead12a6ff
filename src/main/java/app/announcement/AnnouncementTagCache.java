/*
 * Keeps a process-wide map from uid to tag days and status. load rebuilds the map from a bean
 * list, and isActive and getDays read it by uid.
 */
package app.announcement;

import androidx.annotation.Nullable;

import cn.lannenia.peanut.bean.AnnouncementTagBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公告标签按 uid 的本地缓存。
 */
public final class AnnouncementTagCache {

    public static final class TagEntry {
        public final String days;
        public final int status;

        public TagEntry(String days, int status) {
            this.days = days;
            this.status = status;
        }
    }

    public static final Map<Long, TagEntry> entries = new HashMap<>();

    public static void load(@Nullable List<AnnouncementTagBean> list) {
        // Clearing first means a null or empty list leaves the cache empty rather than stale.
        entries.clear();
        if (list == null) return;
        for (AnnouncementTagBean item : list) {
            if (item == null || item.uid <= 0) continue;
            if (item.days == null || item.days.isEmpty()) continue;
            // A repeated uid overwrites the earlier entry, so the last one in the list wins.
            entries.put(item.uid, new TagEntry(item.days, item.status));
        }
    }

    /**
     * 仅当存在记录且 status 为 1 时返回 true；
     * entries 只存储 days 非空的记录。
     */
    public static boolean isActive(long uid) {
        TagEntry entry = entries.get(uid);
        return entry != null && entry.status == 1;
    }

    /**
     * Null means no entry for the uid; a stored days value is never null or empty.
     */
    public static @Nullable String getDays(long uid) {
        TagEntry entry = entries.get(uid);
        return entry == null ? null : entry.days;
    }
}
