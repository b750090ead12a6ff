package cn.lannenia.peanut.bean;

/**
 * 礼物统计：某个受礼人已收到的某种礼物的数量（api/auth/gift/statistics 的一项）
 */
public class GiftStatistics {
    public long gift_id; // 礼物id
    public int gift_num; // 已收到的数量
}
