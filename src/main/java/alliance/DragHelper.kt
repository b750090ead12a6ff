package alliance

import androidx.annotation.DrawableRes
import cn.lannenia.peanut.R

/**
 * 公会守护神兽喂养奖励弹窗样式
 *
 * The look of the union pet feed's reward dialogs for the guardian beast's stage: the title icon
 * and the background. The stages share one look.
 */
class DragHelper private constructor(
    @DrawableRes val iconRes: Int,
    @DrawableRes val backgroundRes: Int
) {
    @get:DrawableRes
    val bgRes: Int
        get() = backgroundRes

    companion object {
        private val DEFAULT = DragHelper(R.drawable.img_union_pet_feed_reward_normal, R.drawable.bg_union_task_reward)

        @JvmStatic
        fun fromStage(stage: String?): DragHelper = DEFAULT
    }
}
