/*
 * Attachment bean for a contract-removal request that can travel through Android Parcels;
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and CREATOR
 * lets the platform rebuild instances.
 */
package cn.lannenia.im.custom.command;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lannenia.im.custom.IAttachmentBean;

import java.util.List;

public class ContractRemoveApplyAttachment implements IAttachmentBean, Parcelable {
    public List<String> avatars;
    public String m;
    public String gift_name;
    public long rid;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * The description is simply the m field, so it is null when m was never set.
     */
    @Override // cn.lannenia.im.custom.IAttachmentBean
    public String getDesc(boolean flag) {
        return this.m;
    }

    @Override // cn.lannenia.im.custom.IAttachmentBean
    public String getMsgType() {
        return "CONTRACT_REMOVE_APPLY";
    }

    @Override // cn.lannenia.im.custom.IAttachmentBean
    public int getType() {
        return 0;
    }

    /**
     * The order is rid, gift_name, avatars, m; changing it without also changing the Parcel
     * constructor makes reads return misaligned values.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.rid);
        parcel.writeString(this.gift_name);
        parcel.writeStringList(this.avatars);
        parcel.writeString(this.m);
    }

    /**
     * Leaves every field at its default: null list and strings, rid 0.
     */
    public ContractRemoveApplyAttachment() {
    }

    public ContractRemoveApplyAttachment(Parcel parcel) {
        this.rid = parcel.readLong();
        this.gift_name = parcel.readString();
        // createStringArrayList builds a fresh list, or yields null if a null list was written.
        this.avatars = parcel.createStringArrayList();
        this.m = parcel.readString();
    }

    public static final Parcelable.Creator<ContractRemoveApplyAttachment> CREATOR = new Parcelable.Creator<ContractRemoveApplyAttachment>() {

        @Override // android.os.Parcelable.Creator
        public ContractRemoveApplyAttachment createFromParcel(Parcel parcel) {
            return new ContractRemoveApplyAttachment(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ContractRemoveApplyAttachment[] newArray(int size) {
            return new ContractRemoveApplyAttachment[size];
        }
    };
}
