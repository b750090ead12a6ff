/*
 * Shows a carousel of aggregation cards that seems endless. With two or more items, the count is
 * Int.MAX_VALUE and every position wraps onto the list by modulo. Binding first puts each view
 * back to a default state. It then picks the first non-null content in this order: activity, pet
 * egg, H5 pack, common info, or else it clears the image. Each holder owns a PetPagController tied
 * to the shared lifecycleOwner. The controller is started only for pet eggs and is released on
 * every bind and on recycle. Clicks map the wrapped position back to a bean before calling the
 * listener.
 */
package app.lantaren.petegg

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader.ImageOptions
import app.ui.binding.AdapterRoomActivityAggregationBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.dialog.room.DrawableColorHelper
import cn.lannenia.peanut.module.lantaren.active.RoomActiveAggregationUIBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import pet.pag.PetPagController

class RoomActiveAggregationAdapter(
    private val items: List<RoomActiveAggregationUIBean>,
    private val listener: OnItemClickListener2,
    private val lifecycleOwner: LifecycleOwner,
) :
    RecyclerView.Adapter<RoomActiveAggregationAdapter.ViewHolder>() {

    companion object {
        /**
         * The pet egg animation view is scaled by this factor on both axes, so 1.3 draws it at
         * 130% of its laid-out size.
         */
        private const val SCALE = 1.3f
    }

    override fun getItemCount(): Int {
        // Two or more items give Int.MAX_VALUE so the list can scroll without end. One item gives
        // 1, with no looping, and an empty list gives 0, so nothing is bound. For example, with 3
        // items, position 7 shows items[1].
        return if (items.size > 1) Int.MAX_VALUE else items.size
    }

    override fun getItemId(position: Int): Long {
        // Stable ids are switched on in init. Wrapped positions repeat the same beans, so an id
        // stands for a slot, not a bean.
        return position.toLong()
    }

    fun getItemAt(position: Int): RoomActiveAggregationUIBean? {
        // NO_POSITION or an empty list yields null. Any other position wraps, so the result is
        // never out of range.
        if (position == RecyclerView.NO_POSITION || items.isEmpty()) return null
        return items[position % items.size]
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        // Wraps the adapter position, for example 5 % 2 = 1. Because getItemCount returns 0 for an
        // empty list, this line never runs on an empty list.
        items[position % items.size].apply {
            val tagIcon = holder.binding.ivTag
            // Holders are reused, so the tag icon, unread dot, egg views and main image visibility
            // are reset here. Without this, leftovers from the previous bean would show.
            tagIcon.visibility = View.GONE
            ImageLoader.getInstance().clear(tagIcon.context, tagIcon)
            holder.binding.viewUnread.visibility = View.GONE
            holder.binding.lantaRenPetEggStatusTv.visibility = View.GONE
            holder.binding.lantaRenPetEggBackgroundView.visibility = View.GONE
            holder.binding.iv.visibility = View.VISIBLE
            holder.binding.lantaRenPetEggAnimationIv.visibility = View.GONE
            // Releases any animation still playing from the holder's previous pet egg before a
            // branch is chosen.
            holder.stopAnimation()
            val activityBean = activityBean
            // activityBean wins. petEgg, dataH5 and commonInfo are looked at only when every
            // earlier one is null.
            if (activityBean != null) {
                val image = activityBean.images?.firstOrNull()
                if (image != null) {
                    ImageLoader.getInstance().load(holder.binding.iv.context, holder.binding.iv, image)
                } else {
                    ImageLoader.getInstance().setPlaceholder(
                        holder.binding.iv.context,
                        holder.binding.iv,
                        R.drawable.ic_room_bottom_activity
                    )
                }

                // Only the value 1 shows the dot. Any other value leaves it hidden by the reset
                // above.
                if (activityBean.show_unread == 1) {
                    holder.binding.viewUnread.visibility = View.VISIBLE
                }
            } else {
                val petEgg = petEgg
                if (petEgg != null) {
                    val isFinished = petEgg.isFinished
                    holder.binding.viewUnread.visibility = if (petEgg.isRedDotVisible) View.VISIBLE else View.GONE
                    ImageLoader.getInstance().clear(holder.binding.iv.context, holder.binding.iv)
                    // INVISIBLE, unlike GONE, keeps iv's space in the layout while the egg
                    // background and animation draw in its place.
                    holder.binding.iv.visibility = View.INVISIBLE
                    holder.binding.lantaRenPetEggBackgroundView.visibility = View.VISIBLE
                    holder.binding.lantaRenPetEggAnimationIv.visibility = View.VISIBLE
                    holder.bindPetEggAnimation(petEgg.animationUrls)
                    holder.binding.lantaRenPetEggStatusTv.apply {
                        visibility = View.VISIBLE
                        // A finished egg gets the pending text and the first background shape. Any
                        // other egg gets the hatching text and the second shape.
                        setText(
                            if (isFinished) {
                                R.string.voice_room_pet_egg_pending
                            } else {
                                R.string.voice_room_pet_egg_hatching
                            }
                        )
                        setBackgroundResource(
                            if (isFinished) {
                                R.drawable.shape_ff951a_r8
                            } else {
                                R.drawable.shape_black50_r6
                            }
                        )
                    }
                } else {
                    val dataH5 = dataH5
                    if (dataH5 != null) {
                        // A null pack icon clears the image so a picture from a reused holder does
                        // not stay.
                        dataH5.packIcon?.let {
                            ImageLoader.getInstance().load(holder.binding.iv.context, holder.binding.iv, it)
                        } ?: ImageLoader.getInstance().clear(holder.binding.iv.context, holder.binding.iv)
                        // The tag is shown only for a non-empty URL, centred without scaling
                        // because of ScaleType.CENTER.
                        dataH5.packTagIcon?.takeIf { it.isNotEmpty() }?.let {
                            tagIcon.visibility = View.VISIBLE
                            ImageLoader.getInstance().loadWithOptions(
                                tagIcon.context,
                                tagIcon,
                                it,
                                ImageOptions(ImageView.ScaleType.CENTER)
                            )
                        }
                    } else if (commonInfo != null) {
                        commonInfo?.let { common ->
                            common.iconUrl?.let { icon ->
                                ImageLoader.getInstance().load(holder.binding.iv.context, holder.binding.iv, icon)
                            } ?: ImageLoader.getInstance().clear(holder.binding.iv.context, holder.binding.iv)
                            // Same tag rule as the H5 branch: an empty or null URL leaves the tag
                            // hidden.
                            common.tagIconUrl?.takeIf {
                                it.isNotEmpty()
                            }?.let { tag ->
                                tagIcon.visibility = View.VISIBLE
                                ImageLoader.getInstance().loadWithOptions(
                                    tagIcon.context,
                                    tagIcon,
                                    tag,
                                    ImageOptions(ImageView.ScaleType.CENTER)
                                )
                            }
                        }
                    } else {
                        ImageLoader.getInstance().clear(holder.binding.iv.context, holder.binding.iv)
                    }
                }
            }

            // Every branch reaches this. An empty countdownText hides tvTime, and any other value
            // shows it as given.
            countdownText.apply {
                if (isNotEmpty()) {
                    holder.binding.tvTime.visibility = View.VISIBLE
                    holder.binding.tvTime.text = this
                } else {
                    holder.binding.tvTime.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        return ViewHolder(
            AdapterRoomActivityAggregationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // Releases the animator before the holder goes back to the pool, so an off-screen holder
        // keeps no animation running.
        holder.stopAnimation()
        super.onViewRecycled(holder)
    }

    inner class ViewHolder(val binding: AdapterRoomActivityAggregationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * One controller per holder, made with the adapter's lifecycleOwner. bindPetEggAnimation
         * and stopAnimation both act on it.
         */
        val petEggAnimator = PetPagController(lifecycleOwner)

        fun bindPetEggAnimation(urls: List<String>?) {
            binding.lantaRenPetEggAnimationIv.scaleX = SCALE
            binding.lantaRenPetEggAnimationIv.scaleY = SCALE
            // Scale is set first, then the URLs are bound, then playback starts.
            petEggAnimator.bindUrls(binding.lantaRenPetEggAnimationIv, urls)
            petEggAnimator.play(true)
        }

        fun stopAnimation() {
            petEggAnimator.release()
        }

        init {
            // Built once per holder in init, not in onBindViewHolder, so every bind reuses the
            // same rounded, stroked background for the time label.
            binding.tvTime.background = GradientDrawable().apply {
                setStroke(
                    DrawableColorHelper.applyThemeColor(
                        cn.lannenia.im.R.color.black_40,
                        this,
                        cn.lannenia.im.R.dimen.dimen_0_5_dp
                    ),
                    UiUtils.getColor(cn.lannenia.im.R.color.color_fdfbfb_30)
                )
                cornerRadius = UiUtils.getDimen(cn.lannenia.im.R.dimen.dimen_50_dp).toFloat()
            }
            binding.root.setOnClickListener {
                // Clicks that UiUtils.isFastClick reports as too fast are dropped.
                if (UiUtils.isFastClick()) {
                    return@setOnClickListener
                }
                val position = bindingAdapterPosition
                // bindingAdapterPosition can be NO_POSITION while the layout changes, so the click
                // is ignored then.
                if (position == RecyclerView.NO_POSITION || items.isEmpty()) {
                    return@setOnClickListener
                }
                getItemAt(position)?.let {
                    // The listener receives the raw adapter position, which may be far larger than
                    // items.size. A caller that needs a list index must apply the modulo itself.
                    listener.onItemClick(position, it)
                }
            }
        }
    }

    interface OnItemClickListener2 {
        /**
         * 点击回调
         */
        fun onItemClick(index: Int, bean: RoomActiveAggregationUIBean)
    }

    init {
        // Set in init because RecyclerView throws if stable ids are changed after observers are
        // registered.
        setHasStableIds(true)
    }
}
