/*
 * Fills one chat row from a GroupDravoTraAttachment. It loads two icons and a cover image, then
 * sets the room name and the formatted display id. It decides from expiration_time whether the
 * operator text shows an enter or an invalid state with a matching background. Finally it reports
 * a view event and registers the operator click with the holder.
 */
package app.dravotra

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import analytics2.AnalyticsReporter
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.CommonUtils2
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.group.guardian.GroupDravoTraAttachment
import com.lannenia.base.adapter.DefaultViewHolder
import cn.ralvitor.image.ImageLoader as ImageLoadConfig

/**
 * 守护卡片信息
 */
object DravoTraBinder {

    /**
     * 设置守护卡片
     * @param context Context?
     * @param helper DefaultViewHolder
     * @param model IMessageWrapper?
     * @param position Int
     */
    fun bindGuardianCard(context: Context?, helper: DefaultViewHolder, model: IMessageWrapper?, position: Int) {
        // Only a GroupDravoTraAttachment is bound; any other result leaves every view in this
        // row as it was.
        val iAttachmentBean = CommandAttachmentUtil.getCommand(model)
        // The is-check smart-casts the attachment so its fields are read directly. reportView
        // below fires on every bind of a matching row, so rebinding the same row reports again.
        if (iAttachmentBean is GroupDravoTraAttachment) {
            // 标题内容
            helper.getView<ImageView>(R.id.guardianTitleIconIv)
                ?.let { ImageLoader.getInstance().loadInto(context, it, iAttachmentBean.left_icon, ImageLoadConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)) }
            // 房间类型icon
            helper.getView<ImageView>(R.id.guardianRoomTypeIv)?.let {
                // Both icons use the same ImageOptions, passed through to the loader unchanged.
                ImageLoader.getInstance().loadInto(context, it, iAttachmentBean.room_type_icon, ImageLoadConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
            }
            // 房间封面
            helper.getView<ImageView>(R.id.guardianRoomCoverIv)?.let {
                // The cover uses loadBasic without options, unlike the two icons above.
                ImageLoader.getInstance().loadBasic(context, it, iAttachmentBean.room_cover)
            }

            // 房间名称
            helper.setText(R.id.guardianRoomTitleTxt, iAttachmentBean.room_name)
            // 房间ID
            helper.setText(R.id.guardianRoomIdTxt, CommonUtils2.getFormattedString(R.string.id_text, iAttachmentBean.voice_room_display_id))

            // 是否有效
            val isEffect = (iAttachmentBean.expiration_time ?: 0L) > System.currentTimeMillis()
            // 点击操作
            helper.getView<TextView>(R.id.guardianOperatorTxt)?.apply {
                // A null expiration_time counts as 0, so the card is invalid. The comparison is
                // against currentTimeMillis, so the value is treated as epoch milliseconds: an
                // expiry 1000 ms after now gives click_enter, and one equal to now gives
                // txt_invalid.
                text = if (isEffect) CommonUtils2.getFormattedString(R.string.click_enter) else CommonUtils2.getFormattedString(R.string.txt_invalid)
                // The click listener below is registered whether or not the card is valid, so the
                // background is the only visual cue.
                setBackgroundResource(if (isEffect) R.drawable.shape_white_r25 else R.drawable.shape_white50_r25)
            }
            // 上报
            AnalyticsReporter.reportView(context, -7, 22)
            // 点击
            helper.addOnClickListener(R.id.guardianOperatorTxt)
        }
    }
}
