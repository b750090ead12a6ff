/*
 * Chat-room text tip for "CHAT_ROOM_TEXT_MSG": a message with optional highlights and a background
 * source chosen by which constructor builds it. SerializedName shortens several keys. Two
 * transient fields hold in-memory values that are not part of the serialized form.
 */
package cn.lannenia.im.custom.command;

import androidx.annotation.Nullable;

import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.im.custom.fscreen.ContractCreateMesAttachment;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class ChatRoomMultiTipAttachment extends ChatRoomBaseAttachment {

    public String message;

    @Nullable
    public List<HighLightBean> hl_texts;

    /**
     * Boxed so that a missing value stays null and is distinct from resource id 0.
     */
    @SerializedName("bri")
    public @Nullable
    Integer bgResId;

    public @Nullable
    String bc;

    @SerializedName("bu")
    public @Nullable
    String bgUrl;

    /**
     * Transient, so Gson neither reads nor writes it; it only ever holds a value set in memory.
     */
    @Nullable
    public transient CharSequence highlightedMessage;
    @Nullable
    public transient Object announcement;
    @SerializedName("icon")
    public @Nullable
    String icon;
    @SerializedName("biz_type")
    public @Nullable
    String businessType;
    @SerializedName("announcement_title")
    public @Nullable
    String announcementTitle;

    @SerializedName("announcement_content")
    public @Nullable
    String announcementContent;

    @Nullable
    public ContractCreateMesAttachment w;


    /**
     * Sets only the message; highlights and every background field stay null.
     */
    public ChatRoomMultiTipAttachment(String message) {
        this.message = message;
    }

    public ChatRoomMultiTipAttachment(String message, @Nullable List<HighLightBean> highLightTexts) {
        this.message = message;
        this.hl_texts = highLightTexts;
    }

    public ChatRoomMultiTipAttachment(String message, @Nullable List<HighLightBean> highLightTexts, @Nullable String bgHexColor) {
        this.message = message;
        this.hl_texts = highLightTexts;
        this.bc = bgHexColor;
    }

    /**
     * The int is boxed into bgResId, so this overload always leaves a non-null resource id.
     */
    public ChatRoomMultiTipAttachment(String message, @Nullable List<HighLightBean> highLightTexts, int bgResId) {
        this.message = message;
        this.hl_texts = highLightTexts;
        this.bgResId = bgResId;
    }

    /**
     * The flag decides whether bgUrl is stored. With useBgUrl false the URL is dropped and the
     * result matches the two-argument constructor. The boolean also keeps this signature distinct
     * from the String bgHexColor overload.
     */
    public ChatRoomMultiTipAttachment(String message, @Nullable List<HighLightBean> highLightTexts, @Nullable String bgUrl, boolean useBgUrl) {
        this.message = message;
        this.hl_texts = highLightTexts;
        if (useBgUrl) {
            this.bgUrl = bgUrl;
        }
    }

    @Override
    public String getDesc(boolean isShort) {
        return message;
    }

    @Override
    public int getType() {
        return 41;
    }

    @Override
    public String getMsgType() {
        return "CHAT_ROOM_TEXT_MSG";
    }

    /**
     * Objects.equals handles null, so a null businessType gives false. The match is exact and
     * case-sensitive.
     */
    public boolean isHatKing() {
        return Objects.equals(businessType, "HAT_KING");
    }
}
