package medaldiff

import cn.lannenia.peanut.bean.medal.MedalWallBean
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback

/**
 * The medal wall's diff: a medal is the same item when its backpack id and name match, and its
 * contents are the same when the whole bean is equal.
 */
class MedalDiffWrapper(newList: List<MedalWallBean>?, @Suppress("UNUSED_PARAMETER") unused: Int) :
    BaseQuickDiffCallback<MedalWallBean>(newList) {

    override fun areItemsTheSame(oldItem: MedalWallBean, newItem: MedalWallBean): Boolean =
        oldItem.backpack_id == newItem.backpack_id && oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: MedalWallBean, newItem: MedalWallBean): Boolean =
        oldItem == newItem
}
