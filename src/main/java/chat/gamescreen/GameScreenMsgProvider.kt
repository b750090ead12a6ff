/*
 * Binds chat-room game-screen command messages into a row with a text view, an enter button and a
 * downloaded background. convert loads the background bitmap asynchronously through
 * BgImageCallback. It also animates or displays the button image and registers the button for
 * click handling. The callback turns a loaded bitmap into a nine-patch background and falls back
 * to a built-in drawable on failure.
 */
package chat.gamescreen

import android.graphics.Bitmap
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.animation4.ImageLoader
import app.animation4.ScopedAnimationHost
import app.chatroom.message.BaseMessageProvider
import app.util.AppContextHolder
import app.util.DensityUtils
import app.util.Logger2
import cn.ralvitor.image.ImageManager
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.command.ChatRoomGameScreenMsgAttachment
import com.lannenia.base.adapter.DefaultViewHolder
import ninepatch.NinePatchHelper

class GameScreenMsgProvider : BaseMessageProvider() {

    override fun viewType() = 100

    override fun layout() = R.layout.item_message_voice_room_game_screen_msg

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        val command = CommandAttachmentUtil.getCommand(data)
        // Messages carrying any other attachment return without touching the row's views.
        if (command !is ChatRoomGameScreenMsgAttachment) {
            return
        }
        val msg = command
        // A null bg_img is passed to the loader as an empty string; the callback then decides the
        // background.
        val bgImg = msg.bg_img ?: ""
        ImageLoader.loadBitmapDefault(
            mContext,
            bgImg,
            BgImageCallback(
                helper,
                this@GameScreenMsgProvider,
                bgImg
            )
        )
        val enterViewId = R.id.iv_game_screen_msg_enter
        val enterView = helper.getView<ImageView>(enterViewId)
        val msgView = helper.getView<TextView>(R.id.tv_game_screen_msg)
        if (enterView != null) {
            // Falls back to a plain image when no animation could be started
            if (!ScopedAnimationHost.startScopedAnimation(enterView, msg.btn_img)) {
                ImageManager.getInstance().displayImage(
                    enterView.context,
                    enterView,
                    msg.btn_img
                )
            }
        }
        msgView.text = msg.content
        // Registers the enter button with the holder so the adapter's child-click handling
        // receives its taps.
        helper.addOnClickListener(enterViewId)
    }

    /**
     * Keeps the holder, provider and image URL so the asynchronous result can restyle that row.
     */
    class BgImageCallback constructor(
        private val holder: DefaultViewHolder,
        private val provider: GameScreenMsgProvider,
        private val bgImg: String
    ) : ImageLoader.EmptyImageCallback<Bitmap>() {

        override fun onSuccess(bitmap: Bitmap?, view: View?) {
            // A null or recycled bitmap cannot back a nine-patch, so the default background is
            // used instead.
            if (bitmap == null || bitmap.isRecycled) {
                holder.itemView.setBackgroundResource(R.drawable.bg_item_game_screen_msg)
                return
            }
            // Padding is reset and the row is given a 24 dp minimum height before the nine-patch
            // background is applied.
            holder.itemView.setPadding(0, 0, 0, 0)
            holder.itemView.minimumHeight = DensityUtils.dp2px(AppContextHolder.getContext(), 24f)
            // The chunk read from the bitmap supplies the stretch data, padding and insets for the
            // drawable built below, named by the image URL.
            val ninePatchHelper = NinePatchHelper.create(bitmap)
            val ninePatchChunk = ninePatchHelper.getChunk(bitmap)
            val ninePatchDrawable = NinePatchDrawable(
                provider.mContext.resources,
                ninePatchHelper.getBytes(provider.mContext.resources, bitmap, ninePatchChunk),
                ninePatchChunk.toBytes(),
                ninePatchChunk.padding,
                ninePatchChunk.insets,
                bgImg
            )
            holder.itemView.background = ninePatchDrawable
        }

        override fun onFail() {
            // Failure uses the same built-in background as an unusable bitmap.
            holder.itemView.setBackgroundResource(R.drawable.bg_item_game_screen_msg)
            Logger2.logVerbose("9png_tag", "onFail...")
        }
    }
}
