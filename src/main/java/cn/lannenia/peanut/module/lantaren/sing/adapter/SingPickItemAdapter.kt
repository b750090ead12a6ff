/*
 * Binds each entry of a song request list: its 1-based position, a fixed background image and
 * waiting label, and the song title. It also binds the singer's avatar, nickname and tags, and the
 * requester's avatar and nickname. The class is open and takes its layout id from the caller, so
 * this binding can be reused with other layouts.
 */
package cn.lannenia.peanut.module.lantaren.sing.adapter

import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.LinearLayoutCompat

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.sing.SingPickBean
import cn.lannenia.peanut.util.UiUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import user.tags.UserTagsUtil

/**
 * 点歌列表适配器
 */
open class SingPickItemAdapter : BaseQuickAdapter<SingPickBean, BaseViewHolder> {

    constructor(@LayoutRes layoutResId: Int) : super(layoutResId)

    constructor(layoutResId: Int, ignored: Int) : super(layoutResId)

    /**
     * Every view except posTv is looked up with a safe call, so a layout that lacks one of those
     * ids simply skips that field. posTv must exist, because setText writes to it directly.
     */
    override fun convert(helper: BaseViewHolder, bean: SingPickBean?) {
        // 序号
        helper.setText(R.id.posTv, (helper.adapterPosition + 1).toString())
        // 背景图片
        helper.getView<RoundedImageView>(R.id.bgIv)?.setImageResource(R.drawable.bg_sing_pick)
        // 等待中标签
        helper.getView<TextView>(R.id.waitingLabelTv)?.text = mContext.getString(R.string.await_sing)
        // 歌曲名称
        helper.getView<TextView>(R.id.songNameTv)?.text = bean?.title
        // 演唱者头像和姓名
        helper.getView<RoundedImageView>(R.id.performerAvatarIv)?.let {
            ImageLoader.getInstance().loadInto(mContext, it, bean?.singer?.avatar, UiUtils.avatarPlaceholder())
        }
        helper.getView<TextView>(R.id.performerNameTv)?.text = bean?.singer?.nick
        // 演唱者标签
        helper.getView<LinearLayoutCompat>(R.id.llTags)?.let {
            // A null singer, null tags or an empty list all clear the container with
            // removeAllViews, so a recycled row never keeps the previous singer's tags.
            if (!bean?.singer?.tags.isNullOrEmpty()) {
                bean?.singer?.tags?.let { tags ->
                    UserTagsUtil.setTagsView(mContext, it, tags, 0, 0)
                }
            } else {
                it.removeAllViews()
            }
        }
        // 点歌人头像和姓名
        helper.getView<RoundedImageView>(R.id.requesterAvatarIv)?.let {
            // The requester's avatar uses the same loader and placeholder as the singer's, but
            // reads from picker rather than singer.
            ImageLoader.getInstance().loadInto(mContext, it, bean?.picker?.avatar, UiUtils.avatarPlaceholder())
        }
        helper.getView<TextView>(R.id.requesterNameTv)?.text = bean?.picker?.nick
    }
}
