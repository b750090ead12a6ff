/*
 * Parcelable home entry that carries a type, banners and family info. isFamily is true only when
 * type is exactly "FAMILY", and false for null or any other value.
 */
package cn.lannenia.peanut.module.home.funny.bean

import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.peanut.module.family.bean.FamilyCommInfoBean
import cn.lannenia.peanut.module.homev3.recommend.bean.BannerItemV3Bean
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class HomeFamilyInfoBean(
	val type: String? = null,
	val banners: ArrayList<BannerItemV3Bean>? = null,
	val family_info: FamilyCommInfoBean? = null
) : Parcelable {
	fun isFamily():Boolean{
		return type == "FAMILY"
	}
}
