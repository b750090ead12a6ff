/*
 * Runs a full-screen dialog for swapping pets, backed by PetChangePresenter through the
 * PetChangeView callbacks. On view creation it loads its images and static hint, then asks the
 * presenter for change info. showPetChangeInfo builds a horizontal single-select list and records
 * the chosen key in selectedKey. Confirm opens a CommonDialog whose positive button posts that
 * key. The presenter then calls back with success (report, notify listener, close), failure
 * (toast, stay open) or error (toast, close).
 */
package cn.lannenia.peanut.module.pet.dialog

import analytics2.AnalyticsReporter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.anim.ImageUrls
import app.ui.binding.PetChangeDialogBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.bean.HighLightTextBean
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.PetChangeBody
import cn.lannenia.peanut.bean.PetChangeInfoBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.pet.adapter.PetChangeItemAdapter
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import callback.ImageLoadCallback
import pet.manage.PetChangePresenter
import pet.manage2.PetChangeView
import app.dialog.support.ConfirmDialogCallback

class PetChangeDialog(val listener: OnPetChangeListener?) : MVPBaseDialogFragment<PetChangePresenter, PetChangeView>(),
    PetChangeView, View.OnClickListener {

    private val binding by lazy { PetChangeDialogBinding.inflate(layoutInflater) }
    /**
     * Key of the highlighted item. It stays empty until info with at least one item arrives, and
     * it is what the confirm step posts.
     */
    private var selectedKey: String = ""
    override fun getViewClass(): Class<PetChangeView> {
        return PetChangeView::class.java
    }

    override fun getPresenterClass(): Class<PetChangePresenter> {
        return PetChangePresenter::class.java
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        initView()
        initData()
    }

    private fun initData() {
        presenter.getPetChange()
    }

    private fun initView() {
        // The background loads asynchronously and is applied once ready; a null drawable leaves
        // the layout with no background.
        ImageLoader.getInstance().preload2(
            context,
            ImageUrls.Images.petChangeBg,
            UiUtils.imageLoadOptions(),
            object : ImageLoadCallback() {
                override fun onLoadReady(drawable: Drawable?) {
                    binding.layout.background = drawable
                }
            })
        ImageLoader.getInstance().loadBasic(context, binding.titleImage, ImageUrls.Images.petChangeTitleBg)
        ImageLoader.getInstance().loadBasic(context, binding.confirmImage, ImageUrls.Images.petChangeConfirmBtn)
        ImageLoader.getInstance().loadBasic(context, binding.closeImage, ImageUrls.Images.petChangeClose)
        // The whole hint is drawn in the base color, and each listed part (the free label and two
        // formatted txt_drill amounts) is recolored with hl_color.
        val hintText = HighLightTextBean()
        hintText.text = getString(R.string.txt_pet_change_hint)
        val parts = ArrayList<String>()
        parts.add(getString(R.string.txt_free))
        parts.add(getString(R.string.txt_drill, 500))
        parts.add(getString(R.string.txt_drill, 2000))
        hintText.hl_parts = parts;
        hintText.hl_color = "#FFD18C";
        binding.hintText.text =
            CommonUtils2.highlightText(context, hintText, R.color.color_8276a5)
        binding.confirmImage.setOnClickListener(this)
        binding.closeImage.setOnClickListener(this)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.pet_change_confirm_iv -> {
                showReplaceConfirm()
            }
            R.id.pet_change_close_iv -> {
                dismiss()
            }
        }
    }

    /**
     * Nothing is posted until the user confirms; the positive button sends whatever key is
     * selected at that moment. Nothing is shown while the fragment has no activity.
     */
    fun showReplaceConfirm() {
        activity?.let {
            val dialog = CommonDialog(it, object : ConfirmDialogCallback() {
                override fun onConfirmClick() {
                    presenter.postPetChange(PetChangeBody(selectedKey))
                }
            })
            dialog.titleStyle.text = getString(R.string.replace_confirm_pet_hint)
            dialog.messageStyle.text = getString(R.string.txt_replace_confirm_pet_hint)
            dialog.negativeText = getString(R.string.cancel)
            dialog.positiveText = getString(R.string.txt_confirm)
            dialog.show()
        }
    }

    /**
     * An error closes the dialog, while a failure only shows a toast so the user can retry. Both
     * fall back to a generic server error text when message is null.
     */
    override fun onPetChangeError(message: String?) {
        UiUtils.showToast(this, message ?: getString(R.string.server_error))
        dismiss()
    }

    override fun onPetChangeFailed(message: String?) {
        UiUtils.showToast(this, message ?: getString(R.string.server_error))
    }

    override fun showPetChangeInfo(bean: PetChangeInfoBean?) {
        // A null bean leaves only the static content showing.
        if (bean == null) return

        val hintText = HighLightTextBean()
        hintText.text = getString(R.string.txt_pet_change_spend, bean.diamond)
        val parts = ArrayList<String>()
        parts.add(getString(R.string.txt_drill, bean.diamond))
        hintText.hl_parts = parts;
        hintText.hl_color = "#FFD18C";
        binding.spendText.text =
            CommonUtils2.highlightText(context, hintText, R.color.white)

        // The list is configured here rather than in initView, so it is set up only once data
        // arrives.
        binding.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.list.addItemDecoration(
            UiUtils.createSpaceDecoration(
                requireContext(),
                10,
                false
            )
        )

        val items = bean.items
        // Preselects the first item so selectedKey and the highlighted row agree from the start; a
        // null or empty list leaves the key empty.
        selectedKey = items?.firstOrNull()?.key ?: ""
        bean.items?.firstOrNull()?.isSelect = true
        val adapter = PetChangeItemAdapter(bean.items)
        binding.list.adapter = adapter

        // Single selection: clicking position 2 in a four-item list sets isSelect true only at
        // index 2 and false at 0, 1 and 3, then redraws every row. A null item resets the key to
        // empty.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (adapter is PetChangeItemAdapter) {
                val item = adapter.getItem(position)
                selectedKey = item?.key ?: ""
                adapter.data.forEachIndexed { index, petItemBean ->
                    petItemBean.isSelect = index == position
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onPetChangeSuccess(result: Any?) {
        // The event is reported and the caller notified before the dialog closes.
        AnalyticsReporter.reportClickWithId(context, -5120L, 30)
        listener?.onChangeSucceeded()
        dismiss()
    }

    companion object {
        fun show(mFragmentManager: FragmentManager, listener: OnPetChangeListener?) {
            // An instance already under the class-name tag is dismissed before a new one is shown.
            // A failing show is only printed.
            var fragment = mFragmentManager.findFragmentByTag(PetChangeDialog::class.java.name)
            if (fragment != null && fragment is PetChangeDialog) {
                fragment.dismissAllowingStateLoss()
            }

            fragment = PetChangeDialog(listener)

            try {
                fragment.show(mFragmentManager, PetChangeDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Called only from onPetChangeSuccess, after the presenter reports success.
     */
    interface OnPetChangeListener {
        fun onChangeSucceeded()
    }
}
