/*
 * Renders the page shown for a banned account from a UserProfileBanInfo passed in fragment
 * arguments by newInstance. onCreate restores that info, and onViewCreated sizes a status-bar
 * spacer, wires the back button, then binds avatar, optional icon, nickname, title and content,
 * falling back to built-in defaults for a blank title or content. Each highlight in the info
 * colors every case-sensitive match in the content, optionally underlines it, and adds a
 * HighlightClickSpan that navigates through RouteScheme when a route string is present. The back
 * button's behavior depends on the swipe-scene flag stored next to the ban info.
 */
package cn.lannenia.peanut.module.user.profile.ui

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import cn.ralvitor.image.ImageLoader as ImageLoaderProvider
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.user.profile.model.UserProfileBanHighlight
import cn.lannenia.peanut.module.user.profile.model.UserProfileBanInfo
import com.bumptech.glide.Priority
import com.lannenia.base.fragment.BaseFragment
import app.util.SystemUtils
import cn.ralvitor.image.ImageLoader
import org.greenrobot.eventbus.EventBus
import app.route.RouteScheme
import app.models.EnabledFlag
import app.ui.binding.UserProfileBannedBinding

class UserProfileBannedFragment : BaseFragment() {

    private lateinit var binding: UserProfileBannedBinding
    /**
     * Set in onCreate before any view is bound; all binding methods read it.
     */
    private lateinit var banInfo: UserProfileBanInfo

    companion object {
        /**
         * Arguments are written under these keys by newInstance and read back in onCreate and the
         * back-button listener.
         */
        private const val KEY_BAN_INFO = "arg_ban_info"
        private const val KEY_SWIPE_SCENE = "arg_swipe_scene"
        /**
         * Used when the ban info's title or content is null or blank.
         */
        private const val DEFAULT_TITLE = "账号已被封禁"
        private const val DEFAULT_CONTENT = "该账号因违反相关规定已被封禁"

        /**
         * 创建被封禁页面
         */
        fun newInstance(
            info: UserProfileBanInfo,
            isSwipeScene: Boolean = false
        ): UserProfileBannedFragment {
            // The ban info must be Serializable to go into the Bundle; the swipe flag defaults to
            // false, so the back button finishes the activity.
            return UserProfileBannedFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_BAN_INFO, info)
                    putBoolean(KEY_SWIPE_SCENE, isSwipeScene)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarIconColor(false)
        // A fragment created without newInstance's arguments fails here: requireArguments throws,
        // and a missing key gives null, which the cast rejects.
        banInfo = requireArguments().getSerializable(KEY_BAN_INFO) as UserProfileBanInfo
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UserProfileBannedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 处理沉浸式状态栏
        (binding.statusBarView.layoutParams as ViewGroup.LayoutParams).height =
            SystemUtils.getStatusBarHeight(requireContext())
        // Reassigning the same params makes the view request a new layout, so the height change
        // takes effect.
        binding.statusBarView.layoutParams = binding.statusBarView.layoutParams

        binding.backButton.setOnClickListener {
            // 滑动跳转场景，关闭滑动效果
            if (requireArguments().getBoolean(KEY_SWIPE_SCENE)) {
                EventBus.getDefault().post(EnabledFlag(false))
            } else {
                // 其他场景，关闭页面
                activity?.finish()
            }
        }

        // 绑定数据
        bindAvatarAndIcon()
        binding.nicknameView.text = banInfo.nickName.orEmpty()
        // A whitespace-only title also falls back to the default.
        binding.titleView.text = banInfo.title?.takeIf { !it.isBlank() } ?: DEFAULT_TITLE

        // 构建带高亮的内容文案
        val content = banInfo.content?.takeIf { !it.isBlank() } ?: DEFAULT_CONTENT
        binding.contentView.text = buildHighlightedText(content)
        // Without LinkMovementMethod the ClickableSpans would draw but not respond to taps; the
        // transparent highlight color hides the pressed-link background.
        binding.contentView.movementMethod = LinkMovementMethod.getInstance()
        binding.contentView.highlightColor = Color.TRANSPARENT
    }

    private fun bindAvatarAndIcon() {
        binding.avatarView.setFrameVisible(false)
        binding.avatarView.setAvatarLayers(
            avatarUrl = banInfo.avatar,
            dressUpUrl = null,
            priority = Priority.IMMEDIATE
        )

        // The icon is hidden when its url is null or blank, and only a visible icon is loaded, so
        // no request is made for a missing icon.
        binding.iconView.visibility = if (banInfo.icon.isNullOrBlank()) View.GONE else View.VISIBLE
        if (binding.iconView.visibility == View.VISIBLE) {
            ImageLoaderProvider.getLoader().loadInto(
                requireContext(),
                binding.iconView,
                banInfo.icon,
                ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
        }
    }

    private fun buildHighlightedText(content: String): SpannableString {
        val spannable = SpannableString(content)
        // A null highlight list leaves the content as plain text.
        val highlights = banInfo.highlightTexts.orEmpty()

        highlights.forEach { highlight ->
            val highlightText = highlight.text?.takeIf { !it.isBlank() } ?: return@forEach
            // Case-sensitive search. Example: content "ab ab" with text "ab" matches at 0 and 3;
            // each next search starts at end, so matches of one text never overlap, though spans
            // from different highlights may.
            var start = content.indexOf(highlightText, 0, false)

            while (start >= 0) {
                val end = start + highlightText.length
                // Parsed again for each occurrence and shared by the color span and the click
                // span.
                val highlightColor = parseHighlightColor(highlight.color)

                // 强制设置颜色
                spannable.setSpan(
                    ForegroundColorSpan(highlightColor),
                    start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // 按 0=否/1=是 处理下划线
                if (highlight.underLine == 1) {
                    spannable.setSpan(
                        UnderlineSpan(),
                        start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // 优先用 schema，没有则用 scheme
                val schema = when {
                    // A non-blank schema wins over scheme; when both are blank the match keeps its
                    // color and underline but gets no click.
                    !highlight.schema.isNullOrBlank() -> highlight.schema
                    !highlight.scheme.isNullOrBlank() -> highlight.scheme
                    else -> null
                }

                schema?.let {
                    spannable.setSpan(
                        HighlightClickSpan(it, highlightColor, highlight),
                        start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // 继续查找下一个出现位置
                start = content.indexOf(highlightText, end, false)
            }
        }
        return spannable
    }

    /**
     * Falls back to the color_ff6976 resource for null, blank or unparseable input.
     */
    private fun parseHighlightColor(colorText: String?): Int {
        val defaultColor =
            ContextCompat.getColor(requireContext(), R.color.color_ff6976)
        val normalized = colorText?.let { it.trim() }.orEmpty()
        if (normalized.isEmpty()) {
            return defaultColor
        }
        return runCatching {
            // A missing hash is added, so "ff6976" becomes "#ff6976"; strings Color.parseColor
            // rejects throw inside runCatching and yield the default.
            val colorString = if (normalized.startsWith("#")) normalized else "#$normalized"
            Color.parseColor(colorString)
        }.getOrDefault(defaultColor)
    }

    /**
     * 高亮点击事件
     */
    class HighlightClickSpan(
        private val schema: String,
        private val color: Int,
        private val highlight: UserProfileBanHighlight
    ) : ClickableSpan() {
        /**
         * Navigates with the chosen schema or scheme string; the second argument is passed as
         * null.
         */
        override fun onClick(widget: View) {
            RouteScheme.navigate(schema, null)
        }

        /**
         * Overrides ClickableSpan's default link color and underline, so a clickable match keeps
         * the highlight color and is underlined only when underLine is 1.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = (highlight.underLine == 1)
        }
    }

}
