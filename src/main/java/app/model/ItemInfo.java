/*
 * Mutable data holder for an item's texts, url, paging values, timestamp and extras map. Neither
 * constructor sets any field.
 */
package app.model;

import java.util.HashMap;

public class ItemInfo {
    public String label;
    public String title;
    public String url;
    public int pageSize;
    public int pageIndex;
    public long timestamp;
    public HashMap<String, String> extras;

    public ItemInfo() {}

    public ItemInfo(int i) {}
}
