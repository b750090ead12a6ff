/*
 * Binds pet choices for selection. A full bind sets the selection background flag, loads the
 * avatar, then applies bindChooseState. A "notify_refresh_pet_choose_status" payload reapplies
 * only bindChooseState, so the avatar is not reloaded when the selection changes.
 */
package attach.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.module.lantaren.module.attack.bean.PetMaterialBean
import cn.lannenia.sweet.R
import com.chad.library.adapter4.BaseQuickAdapter
import app.binding.b_2

/**
 *
 * 助力选择宠物item
 */
class PetMaterialAdapter : BaseQuickAdapter<PetMaterialBean, b_2>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): b_2 {
        return b_2(R.layout.attach_dialog_choose_pet_default_item, parent)
    }

    override fun onBindViewHolder(holder: b_2, position: Int, item: PetMaterialBean?) {
        holder.q(R.id.chooseBgSelIv, item?.isSelect == true)
        val ivPresent = holder.getView(R.id.choosePetAvatarIv) as ImageView
        ImageLoader.getInstance().loadBasic(ivPresent.context, ivPresent, item?.icon)
        bindChooseState(holder, item)
    }

    override fun onBindViewHolder(
        holder: b_2,
        position: Int,
        item: PetMaterialBean?,
        payloads: List<Any>
    ) {
        super.onBindViewHolder(holder, position, item, payloads)
        payloads.forEach {
            if ("notify_refresh_pet_choose_status" == it) {
                bindChooseState(holder, item)
            }
        }
    }

    /**
     * Both bind paths share this method, so any view that must update on a selection change
     * belongs here. The background flag set in the full bind is not refreshed by the payload.
     */
    fun bindChooseState(holder: b_2, item: PetMaterialBean?) {
        holder.n(R.id.choosePetNameTxt, item?.desc)
        holder.l(R.id.chooseBtnIv, item?.isSelect == true)
    }
}
