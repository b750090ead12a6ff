/*
 * Holds extra friend data that Gson decodes from short JSON keys. Each type check scans the envs
 * strings for one fixed marker.
 */
package cn.lannenia.im.bean.keep

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

class IMFriendServerEx {
    @SerializedName("a_d")
    var avatarDecorationKey: String? = null// 头像挂件动效资源key

    @SerializedName("envs")
    var envs: MutableList<String>? = null

    @SerializedName("t_i")
    var tagIconList: MutableList<MiniTagBean>? = null

    fun isDraveNoType(): Boolean {
        // A null or empty envs list returns false before the loop, so a missing field counts as no
        // match.
        if (envs?.isEmpty() != false) return false
        envs?.forEach {
            if (TextUtils.equals(it, "TREE_HOLE"))
                return true
        }
        return false
    }

    fun isWelraTroType(): Boolean {
        // A tag whose type is AI_CLONE counts even when envs is null or empty, because the tag
        // list is checked first.
        tagIconList?.forEach {
            if (it.type == "AI_CLONE") {
                return true
            }
        }
        if (envs?.isEmpty() != false) return false
        envs?.forEach {
            if (TextUtils.equals(it, "AI_CLONE"))
                return true
        }
        return false
    }

    fun isRequirementRoomType(): Boolean {
        if (envs?.isEmpty() != false) return false
        envs?.forEach {
            if (TextUtils.equals(it, "REQUIREMENT_ROOM"))
                return true
        }
        return false
    }

    fun isVideoMatchType(): Boolean {
        if (envs?.isEmpty() != false) return false
        envs?.forEach {
            if (TextUtils.equals(it, "VIDEO_MATCH"))
                return true
        }
        return false
    }
}
