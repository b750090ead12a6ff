package model

import androidx.annotation.DrawableRes
import com.lannenia.work.bean.AccompanyTagVoListBean

/**
 * One tag row of the profile's tag list (UserTagAdapter). type: 0 a tag the user chose, 1 an
 * extension tag offered to the user, 2 the "more tags" entry, 3 the constellation.
 * iconRes is drawn before the text; 0 for none.
 */
data class UserTagBean @JvmOverloads constructor(
    val type: Int,
    val tag: AccompanyTagVoListBean,
    @DrawableRes val iconRes: Int = 0
)
