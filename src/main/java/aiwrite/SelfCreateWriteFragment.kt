/*
 * Builds one input per section of the song held in the shared write state, and rebuilds them
 * whenever that song changes. Each edit is written into its section, and the whole list goes back
 * to the shared state. The summed trimmed length of that list drives the create button.
 */
package aiwrite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ai.StructContent

/**
 * The self-create tab of the song writing page: the user's own lyric, one field per section. A
 * song opened for editing fills the fields with its sections (or its prompt).
 */
class SelfCreateWriteFragment : Fragment() {

    private lateinit var container: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        container = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(requireContext()).apply { addView(container) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(requireActivity())[AIMusicWriteViewModel::class.java]
        // Copies the sections so edits never change the song's own list. A song without sections,
        // or no song at all, gets one unnamed section holding its prompt.
        viewModel.songDetail().observe(viewLifecycleOwner) { detail ->
            val sections = detail?.content_2?.map { it.copy() }
                ?: listOf(StructContent("", null, detail?.song_prompt))
            // Clears the old fields so a new song replaces them instead of adding to them.
            container.removeAllViews()
            sections.forEach { section ->
                container.addView(EditText(requireContext()).apply {
                    // An unnamed section, as in the fallback, shows the default hint.
                    hint = section.struct_name.ifEmpty { getString(R.string.txt_ai_write_self_create_hint) }
                    setText(section.content)
                    doAfterTextChanged {
                        section.content = it?.toString()
                        viewModel.setStructContents(sections)
                    }
                })
            }
            // Reports the filled-in text at once, so a prefilled song enables create without an
            // edit.
            viewModel.setStructContents(sections)
        }
    }
}
