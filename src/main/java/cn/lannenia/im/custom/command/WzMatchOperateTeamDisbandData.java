/*
 * Holds the payload of a disbanded match team: the uid of the operator who disbanded it and a
 * free-text reason, both mapped by Gson from the annotated keys.
 */
package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

import f41.m_2;

public final class WzMatchOperateTeamDisbandData {
    /**
     * Reason stays as the raw string from the JSON; nothing here checks or translates it.
     */
    @SerializedName("operator_uid")
    @m_2
    private String operatorUid;

    @SerializedName("reason")
    @m_2
    private String reason;

    @m_2
    public final String getOperatorUid() {
        return this.operatorUid;
    }

    @m_2
    public final String getReason() {
        return this.reason;
    }

    public final void setOperatorUid(@m_2 String operatorUid) {
        this.operatorUid = operatorUid;
    }

    public final void setReason(@m_2 String reason) {
        this.reason = reason;
    }
}
