/*
 * Styles chat TextViews in three ways: a padded shape background for room messages, gradient
 * nicknames on a GradientMultiView, and bubble backgrounds downloaded from a URL and turned into a
 * NinePatchDrawable. Both URL entry points load a Bitmap through ImageLoader and, in onSuccess,
 * hand it to applyNinePatchBackground. applyBubbleBackground, applyBubbleBackgroundDefault and
 * applyBubbleBackgroundCompat only forward to that same function. Most functions catch exceptions
 * and drop them without logging.
 */
@file:JvmName("TextStyleHelper")

package app.chat.ui4

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import android.widget.TextView
import app.animation4.ImageLoader
import app.util.DensityUtils
import antispam.RoomState
import cn.lannenia.im.R
import com.lannenia.work.bean.MakeFriendsTagBean
import com.lannenia.work.bean.UserColorfulNickNameInfoBean
import com.lannenia.work.view.gradient.GradientMultiView
import ninepatch.NinePatchHelper

// 文本样式辅助工具，复用房间消息中的文字样式处理方案

/**
 * 应用消息气泡样式（复用房间消息的样式）
 */
fun applyMessageBubbleStyle(tvContent: TextView) {
    try {
        val context = tvContent.context
        // The padding is 15dp left and right and 12dp top and bottom, converted to pixels for the
        // screen density.
        val horizontalPadding = DensityUtils.dp2px(context, 15f)
        val verticalPadding = DensityUtils.dp2px(context, 12f)
        tvContent.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        tvContent.setBackgroundResource(R.drawable.shape_room_message_bg)
    } catch (e: Exception) {
        // 忽略错误
    }
}

/**
 * 为房间消息应用特殊样式
 *
 * (房间消息特殊处理)
 */
fun decorateRoomMessage(tvContent: TextView) {
    val bubbleUrl = RoomState.notice
    // RoomState.notice serves as the bubble URL, and nothing changes when it is null or blank.
    // Otherwise the padded shape is applied at once and is replaced by the nine-patch only when
    // the asynchronous load succeeds.
    if (bubbleUrl != null && !bubbleUrl.isBlank()) {
        applyMessageBubbleStyle(tvContent)
        loadBubbleBackground(tvContent, bubbleUrl)
    }
}

/**
 * 加载气泡背景
 */
fun loadBubbleBackground(textView: TextView, url: String) {
    try {
        val context = textView.context
        ImageLoader.loadBitmapDefault(context, url, object : ImageLoader.EmptyImageCallback<Bitmap>() {
            override fun onSuccess(resource: Bitmap?, view: View?) {
                applyNinePatchBackground(context, textView, resource, url)
            }
        })
    } catch (e: Exception) {
        // 忽略错误
    }
}

/**
 * 应用气泡背景
 */
fun applyBubbleBackground(context: Context, textView: TextView, bitmap: Bitmap?, url: String) {
    applyNinePatchBackground(context, textView, bitmap, url)
}

/**
 * 设置带颜色的昵称文本
 */
fun setColorfulNickname(
    text: GradientMultiView,
    nickname: String?,
    colorfulNickNameInfo: UserColorfulNickNameInfoBean?,
    makeFriendsTainBean : MakeFriendsTagBean?=null
) {
    try {
        if (colorfulNickNameInfo == null) {
            // Without colorful info the nickname is shown as plain gradient text, and a null
            // nickname becomes an empty string. The official icon is set in both branches,
            // including when makeFriendsTainBean is null.
            text.setGradientText(nickname ?: "")
        } else {
            text.setGradientData(nickname,
                colorfulNickNameInfo.ani,
                colorfulNickNameInfo.type,
                colorfulNickNameInfo.colorful_list
            )
        }
        //设置官方标志
        text.setOfficialIcon(makeFriendsTainBean)
    } catch (e: Exception) {
        // 忽略错误
    }
}

/**
 * 从URL设置气泡背景
 */
fun setBubbleBackgroundFromUrl(textView: TextView, bubbleUrl: String?) {
    // Unlike decorateRoomMessage, this applies no padded shape first, and no try/catch wraps the
    // load call.
    if (bubbleUrl != null && !bubbleUrl.isBlank()) {
        val context = textView.context
        // 使用ImageLoader加载图片
        ImageLoader.loadBitmapDefault(context, bubbleUrl, object : ImageLoader.EmptyImageCallback<Bitmap>() {
            override fun onSuccess(resource: Bitmap?, view: View?) {
                applyNinePatchBackground(context, textView, resource, bubbleUrl)
            }
        })
    }
}

/**
 * 应用九宫格背景
 */
fun applyNinePatchBackground(context: Context, textView: TextView, bitmap: Bitmap?, url: String) {
    try {
        // A null or recycled bitmap leaves the TextView unchanged.
        if (bitmap != null && !bitmap.isRecycled) {
            // 重置内边距
            textView.setPadding(0, 0, 0, 0)
            // 设置最小高度
            textView.minHeight = DensityUtils.dp2px(context, 42f)

            val helper = NinePatchHelper.from(bitmap)
            val chunk = helper.createChunk(bitmap)
            val ninePatchDrawable = NinePatchDrawable(
                context.getResources(),
                helper.createBitmap(context.getResources(), bitmap, chunk),
                chunk.toBytes(),
                chunk.padding,
                url
            )
            textView.background = ninePatchDrawable
        }
    } catch (e: Exception) {
        // 忽略错误
    }
}

/**
 * 应用气泡背景（调用 applyNinePatchBackground）
 */
fun applyBubbleBackgroundDefault(context: Context, textView: TextView, bitmap: Bitmap?, url: String) {
    applyNinePatchBackground(context, textView, bitmap, url)
}

/**
 * 应用气泡背景（兼容方法，调用 applyNinePatchBackground）
 */
fun applyBubbleBackgroundCompat(context: Context, textView: TextView, bitmap: Bitmap?, url: String) {
    applyNinePatchBackground(context, textView, bitmap, url)
}
