/*
 * Builds the sentence tab as a single top-aligned input whose text goes to the activity's shared
 * write state.
 */
package aiwrite

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cn.lannenia.peanut.R

/**
 * The sentence tab of the song writing page: one sentence that the song is written from.
 */
class SentenceWriteFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(requireActivity())[AIMusicWriteViewModel::class.java]
        return EditText(requireContext()).apply {
            gravity = Gravity.TOP or Gravity.START
            setHint(R.string.txt_ai_write_sentence_hint)
            // Each edit stores the trimmed length and enables create only for non-blank text: "
            // hi " stores length 2, and "   " disables create.
            doAfterTextChanged { viewModel.setSentencePrompt(it?.toString().orEmpty()) }
        }
    }
}
