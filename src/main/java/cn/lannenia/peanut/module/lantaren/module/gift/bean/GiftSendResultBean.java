/*
 * Gson-mapped reply to a gift send that keeps both fields as raw JSON. Callers get null instead of
 * a Gson exception when a field is missing or has the wrong shape. giftDynamicData runs the same
 * shape checks before converting the dynamic data object.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import cn.lannenia.im.bean.keep.LantaRenDynamicData;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import app.json.JsonUtils;

@Keep
public final class GiftSendResultBean {
    @SerializedName("voice_room_dynamic_data")
    private JsonElement dynamicData;
    @SerializedName("need_send_msg")
    private JsonElement needSendMsg;

    /**
     * Returns the flag only when need_send_msg is a JSON boolean and voice_room_dynamic_data is an
     * object. For example, need_send_msg sent as the string "true" yields null.
     */
    @Nullable
    public Boolean validatedNeedSendMsg() {
        //Check if arguments won't result in exceptions
        if (needSendMsg == null) return null;
        if (!needSendMsg.isJsonPrimitive()) return null;
        if (!needSendMsg.getAsJsonPrimitive().isBoolean()) return null;
        if (dynamicData == null) return null;
        if (!dynamicData.isJsonObject()) return null;
        return needSendMsg.getAsBoolean();
    }

    @Nullable
    public LantaRenDynamicData giftDynamicData() {
        // A false flag still converts here; only a null result from the checks stops conversion.
        if (validatedNeedSendMsg() == null) return null;
        return JsonUtils.getGson().fromJson(dynamicData, LantaRenDynamicData.class);
    }
}
