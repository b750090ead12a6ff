package cn.lannenia.peanut.module.homev3.recommend.bean

import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.peanut.bean.LantaRenListBean
import kotlinx.parcelize.Parcelize

/**
 * 热门语音房推荐：推荐的房间
 */
@Keep
@Parcelize
data class HotLantaRenRecommendV3Bean(
    val rooms: ArrayList<LantaRenListBean>? = null,
) : Parcelable
