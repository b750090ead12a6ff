/*
 * Binds ranking rows whose numbers start at 4, showing each user's score, avatar and nickname. The
 * mode field chooses the layout: 0 shows contribution points, and any other value shows the seat
 * record and seat points. setMode only stores the value, so rows already on screen change only
 * after they are rebound.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.discopk.adapter

import android.widget.TextView
import cn.ralvitor.image.ImageLoader as ImageLoaderHolder
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.threedpk.bean.response.Room3DPKRankBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class Room3DPKRankAdapter: BaseQuickAdapter<Room3DPKRankBean, DefaultViewHolder>(
    R.layout.room_pk_3d_dialog_game_list_item_comm
) {
    private var mode = 0

    override fun convert(helper: DefaultViewHolder, item: Room3DPKRankBean?) {
        // The number is offset from the adapter position, so position 0 reads "4" and position 2
        // reads "6".
        helper.setText(R.id.gameListNumTxt,(helper.adapterPosition+4).toString())
        val scoreTxt = helper.getView<TextView>(R.id.scoreTxt)
        val scoreText = if(mode == 0){
            scoreTxt.context.getString(R.string.txt_room_3d_pk_seat_contribution_point,item?.score)
        }else{
            // scoreSeatTxt is written only when mode is not 0.
            helper.setText(R.id.scoreSeatTxt,
                scoreTxt.context.getString(R.string.txt_room_3d_pk_seat_record,item?.seat_score))
            scoreTxt.context.getString(R.string.txt_room_3d_pk_seat_point,item?.score)
        }
        scoreTxt.text = scoreText

        // Only mode 1 sets the icon, red for the current room's entry and blue otherwise. A null
        // item gets blue.
        if(mode == 1){
            helper.setImageResource(R.id.userIconIv,if((item!=null && LantaRenManager.getInstance().currentRoomId() == item.room_id)) R.drawable.room_3d_pk_red else R.drawable.room_3d_pk_blue)
        }
        helper.setText(R.id.scoreTxt,scoreText)
        val avatarIv = helper.getView<RoundedImageView>(R.id.avatarIv)
        ImageLoaderHolder.get().load(avatarIv.context,avatarIv,item?.avatar)
        helper.setText(R.id.nikeNameTxt,item?.nick_name)
        helper.addOnClickListener(R.id.avatarIv)
    }

    fun setMode(newMode: Int) {
        mode = newMode
    }
}
