/*
 * Fills an IMExtension's decoration fields from a list of tag keys, each looked up in
 * TagConfigManager. Keys with no config are skipped. MakeFriendsTagBean results are gathered into
 * the extension's tag list. DressUpConfig results set the bubble, avatar, colourful nickname or
 * tail-light fields, chosen by their resType.
 */
package cn.lannenia.im.bean

import android.text.TextUtils
import app.gift2.TagConfigManager
import com.lannenia.work.bean.DressUpConfig
import com.lannenia.work.bean.IResConfig
import com.lannenia.work.bean.MakeFriendsTagBean

/**
 * @Description 自定义消息IMExtension转换
 */
object IMExtConvert {
    fun convert(cdnTags: List<String>, extension: IMExtension) {
        // Stays null until the first MakeFriendsTagBean is found, so input with no such tags ends
        // with tags set to null rather than to an empty list.
        var makeTriends:ArrayList<MakeFriendsTagBean>? = null
        cdnTags.forEach {
            val resConfig = TagConfigManager.getConfig(it) ?: return@forEach
            val resType = resConfig.resType
            if(resConfig is MakeFriendsTagBean){
                if(makeTriends == null){
                    makeTriends = ArrayList<MakeFriendsTagBean>()
                }
                makeTriends!!.add(resConfig)
                // A WEALTH tag also sets icmbg. If several WEALTH tags occur, the last one in
                // cdnTags wins.
                if (TextUtils.equals(resType, "WEALTH")) {
                    extension.icmbg = resConfig.income_bg_icon
                }
            }else if(resConfig is DressUpConfig){
                // Any other resType is ignored. A later config of the same type overwrites the
                // fields an earlier one set.
                when (resType) {
                    "CHAT_BUBBLE" -> {
                        extension.bubble_a = resConfig.icon_url_android
                        extension.bubble_i = resConfig.icon_url_ios
                    }
                    "AVATAR_DRESS" -> {
                        // Prefers the SVGA animation URL and falls back to icon_url when that is
                        // null or empty.
                        extension.ad = if (resConfig.svga_anim_url.isNullOrEmpty()) resConfig.icon_url else resConfig.svga_anim_url
                    }
                    "COLORFUL_NICK_NAME" -> {
                        extension.cf_n = resConfig.user_colorful_nick_name_dto
                    }
                    "TAIL_LIGHT" -> {
                        extension.tlw = resConfig.width
                        extension.tlh = resConfig.height
                        extension.tl = if (resConfig.svga_anim_url.isNullOrEmpty()) resConfig.icon_url else resConfig.svga_anim_url
                    }
                }
            }
        }
        // Always replaces the extension's previous tags, even with null.
        extension.tags = makeTriends
    }

}
