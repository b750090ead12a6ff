package cn.lannenia.peanut.module.newcomer.constant

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

import app.sign.bundle.LuckySignStyle
import cn.lannenia.peanut.bean.home.sign.SignInData
import cn.lannenia.sweet.R

/**
 * The looks of the lucky sign-in popup: the popup's and reward grid's geometry, the reward cards'
 * style and the result dialog's card, per theme type the server sends with the sign-in data.
 * OLD is the plain green popup with no drawn cards.
 */
enum class LuckySignTheme(
    @DimenRes val popupHeight: Int,
    @DimenRes val rewardsWidth: Int,
    @DimenRes val rewardsHeight: Int,
    @DimenRes val rewardsStart: Int,
    @DimenRes val rewardsTop: Int,
    @DimenRes val buttonTop: Int,
    val hasStreakBanner: Boolean,
    val hasCrystalCards: Boolean,
    @ColorRes val rewardTextColor: Int,
    @ColorRes val resultTextColor: Int,
    @ColorRes val resultQuantityStart: Int,
    @ColorRes val resultQuantityEnd: Int,
    private val style: LuckySignStyle?,
) {
    OLD(
        R.dimen.dimen_480_dp, R.dimen.dimen_300_dp, R.dimen.dimen_240_dp, R.dimen.dimen_20_dp,
        R.dimen.dimen_120_dp, R.dimen.dimen_375_dp, false, false,
        R.color.color_333333, R.color.color_333333, R.color.color_ffc342, R.color.color_ffb947, null
    ),
    SUMMER(
        R.dimen.dimen_480_dp, R.dimen.dimen_300_dp, R.dimen.dimen_240_dp, R.dimen.dimen_20_dp,
        R.dimen.dimen_120_dp, R.dimen.dimen_375_dp, true, false,
        R.color.color_614323, R.color.color_614323, R.color.color_ffc342, R.color.color_ff9500,
        LuckySignStyle(
            R.color.color_ffe04f, R.color.color_ffb400, R.color.color_fff0b9, R.color.color_ffdaa6,
            bottomColor = R.color.color_ffc851, bottomHeightRes = R.dimen.dimen_6_dp,
            bgColor = R.color.color_ff9500, gradientStart = R.color.white, gradientEnd = R.color.color_fff270
        )
    ),
    OCEAN(
        R.dimen.dimen_480_dp, R.dimen.dimen_300_dp, R.dimen.dimen_240_dp, R.dimen.dimen_20_dp,
        R.dimen.dimen_120_dp, R.dimen.dimen_375_dp, true, false,
        R.color.color_0a28a1, R.color.color_0a28a1, R.color.color_55c2f1, R.color.color_4382ff,
        LuckySignStyle(
            R.color.color_78b1ff, R.color.color_4382ff, R.color.color_e2f9ff, R.color.color_c6fffe,
            borderColor = R.color.color_93bdff, bottomHeightRes = R.dimen.dimen_6_dp,
            bgColor = R.color.color_3975f1, gradientStart = R.color.white, gradientEnd = R.color.color_c6fffe
        )
    ),
    PINK_GIFT(
        R.dimen.dimen_480_dp, R.dimen.dimen_300_dp, R.dimen.dimen_240_dp, R.dimen.dimen_20_dp,
        R.dimen.dimen_120_dp, R.dimen.dimen_375_dp, true, false,
        R.color.color_a83098, R.color.color_a83098, R.color.color_ff98cd, R.color.color_fe469c,
        LuckySignStyle(
            R.color.color_ff7cbe, R.color.color_fe469c, R.color.color_fffafd, R.color.color_ffd2f5,
            innerBorderColor = R.color.color_ffbbf0, bottomHeightRes = R.dimen.dimen_6_dp,
            bgColor = R.color.color_fe3781, gradientStart = R.color.white, gradientEnd = R.color.color_fcd5fe
        )
    ),
    CRYSTAL(
        R.dimen.dimen_480_dp, R.dimen.dimen_300_dp, R.dimen.dimen_240_dp, R.dimen.dimen_20_dp,
        R.dimen.dimen_120_dp, R.dimen.dimen_375_dp, true, true,
        R.color.color_5529ba, R.color.color_5529ba, R.color.color_c7b8ff, R.color.color_9a6bff,
        LuckySignStyle(
            R.color.color_b691ff, R.color.color_7d62dc, R.color.color_e4cbff, R.color.color_d9cef6,
            borderColor = R.color.color_cfbbff, innerBorderColor = R.color.white,
            bottomColor = R.color.color_a079f3, bottomHeightRes = R.dimen.dimen_6_dp,
            bgColor = R.color.color_7000ff, gradientStart = R.color.white, gradientEnd = R.color.color_e6a6ff
        )
    );

    /** The drawn style of the card at position; null for OLD, whose cards are a plain shape. */
    fun cardStyle(position: Int): LuckySignStyle? = style

    /** An image for the card at position, which takes precedence over the drawn style; none ships. */
    @DrawableRes
    fun cardBackgroundImage(position: Int): Int? = null

    /** The mark shown over a claimed reward card. */
    @get:DrawableRes
    val claimedImage: Int
        get() = R.drawable.lucky_check_sign_ic

    /** The card behind each reward in the result dialog. */
    @get:DrawableRes
    val resultCardImage: Int
        get() = R.drawable.lucky_result_happy_give

    companion object {
        /** The popup lays out seven reward cards (four, then three with the last one wide). */
        private const val MAX_REWARDS = 7

        /** The theme a sign-in's theme type names, OLD when it names none; null for an unknown one. */
        fun fromThemeType(themeType: String?): LuckySignTheme? {
            if (themeType.isNullOrBlank()) return OLD
            return fromName(themeType.uppercase())
        }

        /** The theme under its enum name (as the result dialog's arguments carry it), else null. */
        fun fromName(name: String?): LuckySignTheme? = values().firstOrNull { it.name == name }

        /** The sign-in data with no more rewards than the popup has cards for. */
        fun normalize(data: SignInData): SignInData {
            val rewards = data.rewards ?: return data
            if (rewards.size > MAX_REWARDS) {
                data.rewards = rewards.subList(0, MAX_REWARDS).toMutableList()
            }
            return data
        }
    }
}
