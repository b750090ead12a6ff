package wallprovider

import androidx.core.view.isVisible
import app.datetime.DateUtils
import app.ui.binding.ListItemValneVoBinding
import cn.lannenia.peanut.bean.ContractInfoWrapper
import cn.lannenia.sweet.R
import cn.ralvitor.image.ImageLoader
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import media.glide.WeMediaLoader

/**
 * One relation on the relation wall (local_type 0): the partner's avatar and name, the contract's
 * background, level icon and nameplate, the level with its experience, the days since it was made
 * and, when the relation is hidden, the hide mark.
 */
class WallHeaderProvider() : BaseItemProvider<ContractInfoWrapper, BaseViewHolder>() {

    constructor(i: Int) : this()

    override fun viewType(): Int = 0

    override fun layout(): Int = R.layout.list_item_contract_wall

    override fun convert(helper: BaseViewHolder, data: ContractInfoWrapper?, position: Int) {
        data ?: return
        val binding = ListItemValneVoBinding.bind(helper.itemView)
        val context = helper.itemView.context
        ImageLoader.getInstance().load(context, binding.avatarImg, data.avatar)
        binding.nickTxt.text = data.nick_name
        WeMediaLoader.withView(binding.itemContractBgPag)
            .setUrl(data.level.default_bg_img ?: data.bg_img)
            .loadPagImage(binding.itemContractBgPag)
        ImageLoader.getInstance().loadSvga(context, binding.contractSvga, data.level.icon)
        ImageLoader.getInstance().load(context, binding.relationNameplate, data.nameplate_icon)
        ImageLoader.getInstance().load(context, binding.leaveImg, data.level.own_icon)
        binding.leaveTxt.text = data.level.name
        // Experience towards the next level; a full level shows its own text instead.
        val next = data.next_level_exp ?: 0L
        binding.leaveProgress.max = 100
        binding.leaveProgress.progress = if (next > 0) ((data.current_exp ?: 0L) * 100 / next).toInt() else 100
        if (!data.full_level_txt.isNullOrEmpty()) binding.leaveTxt.text = data.full_level_txt
        binding.timeTxt.text = context.getString(R.string.txt_create_date, DateUtils.getDaysSince(data.create_time))
        binding.hideIcon.isVisible = data.is_hide == 1
    }
}
