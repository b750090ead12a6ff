/*
 * Binds each TellaLiaBean into a row of the item_comm_room_guard layout, showing avatar, nickname,
 * an optional guard badge, a sex-styled age label and the remaining time. The constructor list is
 * passed to BaseQuickAdapter, which calls convert for each bound row. Avatar taps are registered
 * as child clicks, so the base adapter's item-child click listener can handle them.
 */
package cn.lannenia.peanut.module.lantaren.mode.guard.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.guard.TellaLiaBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class CommGuardAdapter(tellaLiaList: List<TellaLiaBean>) :
	BaseQuickAdapter<TellaLiaBean, DefaultViewHolder>(R.layout.item_comm_room_guard, tellaLiaList) {

	private val roomGuards: List<TellaLiaBean>

    init {
        this.roomGuards = tellaLiaList
    }

	override fun convert(helper: DefaultViewHolder, bean: TellaLiaBean?) {
        // A null item returns early, leaving the recycled row's views exactly as they were last
        // bound.
        if (bean == null) return
        val context = helper.itemView.context
        ImageLoader.getInstance().loadInto(context, helper.getView<RoundedImageView>(R.id.comm_guard_avatar_img),
            bean.avatar, UiUtils.getAvatarOption())
        helper.setText(R.id.comm_guard_nike_name_txt, bean.nick_name)
        val guardIcon = helper.getView<NetImageView>(R.id.comm_guard_icon_img)
        // Rows are recycled, so the badge is hidden whenever guard_url is null or empty; otherwise
        // a previous row's badge would stay visible.
        if (TextUtils.isEmpty(bean.guard_url)) {
            guardIcon.visibility = View.GONE
        } else {
            ImageLoader.getInstance().loadBasic(context, guardIcon, bean.guard_url)
            guardIcon.visibility = View.VISIBLE
        }
        val sexTextView = helper.getView<TextView>(R.id.comm_guard_sex_txt)
        // Only the selected state encodes sex: sex 0 selects the view, and any other value
        // deselects it. The text shows just the age; for example, age 23 gives "23".
        sexTextView.isSelected = (bean.sex == 0)
        var str = bean.age.toString()
        sexTextView.text = str
        helper.setText(R.id.comm_guard_remaining_time_txt, bean.remaining_time)
        // Routes avatar taps to the adapter's item-child click listener, along with this row's
        // position.
        helper.addOnClickListener(R.id.comm_guard_avatar_img)
    }

}
