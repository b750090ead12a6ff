/*
 * Binds a list of Rewards into sign-in reward cells, with all sizing and styling set by a
 * LuckySignTheme. For each position, the theme supplies the card style or background image, the
 * row height, the reward text colour and the claimed image. The OLD theme uses fixed drawables
 * instead. Crystal-card themes tilt the day label and move the icon lower. Position 6 is treated
 * as the last, wider card. Every visual property is set on every bind because holders are reused.
 * When a holder is recycled, its icon image is cleared.
 */
package app.lucky.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.ralvitor.image.ImageLoader as ImageManager
import cn.lannenia.im.R
import cn.lannenia.peanut.bean.home.sign.Rewards
import cn.lannenia.peanut.module.newcomer.constant.LuckySignTheme

import app.ui.binding.LuckySignDialogItemBinding
import lucky.sign.view.LuckySignCardDrawable
import cn.ralvitor.image.ImageLoader

class LuckyGiftAdapter2(private val theme: LuckySignTheme, private val rewards: List<Rewards>) : RecyclerView.Adapter<LuckyGiftAdapter2.RewardViewHolder>() {
    override fun getItemCount(): Int = rewards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardViewHolder {
        val binding = LuckySignDialogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RewardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        val data = rewards[position]
        val binding = holder.binding


        val context = binding.root.context
        val resources = context.resources
        // Only position 6 gets the last-card styling. A list with fewer than seven rewards never
        // has a last card.
        val isLast = position == 6
        // Both values may be null. They decide the card background and the day-label style below.
        val style = theme.cardStyle(position)
        val background = theme.cardBackgroundImage(position)

        val root = binding.root
        root.layoutParams = root.layoutParams.apply {
            // Example: if theme.rewardsHeight is 300px and dimen_118_5_dp is 160px, positions 0 to
            // 3 get 140px and positions 4 and up get 160px.
            height =
                if (position < 4) resources.getDimensionPixelSize(theme.rewardsHeight) - resources.getDimensionPixelSize(R.dimen.dimen_118_5_dp)
                else resources.getDimensionPixelSize(R.dimen.dimen_118_5_dp)
        }

        val rewardCard = binding.luckySignRewardCardFl
        // The cast requires the card's parent in the item layout to be a FrameLayout, otherwise it
        // throws ClassCastException. The margin and gravity are reset on each bind so reused
        // holders don't keep old values.
        rewardCard.layoutParams = (rewardCard.layoutParams as FrameLayout.LayoutParams).apply {
            width = resources.getDimensionPixelSize(if (isLast) R.dimen.dimen_140_dp else R.dimen.dimen_67_dp)
            height = resources.getDimensionPixelSize(if (isLast) R.dimen.dimen_118_5_dp else R.dimen.dimen_117_5_dp)
            marginEnd = 0
            gravity = Gravity.TOP or Gravity.START
        }

        // Precedence: the OLD theme's fixed drawable comes first, then the theme's image resource,
        // then a drawable built from the style. If none applies, the background is set to null so
        // a recycled card loses its old background.
        rewardCard.background = when {
            theme == LuckySignTheme.OLD -> ContextCompat.getDrawable(context, cn.lannenia.sweet.R.drawable.shape_b7ee54_ecf79c_r8)
            background != null -> ContextCompat.getDrawable(context, background)
            style != null -> LuckySignCardDrawable(resources, style)
            else -> null
        }

        binding.luckySignDayTxt.apply {
            text = data.title
            // The label is tilted only on crystal-card themes: -3 degrees on the last card and -2
            // degrees elsewhere.
            rotation = when {
                !theme.hasCrystalCards -> 0f
                isLast -> -3f
                else -> -2f
            }
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                width = resources.getDimensionPixelSize(if (theme == LuckySignTheme.OLD) R.dimen.dimen_46_dp else R.dimen.dimen_39_dp)
                topMargin = resources.getDimensionPixelSize(when {
                    theme == LuckySignTheme.OLD -> R.dimen.dimen_0_dp
                    theme.hasCrystalCards -> cn.dorlalin.rtc.R.dimen.dimen_10_dp
                    else -> R.dimen.dimen_4_dp
                })
            }
            when {
                theme == LuckySignTheme.OLD -> {
                    this.background = ContextCompat.getDrawable(context, cn.lannenia.sweet.R.drawable.shape_8fc53b_b_r8)
                    // The shader is cleared because a reused view may still carry the gradient
                    // from the style branch. That gradient would override the text colour.
                    paint.shader = null
                    setTextColor(resolveColor(context, R.color.white_80))
                }

                style != null -> {
                    this.background = GradientDrawable().apply {
                        setColor(resolveColor(context, style.bgColor))
                        cornerRadius = resources.getDimension(R.dimen.dimen_13_dp)
                    }
                    setTextColor(resolveColor(context, cn.dorlalin.rtc.R.color.white))
                    // Vertical gradient across the first 13dp of the label. CLAMP keeps the end
                    // colour for any text drawn below that height. While a shader is set, it gives
                    // the glyph colour instead of the colour set just above.
                    paint.shader = LinearGradient(
                        0f,
                        0f,
                        0f,
                        resources.getDimension(R.dimen.dimen_13_dp),
                        resolveColor(context, style.gradientStart),
                        resolveColor(context, style.gradientEnd),
                        Shader.TileMode.CLAMP
                    )
                }

                else -> {
                    this.background = null
                    paint.shader = null
                    setTextColor(resolveColor(context, cn.dorlalin.rtc.R.color.white))
                }
            }
        }

        binding.luckySignRewardIv.apply {
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                // The icon is square. The smaller size is used only for the last card on
                // crystal-card themes.
                val size = resources.getDimensionPixelSize(if (theme.hasCrystalCards && isLast) R.dimen.dimen_50_dp else R.dimen.dimen_55_dp)
                height = size
                width = size
                topMargin = resources.getDimensionPixelSize(if (theme.hasCrystalCards) R.dimen.dimen_26_dp else R.dimen.dimen_23_dp)
            }
            this.background = if (theme == LuckySignTheme.OLD) ContextCompat.getDrawable(context, cn.lannenia.sweet.R.drawable.shape_f8fff0_r5) else null

            ImageManager.getInstance().loadInto(
                context,
                this,
                data.icon,
                ImageLoader.ImageOptions(ImageView.ScaleType.FIT_CENTER)
            )
        }

        // The name is split at its first space. For example, "Coins x100" gives the name "Coins"
        // and the amount "x100". A name with no space gives an empty amount, and a null name
        // leaves both texts empty.
        val nameList = (data.name ?: "").split(" ", limit = 2)
        binding.luckySignRewardNameTxt.apply {
            text = nameList.firstOrNull() ?: ""
            setTextColor(resolveColor(context, theme.rewardTextColor))
        }
        binding.luckySignRewardAmountTxt.apply {
            text = nameList.getOrNull(1) ?: ""
            setTextColor(resolveColor(context, theme.rewardTextColor))
            alpha = 0.6f
        }

        binding.luckySignClaimedIv.apply {
            // Only status 1 shows the claimed marker. Any other value hides it.
            visibility = if (data.status == 1) View.VISIBLE else View.GONE
            setImageResource(theme.claimedImage)
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                topMargin = resources.getDimensionPixelSize(if (isLast) R.dimen.dimen_35_5_dp else R.dimen.dimen_35_dp)
            }
        }
    }

    companion object {
        private fun resolveColor(context: Context, @ColorRes colorRes: Int): Int {
            return ContextCompat.getColor(context, colorRes)
        }

        private fun resolveDimenPixelSize(resources: Resources, @DimenRes dimenRes: Int): Int {
            return resources.getDimensionPixelSize(dimenRes)
        }
    }

    override fun onViewRecycled(holder: RewardViewHolder) {
        with(holder.binding.luckySignRewardIv) {
            // The icon view is handed back to the image loader on recycle, so the next position it
            // is bound to doesn't show this reward's icon.
            ImageManager.getInstance().clearView(context, this)
        }
        super.onViewRecycled(holder)
    }

    /**
     * The holder only keeps the generated binding. All lookups go through it.
     */
    class RewardViewHolder(val binding: LuckySignDialogItemBinding) : RecyclerView.ViewHolder(binding.root)
}
