package cn.lannenia.peanut.module.lantaren.module.attack.dialog

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.module.attack.bean.PetMaterialBean
import cn.lannenia.peanut.module.lantaren.module.attack.event.ChooseDefaultPetEvent
import cn.lannenia.peanut.util.GridItemSpaceItemDecoration
import cn.lannenia.peanut.util.toast
import com.chad.library.adapter4.BaseQuickAdapter
import eventbus.RxBus
import attach.ui.PetMaterialAdapter
import app.ui.binding.AttachChoosePetDialogBinding
import java.util.ArrayList

class ChooseDefaultPetDialog : BaseDialogFragment() {
    private val binding: AttachChoosePetDialogBinding by lazy {
        AttachChoosePetDialogBinding.inflate(layoutInflater)
    }

    /**
     * Item 0 of the list whose entry is preselected below.
     */
    private val adapter: PetMaterialAdapter by lazy {
        PetMaterialAdapter()
    }

    /**
     * Starts at 0 to match loadPetList, which marks the first entry selected.
     */
    private var selectedIndex: Int = 0

    private fun initListeners() {
        binding.confirmImage.setOnClickListener {
            RxBus.cacheInstance
                .post(ChooseDefaultPetEvent(adapter.getItem(selectedIndex)))
            dismiss()
        }
        binding.closeImage.setOnClickListener {
            dismiss()
        }
    }

    private fun initView() {
        with(binding.petListRecyclerView) {
            addItemDecoration(
                GridItemSpaceItemDecoration(
                    context,
                    11,
                )
            )
            adapter = this@ChooseDefaultPetDialog.adapter
        }
        adapter.setOnItemClickListener { adapter, _, position ->
            selectItem(position, adapter)
        }
        loadPetList()
    }

    private fun loadPetList() {
        // API 33 added the typed overload. Older releases only have the untyped one.
        val list = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelableArrayList<PetMaterialBean>(
                "choose_pet_list",
                PetMaterialBean::class.java
            )
        } else {
            arguments?.getParcelableArrayList<PetMaterialBean>(
                "choose_pet_list",
            )
        }
        // Exactly one item starts selected (index 0), whatever flags the beans arrived with.
        list?.forEachIndexed { i, it ->
            it.isSelect = i == 0
        }
        adapter.submitList(list)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
        // Shown every time the view is created, including after recreation.
        toast(R.string.toast_choose_default_pet)
    }

    private fun updateItemState(adapter: BaseQuickAdapter<PetMaterialBean, *>, position: Int, selected: Boolean) {
        adapter.getItem(position)?.apply {
            isSelect = selected
        }
        // The payload lets the adapter redraw only the selection state and not rebind the whole
        // row.
        adapter.notifyItemChanged(position, "notify_refresh_pet_choose_status")
    }

    private fun selectItem(position: Int, adapter: BaseQuickAdapter<PetMaterialBean, *>) {
        // Tapping the already selected item changes nothing.
        if (selectedIndex == position) {
            return
        }
        val item = adapter.getItem(position)
        item?.apply {
            isSelect = true
        }
        adapter.notifyItemChanged(position, "notify_refresh_pet_choose_status")
        // The old item is cleared before the new one is set, so only one item is marked at a time.
        updateItemState(adapter, selectedIndex, false)
        updateItemState(adapter, position, true)
        selectedIndex = position
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        // 85% of screen width, e.g. 1080 px gives 918 px.
        attributes.width = (resources.displayMetrics.widthPixels * 0.85f).toInt()
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    companion object {
        fun showDialog(
            manager: FragmentManager,
            list: ArrayList<PetMaterialBean>?,
        ) {
            ChooseDefaultPetDialog().apply {
                arguments = bundleOf(
                    Pair("choose_pet_list", list)
                )
            }.show(manager, ChooseDefaultPetDialog::class.java.name)
        }
    }
}
