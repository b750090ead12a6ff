/*
 * Response model that Gson fills from JSON: the @SerializedName keys auth_title, bg_url and
 * mic_auth_info map onto the camel-case fields, and each field has a plain getter and setter.
 * @Keep stops shrinking tools from removing or renaming the class, which Gson's reflection depends
 * on. MicCertifiedAnchorAttachment extends this class to reuse these fields as a chat message.
 */
package cn.lannenia.im.custom.room;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import nullness.Nullable2;

import java.io.Serializable;
import java.util.List;

@Keep
public class LantaRenMicCertifiedAnchorsResp implements Serializable {
    @SerializedName("auth_title")

    @Nullable2
    private String authTitle;
    @SerializedName("bg_url")

    @Nullable2
    private String bgUrl;
    @SerializedName("mic_auth_info")

    @Nullable2
    private List<LantaRenMicAuthInfo> micAuthInfo;

    @Nullable2
    public final String getAuthTitle() {
        return this.authTitle;
    }

    public final void setAuthTitle(@Nullable2 String authTitle) {
        this.authTitle = authTitle;
    }

    @Nullable2
    public final String getBgUrl() {
        return this.bgUrl;
    }

    public final void setBgUrl(@Nullable2 String bgUrl) {
        this.bgUrl = bgUrl;
    }

    @Nullable2
    public final List<LantaRenMicAuthInfo> getMicAuthInfo() {
        // Returns the stored list itself, so changes made through it show up in this object.
        return this.micAuthInfo;
    }

    public final void setMicAuthInfo(@Nullable2 List<LantaRenMicAuthInfo> micAuthInfo) {
        this.micAuthInfo = micAuthInfo;
    }
}
