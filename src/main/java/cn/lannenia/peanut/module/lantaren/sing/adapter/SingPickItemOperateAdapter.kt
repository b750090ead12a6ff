/*
 * Extends the song-pick row adapter with a status label and two operate icons, both driven by
 * state that setOperateState stores. convert first lets the parent fill the shared row fields,
 * then reads operateMode and singStatus to choose the label text and whether the icons show.
 * Changes made through setOperateState affect rows bound after the call.
 */
package cn.lannenia.peanut.module.lantaren.sing.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.sing.SingPickBean
import com.chad.library.adapter.base.BaseViewHolder

class SingPickItemOperateAdapter(@LayoutRes layoutResId: Int) : SingPickItemAdapter(layoutResId) {
    private var operateMode = false
    private var singStatus = 0

    override fun convert(helper: BaseViewHolder, item: SingPickBean?) {
        super.convert(helper, item)
        // A singStatus of 1 shows the already-sung text; any other value, including the default 0,
        // shows the waiting text.
        helper.getView<TextView?>(R.id.waitingLabelTv)?.text = mContext.getString(
            if (singStatus == 1) R.string.already_sing else R.string.await_sing
        )
        // A status of 1 switches the icon to the close image, and a null item falls back to the
        // operate image. The icon is shown only in operate mode while singStatus is 0.
        helper.getView<ImageView>(R.id.musicOperate)?.let { view ->
            view.setImageResource(
                if (item?.status == 1) R.drawable.icon_sing_close else R.drawable.icon_music_operate
            )
            view.isVisible = operateMode && singStatus == 0
        }
        helper.getView<ImageView>(R.id.musicDelIv)?.isVisible = operateMode && singStatus == 0
        // All three ids get click dispatch even when their icons are hidden.
        helper.addOnClickListener(R.id.musicOperate, R.id.musicDelIv, R.id.performerAvatarIv)
    }


    /**
     * 设置当前的适配器状态来改变当前列表展示的内容
     * @param operateMode 是否是操作模式
     * @param singStatus 当前的点歌状态
     */
    fun setOperateState(operateMode: Boolean = false, singStatus: Int) {
        mLayoutResId = if (operateMode) R.layout.item_sing_pick_operate else R.layout.item_sing_pick
        this.operateMode = operateMode
        this.singStatus = singStatus
    }
}
