/*
 * Shows the fan privilege data in a bottom dialog. onViewCreated wires the back button and asks
 * the presenter for the data, and a successful response goes to bindPrivilege. bindPrivilege fills
 * the header and builds the owned and locked lists with FansOwnPrivilegeAdapter, passing
 * activate_status down so each row can style itself. The presenter is cleared once the view is
 * destroyed.
 */
package cn.lannenia.peanut.module.lantaren.fans

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import cn.ralvitor.image.ImageLoader
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.room.fans.FansOwnPrivilege
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.MinePrivilegeBinding
import app.fans2.FansModel
import app.net.HttpObserver

class FansMinePrivilegeDialog : BaseDialogFragment() {
    private val presenter = FansModel()
    /**
     * Assigned in onCreateView, so reading it before then throws; every use sits in onViewCreated
     * or later.
     */
    lateinit var mBinding: MinePrivilegeBinding

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = MinePrivilegeBinding.inflate(inflater)
        return mBinding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the view is gone, pairing with the request started in onViewCreated.
        presenter.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.btnBack.setOnClickListener { dismissAllowingStateLoss() }
        presenter.fetchOwnPrivilege(object : HttpObserver<FansOwnPrivilege>(0) {
            override fun onNext(t: HttpResponse<FansOwnPrivilege>) {
                super.onNext(t)
                bindPrivilege(t.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Replaces whatever height the base class set with a fixed dimension resource.
        attributes.height = resources.getDimensionPixelSize(R.dimen.fans_dialog_height)
    }

    fun bindPrivilege(privilege: FansOwnPrivilege) {
        ImageLoader.getLoader().loadBasic(requireContext(), mBinding.avatarIv, privilege.level.avatar)
        mBinding.fansTagView.setFansTag(privilege.level.tag)
        // Any value other than 1 counts as inactive. The whole root is disabled, and the hint
        // fills lose_days into its format string.
        if (privilege.activate_status != 1) {
            mBinding.rootLayout.isEnabled = false
            mBinding.activateStatusTv.visibility = View.VISIBLE
            mBinding.activateStatusTv.text = getString(R.string.fans_privilege_inactived_hint, privilege.lose_days)
            // Greyscale the title area while the privileges are inactive
            val paint = Paint()
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            paint.colorFilter = ColorMatrixColorFilter(matrix)
            // A hardware layer drawn with a zero-saturation colour matrix turns the title grey.
            // Active privileges skip this step, so the title keeps its colours.
            mBinding.titleView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        }
        // A null list in the response stays null, and BaseQuickAdapter then starts with an empty
        // list, so no rows are shown.
        mBinding.gotPrivilegeRv.adapter = FansOwnPrivilegeAdapter(privilege.activate_status, privilege.own_privileges?.toMutableList())
        mBinding.gotPrivilegeRv.addItemDecoration(UiUtils.spaceDecoration(requireContext(), 10))
        mBinding.lockPrivilegeRv.adapter = FansOwnPrivilegeAdapter(privilege.activate_status, privilege.lock_privileges?.toMutableList())
        mBinding.lockPrivilegeRv.addItemDecoration(UiUtils.spaceDecoration(requireContext(), 10))
    }
}
