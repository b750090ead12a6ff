/*
 * Lays out one world chat message per row. Each row gets an avatar, the message text and click
 * listeners. Only ChatRoomMessageWrapper items also get a room-type badge, a gradient nickname, a
 * VIP icon and a background that may come from a downloaded nine-patch image. Rows are recycled,
 * so the background URL is stored as a view tag before the async bitmap load and compared when the
 * load returns. A late result for an earlier message is then dropped.
 */
package cn.lannenia.peanut.module.lantaren.module.world.adapter

import android.graphics.Bitmap
import android.graphics.drawable.NinePatchDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import bitmap.BitmapLoader
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.bean.ChatRoomMessageWrapper
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.cdn.VipResourceCDNManager
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.work.view.gradient.GradientMultiView
import cn.ralvitor.image.ImageLoader as ImageConfig
import ninepatch.NinePatchHelper

class WorldMessageAdapterOld(list: List<IMessageWrapper>?) :
    BaseQuickAdapter<IMessageWrapper, BaseViewHolder>(
        R.layout.item_voice_room_message_world_old,
        list) {

    override fun convert(helper: BaseViewHolder, item: IMessageWrapper) {
        // Clears the tag left by the previous message bound to this recycled row. Any load still
        // pending for that message then fails the tag check in onResult.
        helper.itemView.setTag(R.id.world_message_parent_cl, null)
        val avatarImv = helper.getView<RoundedImageView>(R.id.world_message_avatar_iv)
        ImageLoader.getInstance().loadGeneric(avatarImv.context, avatarImv, item.avatar)
        val typeIv = helper.getView<ImageView>(R.id.world_message_type_iv)
        if (item is ChatRoomMessageWrapper) {
            val worldTypeIcon = item.worldTypeIcon
            // Without a server icon, any image request on the badge is cleared before a local
            // drawable is chosen. A null or empty room type sets no local icon.
            if (worldTypeIcon.isNullOrEmpty()) {
                ImageLoader.getInstance().clearView(mContext, typeIv)
                val type = item.worldRoomType
                if (!TextUtils.isEmpty(type)) {
                    type?.let {
                        typeIv.setImageResource(getRoomTypeIcon(it))
                    }
                }
            } else {
                val options = ImageConfig.Options(0, 0, ImageView.ScaleType.FIT_CENTER)
                ImageLoader.getInstance().loadInto(mContext, typeIv, worldTypeIcon, options)
            }

            val nickNameView = helper.getView<GradientMultiView>(R.id.world_message_nike_name_txt)
            UiUtils.setGradientName(
                nickNameView,
                item.nickName.toString(),
                item.imExtension?.cf_n
            )

            val resource = VipResourceCDNManager.getResource(item.imExtension?.vt)
            val bgUrl = resource?.getWorldMsgBgUrlValue()

            // When no VIP resource is found, bgUrl is null, so the row takes the default rounded
            // background below.
            if (!TextUtils.isEmpty(bgUrl)) {
                val bgUrlCopy = bgUrl
                helper.itemView.setTag(R.id.world_message_parent_cl, bgUrlCopy)
                BitmapLoader.load(mContext, bgUrl, object : BitmapLoader.Callback<Bitmap>(0) {
                    override fun onResult(bitmap: Bitmap?, view: View?) {
                        // Skips the bitmap if the row has since been rebound. For example, a row
                        // bound to URL A and then to URL B ignores A's bitmap, because the tag now
                        // holds B.
                        if (helper.itemView.getTag(R.id.world_message_parent_cl) != bgUrlCopy) return
                        setNinePatchBackground(helper.itemView, bitmap, bgUrlCopy ?: "")
                    }
                })
            } else {
                // This branch sets no tag, so the tag stays null from the start of convert, and
                // any earlier pending load is rejected.
                helper.itemView.setBackgroundResource(R.drawable.shape_28223e_80_r12)
            }

            val vipIconUrl = resource?.getWorldMsgVipIconValue()
            if (vipIconUrl.isNullOrEmpty()) {
                // Resource id 0 clears the icon left from a previous bind.
                helper.setImageResource(R.id.cjwj_iv, 0)
            } else {
                val cjwjIv = helper.getView<ImageView>(R.id.cjwj_iv)
                ImageLoader.getInstance().loadInto(mContext, cjwjIv, vipIconUrl, ImageConfig.Options(0, 0, ImageView.ScaleType.FIT_CENTER))
            }
        }
        helper.setText(R.id.world_message_content_txt, item.message)

        // Taps on the row container and the avatar go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.world_message_parent_cl, R.id.world_message_avatar_iv)
    }

    /**
     * Maps room-type codes to local badge drawables. Any unlisted code falls back to
     * icon_type_tran_girl_s.
     */
    fun getRoomTypeIcon(type: String): Int {
        val resId: Int
        when (type) {
            "EXTENSION" -> {
                resId = R.drawable.icon_type_tran_kl
            }
            "FUN" -> {
                resId = R.drawable.icon_type_tran_yl
            }
            "MUSIC" -> {
                resId = R.drawable.icon_type_tran_yy
            }
            "RADIO" -> {
                resId = R.drawable.icon_type_tran_dt
            }
            "BLIND_DATE" -> {
                resId = R.drawable.icon_type_tran_xq
            }
            "MALEGOD" -> {
                resId = R.drawable.icon_type_tran_boy_s
            }
            else -> {
                resId = R.drawable.icon_type_tran_girl_s
            }
        }
        return resId
    }

    /**
     * Null or recycled bitmaps leave the current background unchanged. Otherwise the chunk is read
     * from the bitmap, the bitmap is scaled with that chunk, and the chunk's bytes and padding go
     * into the drawable with the scaled bitmap. The argument s becomes the drawable's source name.
     */
    fun setNinePatchBackground(view: View, bitmap: Bitmap?, s: String?) {
        bitmap ?: return

        if (bitmap.isRecycled) {
            return
        }

        val patchHelper = NinePatchHelper.from(bitmap)

        val ninePatchChunk = patchHelper.getChunk(bitmap)

        val largePatchBitmap = patchHelper.scaleBitmap(mContext.resources, bitmap, ninePatchChunk)

        view.background =
            NinePatchDrawable(mContext.resources, largePatchBitmap, ninePatchChunk.toBytes(), ninePatchChunk.padding, s)
    }
}
