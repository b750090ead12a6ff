/*
 * Builds the picture tab in code: a square picture slot that opens the photo picker, and an input
 * for the words. An uploaded picture's url goes into the activity's shared write state, which also
 * decides whether create is enabled. The words go there on each edit. Picker results reach the tab
 * through onActivityResult, and the picker is released with the view.
 */
package aiwrite

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.user.PhotoPicker
import cn.lannenia.peanut.util.ToastUtils
import cn.ralvitor.image.ImageLoader

/**
 * The picture tab of the song writing page: a picture (picked and uploaded) and a few words that
 * the song is written from.
 */
class PictureWriteFragment : Fragment() {

    private var picker: PhotoPicker? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to the activity, so this tab and the page's other tabs share one state.
        val viewModel = ViewModelProvider(requireActivity())[AIMusicWriteViewModel::class.java]
        // The slot is 120 dp square, converted to pixels.
        val size = ToastUtils.dp2px(120)
        val image = ImageView(requireContext()).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setBackgroundColor(0xFFEEEEEE.toInt())
        }
        picker = PhotoPicker(requireActivity()).apply {
            setListener(object : PhotoPicker.PhotoPickerListener {
                override fun onImageCaptured(path: String) {}

                override fun onImageCropped(path: String) {}

                override fun onImagesSelected(paths: List<String>) {}

                // Only the finished upload is used: a non-empty url enables create, and an empty
                // one disables it.
                override fun onUploadComplete(url: String, md5: String) {
                    viewModel.setPicture(url)
                    ImageLoader.getInstance().displayImage(requireContext(), image, url)
                }
            })
        }
        image.setOnClickListener { picker?.configure(false, false) }
        val prompt = EditText(requireContext()).apply {
            setHint(R.string.txt_ai_write_picture_hint)
            doAfterTextChanged { viewModel.setPicturePrompt(it?.toString().orEmpty()) }
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(image, LinearLayout.LayoutParams(size, size))
            addView(prompt)
        }
    }

    /** The host page passes the picker's results on to its pages. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        picker?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field means later activity results no longer reach the released picker.
        picker?.release()
        picker = null
    }
}
