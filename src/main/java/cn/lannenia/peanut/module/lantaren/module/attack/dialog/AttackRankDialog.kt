/*
 * Shows a full-height ranking dialog: a ranked list plus a row for the current user's own rank.
 * show() passes the rank name under "type", and that name becomes the header text. onViewCreated
 * asks RankPresenter to load the data, and the response fills the list and the self row
 * independently. The presenter is detached in onDestroyView, which pairs with the load started in
 * onViewCreated.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.ralvitor.image.ImageLoader
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.module.attack.adapter.AttackRankAdapter
import cn.lannenia.peanut.module.lantaren.module.attack.bean.RankBean
import cn.lannenia.peanut.module.lantaren.module.attack.bean.RankListBean
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.AttackRankDialogBinding
import decoration.ItemDecorations
import app.net.HttpObserver
import rank.RankPresenter

class AttackRankDialog : BaseDialogFragment() {

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: AttackRankDialogBinding
    /**
     * Created with the fragment, so it outlives view recreation. Each new view starts a fresh
     * load.
     */
    private val presenter = RankPresenter()

    companion object {
        fun show(fragmentManager: FragmentManager, rankName: String) {
            val dialog = AttackRankDialog()
            dialog.arguments = bundleOf(Pair("type", rankName))
            dialog.show(fragmentManager, AttackRankDialog::class.java.name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = AttackRankDialogBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.backButton.setOnClickListener {
            // Allowing state loss lets the back button close the dialog even after the host has
            // saved its state.
            dismissAllowingStateLoss()
        }

        mBinding.rankTypeText.text = arguments?.getString("type") ?: ""

        presenter.load(object : HttpObserver<RankBean>() {
            override fun onNext(t: HttpResponse<RankBean>) {
                super.onNext(t)
                // rank and self are both optional. A missing part leaves that area of the view as
                // inflated.
                t.data.rank?.let {
                    showRankList(it)
                }
                t.data.self?.let {
                    showSelfRank(it)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Only the height is forced, to fill the screen; width and gravity stay as the base class
        // sets them.
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
    }

    /**
     * Builds a new adapter for the given list and adds a divider decoration that also draws after
     * the last row.
     */
    fun showRankList(list: List<RankListBean>) {
        val adapter = AttackRankAdapter()
        adapter.setNewData(list)
        mBinding.rankRecycler.adapter = adapter
        // Falls back to a plain white divider if the drawable cannot be loaded.
        val divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider_line)
            ?: ColorDrawable(UiUtils.getColorRes(R.color.white))
        mBinding.rankRecycler.addItemDecoration(
            ItemDecorations.create(requireContext()).apply {
                setDivider(divider)
                showLastDivider = true
            }.build()
        )
    }

    /**
     * Picks a badge and text colour from the rank string. "1" to "3" get their own badges. Any
     * other number below 11, including 0 or negatives, gets the icon_jlbd_10 badge. For example,
     * "7" gets that badge, "15" keeps no background and white text, and a non-numeric rank such as
     * "-" throws on toInt and keeps those same defaults.
     */
    fun showSelfRank(bean: RankListBean) {
        var res = 0
        var color = R.color.white
        try {
            when (bean.rank.toInt()) {
                1 -> {
                    res = R.drawable.icon_jlbd_1
                    color = R.color.color_984616
                }
                2 -> {
                    res = R.drawable.icon_jlbd_2
                    color = R.color.color_2d4959
                }
                3 -> {
                    res = R.drawable.icon_jlbd_3
                    color = R.color.color_7c4550
                }
                else -> {
                    if (bean.rank.toInt() < 11) {
                        res = R.drawable.icon_jlbd_10
                        color = R.color.color_6d4545
                    }
                }
            }
        } catch (e: Exception) {
            // non-numeric rank keeps the default style
        }

        mBinding.mineRank.text = bean.rank
        // With res still 0, this clears any background.
        mBinding.mineRank.setBackgroundResource(res)
        mBinding.mineRank.setTextColor(ContextCompat.getColor(requireContext(), color))
        ImageLoader.getInstance()
            .loadBasic(requireContext(), mBinding.mineAvatar, bean.avatar)
        // The score is shown as its plain toString form.
        mBinding.mineScore.text = bean.score.toString()
        mBinding.mineNick.text = bean.nick_name
    }
}
