/*
 * Lists the prop records of one PK match in a room inside a centered dialog. show packs the match
 * id and the room id into the arguments. onViewCreated wires the close button and a row divider,
 * then starts loading, which reaches loadData. loadData builds a signed parameter map from those
 * ids and requests the record list. It hands the records or the failure back to the base list
 * class, which owns PKPropRecordAdapter and the empty view.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.net.ApiUrls
import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.ui.binding.PkPropRecordBinding
import app.user2.EmptyView2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.pk.PKRecord
import cn.lannenia.peanut.module.lantaren.module.pk.roompk.adapter.PKPropRecordAdapter
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.BaseListDialogFragment
import com.lannenia.base.mvp.model.BaseModel
import net.gardanex.ApiException
import network.api.GenericType
import network.api.HttpClient

class PKPropRecordDialog : BaseListDialogFragment<PKRecord, BaseViewHolder>() {

    private lateinit var mBinding: PkPropRecordBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = PkPropRecordBinding.inflate(inflater)
        return mBinding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.closeIv.setOnClickListener { dismiss() }
        // Added once, before startLoadData, so rows from the first load already get the divider.
        mBinding.rvList.addItemDecoration(
            ToastUtils.createDividerDecoration(requireContext(), 1, R.color.white_10, showLast = false)
        )
        startLoadData()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    override fun getAdapter(): BaseQuickAdapter<PKRecord, BaseViewHolder> {
        return PKPropRecordAdapter()
    }

    override fun getEmptyView(): EmptyView2 {
        // Empty-state view built from the record-specific text and image resources.
        return EmptyViewFactory.createEmptyView(requireContext(), R.string.empty_record, R.drawable.default_img_no_message)
    }

    override fun loadData(isRefresh: Boolean, page: Int, isLoadMore: Boolean) {
        // getLong returns 0 for a missing key, so `?: return` stops the load only when arguments
        // itself is null. A dialog created without show would query id 0.
        val pkMatchId = arguments?.getLong(PK_MATCH_ID) ?: return
        val roomId = arguments?.getLong(ROOM_ID) ?: return
        // page is not sent, so every call, whether refresh or load-more, requests the same full
        // list for this match and room.
        val map = SignParams.ParamsBuilder().apply {
            params["id"] = pkMatchId
            params["room_id"] = roomId
        }.build2(requireContext())
        BaseModel.subscribe(
            this,
            HttpClient.getInstance().get(ApiUrls.PK_PROP_RECORD, map, GenericType(MutableList::class.java, PKRecord::class.java)),
            object : NetErrorSubscriber<List<PKRecord>>() {
                override fun onNext(t: List<PKRecord>) {
                    // The third argument is always false here, whatever page or isLoadMore was
                    // requested.
                    onDataSuccess(t, isRefresh, false)
                }

                override fun onError(e: ApiException) {
                    // super.onError runs first, so the shared network-error handling happens
                    // before the list is told the load failed.
                    super.onError(e)
                    onDataFail()
                }

            }
        )
    }


    companion object {
        private const val PK_MATCH_ID = "pk_match_id"
        private const val ROOM_ID = "room_id"

        fun show(fragmentManager: FragmentManager, pkMatchId: Long, roomId: Long) {
            // Exceptions while showing are swallowed, and the caller is not told.
            try {
                PKPropRecordDialog().apply {
                    arguments = bundleOf(PK_MATCH_ID to pkMatchId, ROOM_ID to roomId)
                }.show(fragmentManager, PKPropRecordDialog::class.java.name)
            } catch (e: Exception) {
            }
        }
    }
}
