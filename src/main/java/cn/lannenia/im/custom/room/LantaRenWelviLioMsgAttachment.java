/*
 * Wraps one LantaRenWelviLioMsgContent, read from the JSON key s_m, and forwards description,
 * dialog and highlight requests to it. Each forwarding method copies sM into a local, tests it for
 * null and falls back to a fixed value: an empty description, a null dialog bean or an empty
 * highlight list.
 */
package cn.lannenia.im.custom.room;

import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.im.bean.welvilio.LantaRenWelviLioMsgContent;
import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;
import com.lannenia.work.bean.SVGADialogBean;

import nullness.NonNull2;
import nullness.Nullable2;

import java.util.List;

import app.collections.EmptyLists;

public final class LantaRenWelviLioMsgAttachment implements IAttachmentBean {
    @Nullable2
    @SerializedName("s_m")
    private LantaRenWelviLioMsgContent sM;

    @Override
    public int getType() {
        return 229;
    }

    @Override
    @NonNull2
    public String getMsgType() {
        return "VOICE_ROOM_FANS_GROUP_MSG";
    }

    @Override
    @NonNull2
    public CharSequence getDesc(boolean includeSelfInfo) {
        // The field is read once, so the null check and the call below use the same object even if
        // setSM runs in between.
        LantaRenWelviLioMsgContent lantaRenWelviLioMsgContent = this.sM;
        if (lantaRenWelviLioMsgContent != null) {
            CharSequence mShowText = lantaRenWelviLioMsgContent.getDesc();
            // A null desc from the content also falls through to the empty string, so the
            // @NonNull2 result holds.
            if (mShowText != null) return mShowText;
        }
        return "";
    }

    @Nullable2
    public final SVGADialogBean buildSvgDialogBean() {
        LantaRenWelviLioMsgContent lantaRenWelviLioMsgContent = this.sM;
        if (lantaRenWelviLioMsgContent != null) {
            return lantaRenWelviLioMsgContent.buildSvgDialogBean();
        }
        // Null when there is no content, so callers must check before showing a dialog.
        return null;
    }

    @Nullable2
    public final LantaRenWelviLioMsgContent getSM() {
        return this.sM;
    }

    public final void setSM(@Nullable2 LantaRenWelviLioMsgContent sM) {
        this.sM = sM;
    }

    @NonNull2
    public final List<HighLightBean> getHighLights() {
        List<HighLightBean> list = null;
        LantaRenWelviLioMsgContent lantaRenWelviLioMsgContent = this.sM;
        if (lantaRenWelviLioMsgContent != null) {
            list = lantaRenWelviLioMsgContent.getHighLights();
        }
        // Never null: missing content and a null list both give the shared empty list, so callers
        // can iterate without a check.
        return list == null ? EmptyLists.EMPTY_LIST : list;
    }
}
