/*
 * Fills a SphereView with child views, sets its motion, alpha, scale and elevation limits, and
 * calls refresh once all children are added. Both public methods start with removeAllViews, so
 * each call replaces the whole content. layoutMatchUsers inflates one avatar and nickname item per
 * user. layoutTagViews builds or takes one view per tag string and wires single selection: the
 * selected view is stored as a tag on the SphereView under R.id.tag_selected_view, and
 * onTagClicked swaps backgrounds between the old and new selection.
 */
package sphere.helper

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.utils.loadBackground
import cn.lannenia.peanut.bean.syvavik.MatchUserContentBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.sphere.SphereView
import cn.lannenia.sweet.R

object SphereViewHelper {

    @JvmStatic
    fun layoutMatchUsers(
        sphereView: SphereView,
        list: ArrayList<MatchUserContentBean>?,
        onItemClick: ((position: Int, bean: MatchUserContentBean?) -> Unit)? = null,
    ) {
        val context = sphereView.context
        sphereView.apply {
            // The match-user layout uses a scale range of 0.3 to 0.85 and an alpha floor of 0.1,
            // smaller and fainter than the tag layout's 0.35 to 1.0 and 0.2; maxElevation is 30 dp
            // converted to pixels.
            loopSpeed = 0.5f
            minAlpha = 0.1f
            minScale = 0.3f
            maxScale = 0.85f
            loopAngle = 270
            maxElevation = UiUtils.dpToPx(30)
            //删除所有已有布局
            removeAllViews()
            // A null list leaves the sphere with no children, but refresh still runs.
            list?.forEachIndexed { index, bean ->
                val itemView = LayoutInflater.from(context).inflate(R.layout.layout_crush_call_match_item, null, false)
                itemView.tag = index
                itemView.findViewById<RoundedImageView?>(R.id.avatarIv).run {
                    ImageLoader.getInstance()
                        .loadInto(context, this, bean?.avatar, UiUtils.avatarOptions())
                }
                // The !! makes soundIconIv mandatory: an inflated layout without that view throws
                // here.
                itemView.findViewById<NetImageView?>(R.id.soundIconIv)!!.run {
                    visibility = View.INVISIBLE
                    bean?.soundRay?.icon?.let {
                        ImageLoader.getInstance()
                            .loadInto(context, this, it, UiUtils.iconOptions())
                    }
                }
                // Calling toString on the null-safe chain turns a null bean or a null nickname
                // into the text "null".
                itemView.findViewById<TextView>(R.id.nickNameTv)
                    .setText(bean?.nickname.toString())
                itemView.setOnClickListener { v ->
                    onItemClick?.invoke(index, bean)
                }
                addView(itemView)
            }
            refresh()
        }
    }

    @JvmStatic
    fun layoutTagViews(
        sphereView: SphereView,
        tagTextList: List<String>,
        bg: Int = R.drawable.bg_crystal_tag,
        selectedBg: Int = R.drawable.bg_crystal_tag_selected,
        textSize: Float = 11f,
        tagSize: Float = 96f,
        onTagClick: ((tagView: View, tagText: String) -> Unit)? = null,
        viewFactory: (() -> View?)? = null
    ) {
        val context = sphereView.context
        sphereView.apply {
            loopSpeed = 0.5f
            minAlpha = 0.2f
            minScale = 0.35f
            maxScale = 1.0f
            loopAngle = 270
            maxElevation = UiUtils.dpToPx(30)
            removeAllViews()
            tagTextList.forEach { tag ->
                val tagView = viewFactory?.invoke() ?: run {
                    val itemView = AppCompatTextView(context)
                    itemView.setTextColor(ContextCompat.getColor(context, R.color.sphere_view_text_color))
                    itemView.textSize = textSize
                    itemView.gravity = Gravity.CENTER
                    itemView.text = tag
                    itemView.ellipsize = TextUtils.TruncateAt.END
                    itemView.setMaxEms(20)
                    itemView.setMinEms(3)
                    itemView.maxLines = 3
                    val padding = UiUtils.dpToPx(15)
                    itemView.setPadding(padding, padding, padding, padding)
                    ImageLoader.getInstance().loadBackground(itemView, bg)
                    itemView.layoutParams = ViewGroup.LayoutParams(UiUtils.dpToPxF(tagSize), UiUtils.dpToPxF(tagSize))
                    itemView
                }
                tagView.setOnClickListener { clickedView ->
                    onTagClicked(sphereView, tagView, bg, selectedBg, onTagClick, tag, clickedView)
                }
                (tagView.parent as? ViewGroup)?.removeView(tagView)
                // A factory view that already has a parent is detached on the line above, because
                // addView throws IllegalStateException for a child that still has one.
                addView(tagView)
            }
            refresh()
        }
    }

    /**
     * Toggles selection. Example: clicking A selects it; clicking B resets A to bg and gives B
     * selectedBg; clicking B again resets it to bg and clears the stored selection.
     */
    private fun onTagClicked(
        sphereView: SphereView,
        tagView: View,
        bg: Int,
        selectedBg: Int,
        onTagClick: ((tagView: View, tagText: String) -> Unit)?,
        tagText: String,
        clickedView: View,
    ) {
        // Any tag view, including one from the factory, is read back as the current selection.
        val selectedView = sphereView.getTag(R.id.tag_selected_view) as? View
        if (selectedView == tagView) {
            ImageLoader.getInstance().loadBackground(tagView, bg)
            sphereView.setTag(R.id.tag_selected_view, null)
        } else {
            selectedView?.let { ImageLoader.getInstance().loadBackground(it, bg) }
            ImageLoader.getInstance().loadBackground(tagView, selectedBg)
            sphereView.setTag(R.id.tag_selected_view, tagView)
        }
        // The callback also fires when a click deselects, so the caller gets the tag text whether
        // the tag was selected or cleared.
        onTagClick?.invoke(tagView, tagText)
    }

}
