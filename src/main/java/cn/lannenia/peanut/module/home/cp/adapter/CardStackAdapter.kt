/*
 * Shows AI-agent profile cards from a list of Content, optionally as an effectively endless loop.
 * When looping is on, getItemCount reports LOOP_MULTIPLIER copies of the data. getItem,
 * toRealPosition, toVirtualPosition and notifyItemChangedLooped translate between virtual and real
 * positions. convert binds the portrait, gradient, name, sex, age, tags and voice/chat layout. The
 * gradient comes from a separately loaded bitmap whose callback checks the view's tag against the
 * item's URL before applying it. The voice animation is started and stopped only through string
 * payloads in convertPayloads, and it is paused on every full bind and on recycle.
 */
package cn.lannenia.peanut.module.home.cp.adapter

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.welratro.Content
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.GradientBbView
import cn.lannenia.peanut.view.layoutmanager.FixMaxLineFlexBoxLayoutManager
import cn.lannenia.utils.ScreenUtil
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.image.ImageLoader as ImageConfig
import app.animation4.ImageLoader as BitmapLoader

class CardStackAdapter : BaseQuickAdapter<Content, BaseViewHolder>(R.layout.item_ai_agent_info) {

    companion object {
        const val PAYLOAD_VOICE_PLAY = "notify_voice_anim_play"
        const val PAYLOAD_VOICE_PAUSE = "notify_voice_anim_pause"
        // 循环模式下虚拟条目数 = 数据量 * 该倍数
        const val LOOP_MULTIPLIER = 10000
        /**
         * Fraction of the screen width used to scale the card corner radius in convert; see the
         * worked example there.
         */
        const val CARD_ASPECT_RATIO = 0.866f
        /**
         * Stops the voice animation and rewinds it to its first frame; used for the pause payload.
         */
        private fun resetAnim(animView: LottieAnimationView) {
            animView.pauseAnimation()
            animView.progress = 0f
        }

        /**
         * Plays the voice animation from the start and repeats it without end until resetAnim
         * pauses it.
         */
        private fun playLoop(animView: LottieAnimationView) {
            animView.repeatCount = ValueAnimator.INFINITE
            animView.repeatMode = ValueAnimator.RESTART
            animView.playAnimation()
        }
    }

    /**
     * Receives the portrait bitmap for one card's gradient background, keeping the view and the
     * item it was requested for so that a late result can be checked against what the view now
     * shows.
     */
    private class CardBitmapCallback(
        private val gradientView: GradientBbView,
        private val content: Content
    ) : BitmapLoader.ImageCallback<Bitmap> {
        override fun onSuccess(bitmap: Bitmap?, target: View?) {
            bitmap ?: return
            if (bitmap.isRecycled) return
            // Works on a private ARGB_8888 copy, so only that copy is ever recycled in
            // updateGradient, never the bitmap handed over by the loader.
            var safeBitmap: Bitmap? = null
            try {
                safeBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false)
            } catch (_: Exception) {
                // If copy throws, it falls back to drawing the source onto a fresh bitmap of the
                // same size; if that also fails, safeBitmap stays null and nothing is applied.
                try {
                    val w = bitmap.width
                    val h = bitmap.height
                    if (w > 0 && h > 0 && !bitmap.isRecycled) {
                        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                        Canvas(out).drawBitmap(bitmap, 0f, 0f, null)
                        safeBitmap = out
                    }
                } catch (_: Exception) {
                }
            }
            val bmp = safeBitmap
            if (bmp != null && !bmp.isRecycled) {
                // Posting moves the gradient update onto the UI thread through the view's queue,
                // where the tag and the attach state are read.
                gradientView.post { updateGradient(gradientView, content, bmp) }
            }
        }

        override fun onFail() {
        }

        companion object {
            /**
             * Applies the bitmap only if the view still shows the same portrait URL, is attached
             * and the bitmap is usable; on every rejection or failure the copy is recycled, so no
             * path leaves it alive and unused.
             */
            private fun updateGradient(view: GradientBbView, content: Content, bitmap: Bitmap) {
                val tag = view.tag as? String
                if (tag != content.portraitImgUrl) {
                    // 视图已被复用到其他条目，丢弃该位图
                    if (!bitmap.isRecycled) try {
                        bitmap.recycle()
                    } catch (_: Exception) {
                    }
                    return
                }
                // 视图未挂载或位图不可用时直接回收
                if (!view.isAttachedToWindow || bitmap.isRecycled || bitmap.width <= 0 || bitmap.height <= 0) {
                    if (!bitmap.isRecycled) try {
                        bitmap.recycle()
                    } catch (_: Exception) {
                    }
                    return
                }
                try {
                    view.setGradientFromBitmapBottom(bitmap)
                } catch (_: Exception) {
                    if (!bitmap.isRecycled) try { bitmap.recycle() } catch (_: Exception) { }
                }
            }
        }
    }


    /**
     * Loop mode flag; change it only through setLooping so the list is refreshed.
     */
    private var looping = false

    /**
     * All positions, virtual copies included, report one view type, so every row shares a single
     * holder pool.
     */
    override fun getItemViewType(position: Int): Int = 0

    /**
     * Example: 3 items with looping on gives 30000 positions; with looping off or no data the base
     * count is used.
     */
    override fun getItemCount(): Int {
        val dataSize = getDataSize()
        return if (looping && dataSize > 0) dataSize * LOOP_MULTIPLIER else super.getItemCount()
    }

    fun isLooping(): Boolean = looping

    public override fun convert(holder: BaseViewHolder, item: Content?) {
        holder.itemView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        item ?: return
        val cardView = holder.getView<CardView>(R.id.cardView)
        // Scales 40dp by the ratio of 0.866 × screen width to 325dp; for example, a screen 375dp
        // wide gives 375 × 0.866 ≈ 324.75dp, so the radius is about 40dp.
        cardView.radius = (ScreenUtil.getScreenWidth(mContext) * CARD_ASPECT_RATIO / UiUtils.dp2px(325) * UiUtils.dp2px(40))
        val itemImage = holder.getView<NetImageView>(R.id.item_image)
        itemImage.visibility = View.VISIBLE
        // An empty URL cancels any pending load on the reused view and shows the loading
        // placeholder instead.
        if (item.portraitImgUrl.isNullOrEmpty()) {
            val im = mContext
            ImageLoader.getInstance().clear(im, itemImage)
            itemImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_cp_agent_item_image_loading))
        } else {
            ImageLoader.getInstance().load(
                mContext,
                itemImage,
                item.portraitImgUrl,
                ImageConfig.ImageOptions(
                    R.drawable.icon_cp_agent_item_image_loading,
                    R.drawable.icon_cp_agent_item_image_loading
                )
            )
        }
        val gradientView = holder.getView<GradientBbView>(R.id.gradientBackgroundView)
        // The tag holds the portrait URL the gradient was built for; if it differs, the old
        // gradient from a previous item is cleared at once so it never shows on this card while
        // the new bitmap loads.
        val tag = gradientView.tag
        if ((tag as? String) != item.portraitImgUrl) {
            gradientView.background = null
            gradientView.clearBackground()
        }
        // Set before the load starts so CardBitmapCallback can match its result against it; the
        // null tag for an empty URL makes any pending callback discard its bitmap.
        gradientView.tag = item.portraitImgUrl
        if (item.portraitImgUrl.isNullOrEmpty()) {
            gradientView.background = null
            gradientView.clearBackground()
            gradientView.tag = null
        } else {
            // A new callback per bind captures this item; results from earlier binds are filtered
            // out by the tag check.
            BitmapLoader.loadBitmapDefault(mContext, item.portraitImgUrl, CardBitmapCallback(gradientView, item))
        }
        holder.setText(R.id.nameTv, item.nickName)
        // Sex 0 shows the girl icon; any other value shows the boy icon.
        holder.setImageResource(
            R.id.sexIv,
            if (item.sex == 0) R.drawable.icon_profile_girl else R.drawable.icon_profile_boy
        )
        // A missing age is shown as 0.
        holder.setText(R.id.ageTv, "${item.age ?: 0}")
        val tagRv = holder.getView<RecyclerView>(R.id.tagRv)
        val hasTags = !item.tags.isNullOrEmpty()
        tagRv.visibility = if (hasTags) View.VISIBLE else View.GONE
        if (hasTags) {
            var adapter = tagRv.adapter as? AIAgentTagItemAdapter
            // The adapter, spacing decoration and flex layout (at most 3 lines) are set up only
            // the first time, so rebinding a reused view never stacks extra decorations.
            if (adapter == null) {
                adapter = AIAgentTagItemAdapter()
                tagRv.adapter = adapter
                tagRv.addItemDecoration(ItemSpaceDecoration())
                tagRv.layoutManager = FixMaxLineFlexBoxLayoutManager(mContext).apply {
                    maxLine = 3
                }
            }
            adapter.setNewData(item.tags)
        }
        val animView = holder.getView<LottieAnimationView>(R.id.voiceAnim)
        val chatView = holder.getView<View>(R.id.chatLayout)
        val hasVoice = !item.portraitVoiceUrl.isNullOrEmpty()
        animView.visibility = if (hasVoice) View.VISIBLE else View.GONE
        // The new LayoutParams are built as copies of the current ones, so sizes and any
        // constraints not set here are kept while the listed ones are replaced.
        val chatLp = chatView.layoutParams as ConstraintLayout.LayoutParams
        val tagRvLp = tagRv.layoutParams as ConstraintLayout.LayoutParams
        // With a voice URL, the chat view sits to the right of the voice animation, centred on it
        // vertically, and the tags sit above the animation.
        if (hasVoice) {
            chatView.layoutParams = ConstraintLayout.LayoutParams(chatLp).apply {
                startToEnd = R.id.voiceAnim
                startToStart = ConstraintLayout.LayoutParams.UNSET
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                endToStart = ConstraintLayout.LayoutParams.UNSET
                topToTop = R.id.voiceAnim
                topToBottom = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = R.id.voiceAnim
                bottomToTop = ConstraintLayout.LayoutParams.UNSET
                marginStart = UiUtils.dp2px(12)
                marginEnd = UiUtils.dp2px(20)
                topMargin = 0
                bottomMargin = 0
            }
            tagRv.layoutParams = ConstraintLayout.LayoutParams(tagRvLp).apply {
                bottomToTop = R.id.voiceAnim
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }
        } else {
            // Without voice, the chat view spans the parent's bottom with 20dp margins, and the
            // tags sit above the chat view instead.
            chatView.layoutParams = ConstraintLayout.LayoutParams(chatLp).apply {
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                endToStart = ConstraintLayout.LayoutParams.UNSET
                topToTop = ConstraintLayout.LayoutParams.UNSET
                topToBottom = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToTop = ConstraintLayout.LayoutParams.UNSET
                marginStart = UiUtils.dp2px(20)
                marginEnd = UiUtils.dp2px(20)
                topMargin = 0
                bottomMargin = UiUtils.dp2px(20)
            }
            tagRv.layoutParams = ConstraintLayout.LayoutParams(tagRvLp).apply {
                bottomToTop = R.id.chatLayout
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }
        }
        // A full bind always leaves the animation paused; playback is started only by
        // PAYLOAD_VOICE_PLAY.
        animView.pauseAnimation()
        // Clicks on the voice animation and the chat area are reported through the base adapter's
        // child-click listener.
        holder.addOnClickListener(R.id.voiceAnim, R.id.chatLayout)
    }

    /**
     * Handles partial refreshes: string payloads start or stop the voice animation without
     * rebinding the rest of the card, and any other payload is ignored here.
     */
    public override fun convertPayloads(helper: BaseViewHolder, item: Content?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        item ?: return
        for (payload in payloads) {
            when (payload) {
                is String -> when (payload) {
                    // The animation change is posted, so it runs later from the view's queue
                    // rather than inside the current bind.
                    PAYLOAD_VOICE_PLAY -> helper.getView<LottieAnimationView>(R.id.voiceAnim)?.let { view -> view.post { playLoop(view) } }
                    PAYLOAD_VOICE_PAUSE -> helper.getView<LottieAnimationView>(R.id.voiceAnim)?.let { view -> view.post { resetAnim(view) } }
                }
                else -> {}
            }
        }
    }

    /**
     * Returns null for empty data; otherwise it maps the virtual position to a data index, so in
     * loop mode every position resolves to an item.
     */
    override fun getItem(position: Int): Content? {
        if (data.isEmpty()) return null
        val real = toRealPosition(position)
        return if (real in data.indices) data[real] else null
    }

    fun getDataSize(): Int = data.size

    /**
     * Returns -1 for empty data.
     */
    fun toRealPosition(position: Int): Int {
        val dataSize = getDataSize()
        if (dataSize <= 0) return -1
        // The second modulo keeps negative positions in range: with 3 items, 7 gives 1 and -1
        // gives 2.
        if (looping) return ((position % dataSize) + dataSize) % dataSize
        // Without looping, out-of-range positions are clamped: with 3 items, 5 gives 2 and -4
        // gives 0.
        return position.coerceIn(0, dataSize - 1)
    }

    // 循环模式下将真实位置映射到虚拟列表的中间区域
    fun toVirtualPosition(position: Int): Int {
        val dataSize = getDataSize()
        // Returns the input unchanged when not looping, on empty data, or for an index outside the
        // data.
        if (dataSize <= 0 || position !in 0 until dataSize || !looping) return position
        // Picks the copy in the middle block, leaving roughly half the virtual positions on each
        // side; with 3 items, index 1 becomes 3 × 5000 + 1 = 15001, and 15001 % 3 is 1 again.
        return dataSize * (LOOP_MULTIPLIER / 2) + position
    }

    /**
     * Refreshes one data index. In loop mode every virtual copy of it is notified (position,
     * position + size, position + 2 × size and so on, LOOP_MULTIPLIER times in total), and an
     * out-of-range index is skipped there.
     */
    fun notifyItemChangedLooped(position: Int, payloads: Any? = null) {
        if (looping) {
            val dataSize = getDataSize()
            if (dataSize > 0 && position in 0 until dataSize) {
                for (i in 0 until LOOP_MULTIPLIER) {
                    val vp = i * dataSize + position
                    if (payloads != null) notifyItemChanged(vp, payloads) else notifyItemChanged(vp)
                }
            }
        } else {
            if (payloads != null) notifyItemChanged(position, payloads) else notifyItemChanged(position)
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val voiceAnim = holder.getView<LottieAnimationView>(R.id.voiceAnim)
        voiceAnim.pauseAnimation()
    }

    /**
     * Does nothing if the mode is unchanged; otherwise a full refresh is needed because the item
     * count and every position mapping change.
     */
    fun setLooping(value: Boolean) {
        if (looping == value) return
        looping = value
        notifyDataSetChanged()
    }

    /**
     * Adds 8dp to the right and bottom of each tag chip as spacing.
     */
    private class ItemSpaceDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val space = UiUtils.dp2px(8)
            outRect.right = space
            outRect.bottom = space
        }
    }
}
