/*
 * Binds seats into the heart-choosing list. convert fills in each seat's avatar, seat number and
 * nickname, and dims the signed-in user's own seat. convertPayloads then shows or hides the choice
 * marker whenever a "PAYLOAD_CHOOSE_HEART_SEAT" payload is delivered.
 */
package cn.lannenia.peanut.module.lantaren.mode.blind.adapter

import android.text.TextUtils
import android.widget.TextView
import app.chat.safe.AccountManager
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import java.util.ArrayList

class ChooseHeartTaAdapter(lantaRenSeatList: ArrayList<LantaRenSeat>) :
    BaseQuickAdapter<LantaRenSeat, DefaultViewHolder>(R.layout.item_choose_heart_seat, lantaRenSeatList) {


    /**
     * Lowers the given view to 0.3 alpha; convert uses this for each of the three views on the
     * user's own seat.
     */
    fun setItemAlpha(viewId: Int, helper: DefaultViewHolder) {
        helper.setAlpha(viewId, 0.3f)
    }

    public override fun convert(helper: DefaultViewHolder, seat: LantaRenSeat?) {
        seat ?: return
        //用户头像
        val avatarIv = helper.getView<RoundedImageView>(R.id.heart_avatar_iv)

        //麦位序列
        val seatNumTxt = helper.getView<TextView>(R.id.heart_num_txt)

        //用户昵称
        val userNameTxt = helper.getView<TextView>(R.id.heart_nike_name_txt)


        avatarIv.let {
            ImageLoader.getInstance().loadInto(it.context, it, seat.user?.avatar, UiUtils.getAvatarPlaceholder())
        }

        seatNumTxt.let {
            // The number is marked selected when the occupant's sex is 1, or when the seat is
            // empty and its index is above 4; for example, empty seat 5 is selected and empty seat
            // 3 is not.
            val isMan = seat.user != null && seat.user?.sex == 1 || seat.user == null && seat.index > 4
            it.isSelected = isMan
            it.text = seat.index.toString()
        }

        userNameTxt.let {
            // A null or empty nick falls back to the generic seat text.
            it.text = if (TextUtils.isEmpty(seat.user?.nick)) {
                UiUtils.getString(R.string.txt_seat)
            } else {
                seat.user?.nick
            }
        }
        //当前用户自己的麦位置灰
        if (AccountManager.getUid() == seat.user?.uid) {
            setItemAlpha(R.id.heart_avatar_iv, helper)
            setItemAlpha(R.id.heart_num_txt, helper)
            setItemAlpha(R.id.heart_nike_name_txt, helper)
        }
    }

    public override fun convertPayloads(helper: DefaultViewHolder, seat: LantaRenSeat?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, seat, payloads)
        payloads.forEach {
            if (it == "PAYLOAD_CHOOSE_HEART_SEAT") {
                // A null select counts as false, so the marker is hidden.
                helper.setVisible(R.id.heart_choose_iv,  seat?.select == true)
            }
        }
    }

}
