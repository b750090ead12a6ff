/*
 * Chat-room attachment for "CHAT_ROOM_ENTER" with public fields filled by name; its description is
 * the enter_content text. Most strings start as "" rather than null. The helper methods turn the
 * int flag first and the loosely typed secret value into booleans.
 */
package cn.lannenia.im.custom.command;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import cn.lannenia.im.bean.keep.EnterRoomConfig;
import cn.lannenia.im.bean.limit.LimitRelationJoinBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class ChatRoomEnterAttachment extends ChatRoomBaseAttachment {


    public Long heat = 0L;

    public String enter_content = "";
    public String i_b = "";
    public String c_n = "";
    public String c_u_a = "";
    public String i_u_a = "";
    public String i_u_n = "";
    public String l_r_n = "";
    public String u_a = "";
    public String u_n = "", heat_rank;
    public int first;
    public int welcome;
    public int face_user, guard_type;
    public ChatRoomMultiTipAttachment enter_from;
    public String income_animation;
    public String income_animation_bg;
    public @Nullable
    ArrayList<Long> c_u;
    public @Nullable
    ArrayList<LimitRelationJoinBean> l_r_j_l;

    public String ea = "";

    public Boolean ep = false;

    public @Nullable
    String i_a_a = "";
    public @Nullable
    String i_a_a_k = "";

    @SerializedName("e_v_u")
    public @Nullable
    String enterAudioUrl;

    @SerializedName("welcome_config")
    public EnterRoomConfig welcome_config;

    @SerializedName("vp_ps")
    public @Nullable
    String vpPs;

    public @Nullable Integer c_h;

    private Object secret;

    @Override
    public String getDesc(boolean isShort) {
        return enter_content;
    }

    @Override
    public int getType() {
        return 50;
    }

    @Override
    public String getMsgType() {
        return "CHAT_ROOM_ENTER";
    }


    public boolean isFirstEnter() {
        // Only the exact value 1 counts; 0, 2 or any other value gives false.
        return first == 1;
    }

    /**
     * Accepts whichever type secret arrives as. A Boolean is returned as is, and an Integer or
     * Double is true only when it equals 1, so true, 1 and 1.0 all give true. Null, strings and
     * any other type give false. Gson reads a JSON number into an Object field as a Double, which
     * is why the Double branch is needed.
     */
    public boolean isSecret() {
        if (secret instanceof Boolean) {
            return (Boolean) secret;
        } else if (secret instanceof Integer) {
            return (Integer) secret == 1;
        } else if (secret instanceof Double) {
            return (Double) secret == 1;
        }
        return false;
    }


    public void setSecret(Object secret) {
        this.secret = secret;
    }
}
