/*
 * Immutable holder for one contract application record. Every field is a nullable boxed value, so
 * a field with no data stays null instead of defaulting to 0 or an empty string. Only status and
 * status_desc can be changed after construction, through their setters, so one item's shown state
 * can be updated in place. @Keep stops code shrinking from removing or renaming the class and its
 * members.
 */
package cn.lannenia.peanut.module.user.contract.bean;

import androidx.annotation.Keep;

import nullness.Nullable2;

@Keep
public final class ContractApplyItemBean {
    /**
     * Applicant's user id, avatar and nickname, stored as given.
     */
    @Nullable2
    private final Long apply_uid;
    @Nullable2
    private final String apply_user_avatar;
    @Nullable2
    private final String apply_user_nick_name;
    /**
     * Creation time kept as a raw Long. No unit or format is applied here.
     */
    @Nullable2
    private final Long create_time;
    @Nullable2
    private final Long id;
    @Nullable2
    private final Long rid;
    @Nullable2
    private final Integer operate;
    @Nullable2
    private final String content;
    @Nullable2
    private final String result;
    /**
     * Not final, unlike the other fields, so setStatus can replace it after the item is built.
     */
    @Nullable2
    private Integer status;
    /**
     * Mutable as well, so the code can update it together with status.
     */
    @Nullable2
    private String status_desc;
    @Nullable2
    private final String tip;

    /**
     * Takes all twelve values in field order and copies each reference as given, with no checks.
     */
    public ContractApplyItemBean(@Nullable2 Long apply_uid,
                                 @Nullable2 String apply_user_avatar,
                                 @Nullable2 String apply_user_nick_name,
                                 @Nullable2 Long create_time,
                                 @Nullable2 Long id,
                                 @Nullable2 Long rid,
                                 @Nullable2 Integer operate,
                                 @Nullable2 String content,
                                 @Nullable2 String result,
                                 @Nullable2 Integer status,
                                 @Nullable2 String status_desc,
                                 @Nullable2 String tip) {
        this.apply_uid = apply_uid;
        this.apply_user_avatar = apply_user_avatar;
        this.apply_user_nick_name = apply_user_nick_name;
        this.create_time = create_time;
        this.id = id;
        this.rid = rid;
        this.operate = operate;
        this.content = content;
        this.result = result;
        this.status = status;
        this.status_desc = status_desc;
        this.tip = tip;
    }

    @Nullable2
    public final Long getApply_uid() {
        return apply_uid;
    }

    @Nullable2
    public final String getApply_user_avatar() {
        return apply_user_avatar;
    }

    @Nullable2
    public final String getApply_user_nick_name() {
        return apply_user_nick_name;
    }

    @Nullable2
    public final String getContent() {
        return content;
    }

    @Nullable2
    public final Long getCreate_time() {
        return create_time;
    }

    @Nullable2
    public final Long getId() {
        return id;
    }

    @Nullable2
    public final Integer getOperate() {
        return operate;
    }

    @Nullable2
    public final String getResult() {
        return result;
    }

    @Nullable2
    public final Long getRid() {
        return rid;
    }

    @Nullable2
    public final Integer getStatus() {
        return status;
    }

    @Nullable2
    public final String getStatus_desc() {
        return status_desc;
    }

    @Nullable2
    public final String getTip() {
        return tip;
    }

    /**
     * Accepts null. Nothing else changes, so status_desc must be updated separately if it should
     * match.
     */
    public final void setStatus(@Nullable2 Integer status) {
        this.status = status;
    }

    public final void setStatus_desc(@Nullable2 String status_desc) {
        this.status_desc = status_desc;
    }
}
