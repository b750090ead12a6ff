/*
 * Builds its list in code from the SongTab in its arguments, with no layout file of its own: a
 * vertical RecyclerView whose rows use the platform two-line item layout.
 */
package nf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.module.ai.bean.Song
import cn.lannenia.peanut.module.ai.bean.SongTab
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * One song tab of the timbre recording page (its SongTab under "object"): each song's title and
 * singer over its lyrics, for the user to sing while recording.
 */
class SongTabFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val songTab = arguments?.getParcelable<SongTab>("object")
        // Null songs are dropped, and a missing tab or song list gives an empty list, so the
        // adapter never receives null.
        val songs = songTab?.songList?.filterNotNull() ?: emptyList()
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = object : BaseQuickAdapter<Song, BaseViewHolder>(android.R.layout.simple_list_item_2, songs) {
                override fun convert(helper: BaseViewHolder, item: Song) {
                    // A missing title or singer leaves only the other, with no stray separator;
                    // e.g. a song with only a singer shows just the singer.
                    helper.setText(android.R.id.text1, listOfNotNull(item.title, item.singer).joinToString(" - "))
                    helper.setText(android.R.id.text2, item.content?.joinToString("\n") ?: "")
                }
            }
        }
    }
}
