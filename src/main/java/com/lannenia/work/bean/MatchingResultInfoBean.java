/*
 * Carries the settlement of a PK after a gift as a Parcelable. The parcel constructor reads the
 * fields back in the same order that writeToParcel writes them, and CREATOR hands each parcel to
 * that constructor. first and version are boxed Integers written with writeValue, so a null
 * survives the round trip; the other fields are primitives written with their typed calls. The
 * getters and setters only read and write the fields.
 */
package com.lannenia.work.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 送礼后对战（PK）的结算结果：贡献值、加成与加成卡
 */
public class MatchingResultInfoBean implements Parcelable {

    /** 是否首次加入对战（1 是） */
    private Integer first;
    /** 本次贡献值 */
    private long contribution;
    /** 对战版本：0 旧版，1 新版 */
    private Integer version;
    /** 首次加入的额外贡献 */
    private long firstAddContribution;
    /** 加成 */
    private int addition;
    /** 加成贡献值 */
    private long add_contribution;
    /** 是否有加成卡（1 有） */
    private int hasPkBonusCard;
    /** 是否用了加成卡（1 用了） */
    private int usedPkBonusCard;
    /** 加成卡比例 */
    private int bonusPercent;
    /** 使用的加成比例 */
    private int useBonusPercent;
    /** 加成分 */
    private long bonusScore;

    /**
     * Empty instance for code that fills the fields through the setters; the primitives start at
     * zero and the two Integers start at null.
     */
    public MatchingResultInfoBean() {
    }

    /**
     * Reads the eleven fields in the same order that writeToParcel writes them. Adding, removing
     * or reordering a field on only one side shifts every later read, for example a readLong
     * landing where an int was written.
     */
    protected MatchingResultInfoBean(Parcel in) {
        // readValue with Integer's class loader returns null when null was written, so a missing
        // first flag stays null and does not become 0.
        first = (Integer) in.readValue(Integer.class.getClassLoader());
        contribution = in.readLong();
        version = (Integer) in.readValue(Integer.class.getClassLoader());
        firstAddContribution = in.readLong();
        addition = in.readInt();
        add_contribution = in.readLong();
        hasPkBonusCard = in.readInt();
        usedPkBonusCard = in.readInt();
        bonusPercent = in.readInt();
        useBonusPercent = in.readInt();
        bonusScore = in.readLong();
    }

    public Integer getFirst() {
        return first;
    }

    public void setFirst(Integer first) {
        this.first = first;
    }

    public long getContribution() {
        return contribution;
    }

    public void setContribution(long contribution) {
        this.contribution = contribution;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public long getFirstAddContribution() {
        return firstAddContribution;
    }

    public void setFirstAddContribution(long firstAddContribution) {
        this.firstAddContribution = firstAddContribution;
    }

    public int getAddition() {
        return addition;
    }

    public void setAddition(int addition) {
        this.addition = addition;
    }

    public long getAdd_contribution() {
        return add_contribution;
    }

    public void setAdd_contribution(long add_contribution) {
        this.add_contribution = add_contribution;
    }

    public int getHasPkBonusCard() {
        return hasPkBonusCard;
    }

    public void setHasPkBonusCard(int hasPkBonusCard) {
        this.hasPkBonusCard = hasPkBonusCard;
    }

    public int getUsedPkBonusCard() {
        return usedPkBonusCard;
    }

    public void setUsedPkBonusCard(int usedPkBonusCard) {
        this.usedPkBonusCard = usedPkBonusCard;
    }

    public int getBonusPercent() {
        return bonusPercent;
    }

    public void setBonusPercent(int bonusPercent) {
        this.bonusPercent = bonusPercent;
    }

    public int getUseBonusPercent() {
        return useBonusPercent;
    }

    public void setUseBonusPercent(int useBonusPercent) {
        this.useBonusPercent = useBonusPercent;
    }

    public long getBonusScore() {
        return bonusScore;
    }

    public void setBonusScore(long bonusScore) {
        this.bonusScore = bonusScore;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, which lets first and version be null; the
        // readValue calls in the parcel constructor undo it.
        dest.writeValue(first);
        dest.writeLong(contribution);
        dest.writeValue(version);
        dest.writeLong(firstAddContribution);
        // The int and long calls must stay paired with readInt and readLong at the same positions
        // in the constructor, or every later field is read from the wrong bytes.
        dest.writeInt(addition);
        dest.writeLong(add_contribution);
        dest.writeInt(hasPkBonusCard);
        dest.writeInt(usedPkBonusCard);
        dest.writeInt(bonusPercent);
        dest.writeInt(useBonusPercent);
        dest.writeLong(bonusScore);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The platform uses this to rebuild instances from a parcel and to allocate typed arrays of
     * them.
     */
    public static final Creator<MatchingResultInfoBean> CREATOR = new Creator<MatchingResultInfoBean>() {
        @Override
        public MatchingResultInfoBean createFromParcel(Parcel in) {
            return new MatchingResultInfoBean(in);
        }

        @Override
        public MatchingResultInfoBean[] newArray(int size) {
            return new MatchingResultInfoBean[size];
        }
    };
}
