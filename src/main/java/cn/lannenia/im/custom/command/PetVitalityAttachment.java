/*
 * Attachment of type 183 ("PET_VITALITY_LOW_ALERT") read from JSON, with a background image, an
 * alert message, a pet status, the current vitality and a pet action key. The strings default to
 * empty and vitality to 0.0, while petStatus starts null. The description is always empty.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

import f41.l_2;
import f41.m_2;

public final class PetVitalityAttachment implements IAttachmentBean {

    @SerializedName("bg_image")
    @m_2
    private String bgImage = "";

    @SerializedName("alert_message")
    @m_2
    private String alertMessage = "";

    /**
     * The only field without a default, so getPetStatus returns null until a value is read in.
     */
    @SerializedName("pet_status")
    @m_2
    private Integer petStatus;

    /**
     * Final and without a setter, so within plain Java code it only ever gets its initial value of
     * 0.0.
     */
    @SerializedName("cur_vitality")
    @m_2
    private final Double curVitality = 0D;

    @SerializedName("pet_action_key")
    @m_2
    private String petActionKey = "";

    @m_2
    public final String getAlertMessage() {
        return this.alertMessage;
    }

    @m_2
    public final String getBgImage() {
        return this.bgImage;
    }

    @m_2
    public final Double getCurVitality() {
        return this.curVitality;
    }

    @m_2
    public final String getPetActionKey() {
        return this.petActionKey;
    }

    @m_2
    public final Integer getPetStatus() {
        return this.petStatus;
    }

    @l_2
    @Override
    public CharSequence getDesc(boolean z) {
        return "";
    }

    @Override
    public int getType() {
        return 183;
    }

    @l_2
    @Override
    public String getMsgType() {
        return "PET_VITALITY_LOW_ALERT";
    }


    public final void setAlertMessage(@m_2 String str) {
        this.alertMessage = str;
    }

    public final void setBgImage(@m_2 String str) {
        this.bgImage = str;
    }

    public final void setPetActionKey(@m_2 String str) {
        this.petActionKey = str;
    }
}
