/*
 * Form screen for creating or editing an announcement. In edit mode the original is read from the
 * intent and prefilled. A picked image is copied to a cache file and uploaded through
 * AnnouncementViewModel, and a successful upload state becomes the current image. Save copies the
 * original, or a blank Announcement, with the current title, content and image, and submits it for
 * room_id. A success result finishes the screen, and the save button stays disabled while saving.
 */
package cn.lannenia.peanut.module.lantaren.module.announcement

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider

import announcement.history.AnnouncementResult
import announcement.history.AnnouncementViewModel
import announcement.history.ImageLoadState

import app.ui.binding.AnnouncementBinding

import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.module.announcement.bean.Announcement
import cn.lannenia.peanut.module.lantaren.module.announcement.bean.AnnouncementImage
import cn.ralvitor.image.ImageLoader

import com.lannenia.base.activity.BaseActivity

import java.io.File

/**
 * 新建或编辑厅公告：announcement_mode 为 "create" 或 "edit"，编辑时 announcement 为原公告，
 * room_id 为厅 id。保存成功后关闭页面。
 */
class AnnouncementActivity : BaseActivity() {
    private lateinit var binding: AnnouncementBinding
    private val viewModel by lazy { ViewModelProvider(this)[AnnouncementViewModel::class.java] }

    /** 编辑时的原公告，新建时为空 */
    private var original: Announcement? = null
    /**
     * The image that save will submit; showImage is the only place that changes it, which keeps it
     * in step with the preview.
     */
    private var image: AnnouncementImage? = null

    /**
     * A cancelled pick gives a null uri and a failed copy gives a null file; in either case
     * nothing is uploaded.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { copyToCache(it) }?.let { viewModel.uploadImage(it.absolutePath) }
    }

    override fun statusBarDark(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AnnouncementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Any mode other than "edit", including a missing extra, is treated as create, and
        // original stays null.
        if (intent.getStringExtra("announcement_mode") == "edit") {
            original = intent.getParcelableExtra("announcement")
            binding.titleTv.setText(R.string.edit_announcement)
        }
        original?.let {
            binding.titleEt.setText(it.title)
            binding.contentEt.setText(it.content)
        }
        // Runs when creating too, so the empty-image state is shown and image starts as null.
        showImage(original?.image)
        updateCounters()
        binding.titleEt.doAfterTextChanged { updateCounters() }
        binding.contentEt.doAfterTextChanged { updateCounters() }
        binding.backBtn.setOnClickListener { finish() }
        binding.uploadImageContainer.setOnClickListener { pickImage.launch("image/*") }
        // Clearing sets image to null, so a later save drops the original image.
        binding.clearImageBtn.setOnClickListener { showImage(null) }
        binding.saveBtn.setOnClickListener { save() }
        observe()
    }

    private fun observe() {
        viewModel.getUiState().observe(this) { state ->
            when (state) {
                is ImageLoadState.SuccessState -> showImage(AnnouncementImage(state.url, state.width, state.height))
                is ImageLoadState.FailureState -> toast(state.message)
                else -> Unit
            }
        }
        viewModel.getResult().observe(this) { result ->
            when (result) {
                is AnnouncementResult.SuccessResult -> finish()
                is AnnouncementResult.ErrorResult -> toast(result.message)
                else -> Unit
            }
        }
        // A null value counts as not saving and leaves the button enabled.
        viewModel.getSaving().observe(this) { saving -> binding.saveBtn.isEnabled = saving != true }
    }

    private fun save() {
        // copy keeps every other field of the original, so an edit resubmits it with only the
        // title, content and image replaced.
        val announcement = (original ?: Announcement()).copy(
            title = binding.titleEt.text?.toString().orEmpty(),
            content = binding.contentEt.text?.toString().orEmpty(),
            image = image
        )
        // A missing room_id extra submits with room id 0.
        viewModel.submitAnnouncement(intent.getLongExtra("room_id", 0L), announcement)
    }

    private fun showImage(newImage: AnnouncementImage?) {
        image = newImage
        val hasImage = newImage != null
        binding.uploadedImageIv.visibility = if (hasImage) View.VISIBLE else View.GONE
        binding.clearImageBtn.visibility = if (hasImage) View.VISIBLE else View.GONE
        binding.uploadImageEmptyContent.visibility = if (hasImage) View.GONE else View.VISIBLE
        if (newImage != null) {
            ImageLoader.getInstance().loadImage(this, binding.uploadedImageIv, newImage.url)
        } else {
            binding.uploadedImageIv.setImageDrawable(null)
        }
    }

    private fun updateCounters() {
        binding.titleCounter.text = binding.titleEt.length().toString()
        binding.contentCounter.text = binding.contentEt.length().toString()
    }

    /** 选中的图片复制到缓存目录，供压缩上传读取路径 */
    private fun copyToCache(uri: Uri): File? {
        // Each copy is named by the current time in milliseconds inside the app cache directory.
        val file = File(cacheDir, "announcement_${System.currentTimeMillis()}")
        return runCatching {
            // If the resolver gives no stream, the return leaves copyToCache with null at once; an
            // exception while copying becomes null through getOrNull.
            contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            } ?: return null
            file
        }.getOrNull()
    }

    private fun toast(message: String?) {
        // A null or blank message falls back to the generic server error text.
        Toast.makeText(this, message?.takeIf { it.isNotBlank() } ?: getString(R.string.server_error), Toast.LENGTH_SHORT).show()
    }
}
