/*
 * Shows a recommended room in a dialog, with its cover and name, and a button that joins it. The
 * companion's show stores the room in the arguments, and onViewCreated reads it back under the
 * same key. The binding lives from onCreateView to onDestroyView, so views are reached only
 * through it while it is set.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ui.binding.DialogPridaTecRecommendBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.bean.RecommendPKLantaRen
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.ralvitor.image.ImageLoader

/**
 * PK 匹配不到对手时推荐的房间：封面和名称，点推荐房间进去看看
 */
class PridaTecRecommendDialog : BaseDialogFragment() {

    companion object {
        fun show(room: RecommendPKLantaRen, fragmentManager: FragmentManager) {
            val fragment = PridaTecRecommendDialog()
            fragment.arguments = bundleOf("bundle_recommend_pk_room" to room)
            fragment.show(fragmentManager, PridaTecRecommendDialog::class.java.name)
        }
    }

    /**
     * Null before onCreateView and after onDestroyView; run blocks on it do nothing then.
     */
    private var binding: DialogPridaTecRecommendBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogPridaTecRecommendBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val room = arguments?.getParcelable<RecommendPKLantaRen>("bundle_recommend_pk_room")
        binding?.run {
            ImageLoader.getInstance().loadBasic(context, coverIv, room?.voice_room_cover)
            nameTv.text = room?.voice_room_name
            pkInviterRecommendRoomTv.setOnClickListener {
                // A missing room or id counts as 0, so only a positive id joins a room, and the
                // dialog closes either way.
                val roomId = room?.voice_room_id ?: 0L
                if (roomId > 0L) {
                    JumpLantaRen.joinRoomById(activity, roomId, JumpLantaRen.buildBundle("pk_recommend"))
                }
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
