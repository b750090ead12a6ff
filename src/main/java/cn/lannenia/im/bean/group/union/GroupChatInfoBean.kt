package cn.lannenia.im.bean.group.union

import androidx.annotation.Keep
import cn.lannenia.im.bean.group.family.FamilyListItemBean
import cn.lannenia.im.bean.group.veltaria.VeltaRiaBean
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * alliances and families default to empty lists, but veltaRia defaults to null, so callers
 * must null-check it.
 */
@Keep
class GroupChatInfoBean(
        /***联盟群聊***/
        val alliances: ArrayList<UnionGroupChatBean>? = ArrayList(),
        /***公会群聊***/
        val families: ArrayList<FamilyListItemBean>? = ArrayList(),
        /***排麦助手***/
        @SerializedName("schedulings")
        val veltaRia: ArrayList<VeltaRiaBean>? = null,
)
