package constant;

/**
 * 送礼面板页签的 id（api/gift/combine 的 gift_tabs[].id）。
 */
public final class TabIds {

    /** 礼物页签：只有它能按收礼人筛选未点亮的礼物 */
    public static final long PRIMARY_TAB = 1L;

    private TabIds() {
    }
}
