package cn.lannenia.im.bean;

/**
 * Pairs a union id and a family id in one mutable value.
 */
public class GroupPushParams {
    public long unionId;
    public long familyId;

    public GroupPushParams(long unionId, long familyId) {
        this.unionId = unionId;
        this.familyId = familyId;
    }
}
