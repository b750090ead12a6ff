/*
 * Shows a room host's profile card inside a dialog fragment, reading the room from a Parcelable
 * argument and offering a button that joins that voice room. onCreateView inflates the binding and
 * setAttributes sizes the window. onViewCreated then paints the card, locks the dialog against
 * cancel, and fills views and wires clicks only when hasRoomData succeeds. For the "LAST_JOIN_C"
 * subtype, up to three tags go onto fixed TextViews at random non-repeating slots. Otherwise tag
 * TextViews are built at runtime and handed to flowTags by id.
 */
package cn.lannenia.peanut.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.animation4.AvatarUrlUtils
import app.main.ui.RandomRoomHelper
import app.ui.binding.DialogRandomRoomLastEnterBinding
import analytics2.AnalyticsReporter
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.Room
import cn.lannenia.peanut.bean.LantaRenListBean
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.util.UiUtils
import kotlin.jvm.JvmStatic
import kotlin.random.Random

class RandomRoomLastEnterDialog : BaseDialogFragment() {

    companion object {
        val TAG: String = RandomRoomLastEnterDialog::class.java.simpleName

        /** Bundle parameter key for [LantaRenListBean] */
        const val ARG_ROOM_DATA = "PARAM_ROOM_DATA"

        /**
         * Builds the JSON string sent as the extra payload of the confirm-click analytics report,
         * by passing the bean to RandomRoomHelper.toLogJson.
         */
        @JvmStatic
        fun toJsonString(bean: LantaRenListBean?): String? {
            return RandomRoomHelper.toLogJson(bean)
        }

    }

    /**
     * Holds one tag for bindRandomTags. A randomIndex of -1 means no free slot was found, and such
     * entries are skipped when the tags are shown.
     */
    data class RandomTagData(
        val text: String,
        /** Index of the [TextView] picked at random for this tag */
        val randomIndex: Int = -1,
    )

    /**
     * Assigned in onCreateView and read with !! everywhere else, so every method that touches the
     * views must run after onCreateView.
     */
    private var binding: DialogRandomRoomLastEnterBinding? = null

    /**
     * Stays null until hasRoomData reads it from the arguments; initView and the confirm click
     * both depend on it.
     */
    private var roomData: LantaRenListBean? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the data check, so the rounded white card appears even when the room data is
        // missing.
        binding!!.rootContainer.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            val c = UiUtils.getColor(this@RandomRoomLastEnterDialog, R.color.white)
            val colorStateList = ColorStateList.valueOf(c)
            color = colorStateList
            cornerRadius = resources.getDimensionPixelSize(R.dimen.dimen_40_dp).toFloat()
        }
        // Back presses and outside touches no longer dismiss the dialog. Only the close icon, when
        // shown, or the confirm button can close it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        // Without room data, no views are filled and no click listeners are set.
        if (!hasRoomData())
            return

        initView()
        bindClickListeners()
    }

    /**
     * Reads the argument first and only then tests it; arguments?.getParcelable yields null when
     * the arguments are missing. The two failure cases log different messages but show the same
     * toast. It also assigns roomData, so it must run before initView and bindClickListeners.
     */
    private fun hasRoomData(): Boolean {
        roomData = arguments?.getParcelable(ARG_ROOM_DATA)

        if (arguments == null) {
            Log.e(TAG, "initView arguments == null")
            UiUtils.showToast(
                this@RandomRoomLastEnterDialog,
                getString(R.string.load_data_failed_rejoin)
            )
            return false
        } else if (roomData == null) {
            Log.e(TAG, "initView roomData == null")
            UiUtils.showToast(
                this@RandomRoomLastEnterDialog,
                getString(R.string.load_data_failed_rejoin),
            )
            return false
        }
        return true
    }

    private fun initView() {
        roomData?.apply {
            if (!title.isNullOrEmpty()) {
                binding!!.tvTip.text = title
            }
            if (!button_desc.isNullOrEmpty()) {
                binding!!.tvConfirm.text = button_desc
            }
            // INVISIBLE rather than GONE keeps the icon's space in the layout when show_close is
            // null or false.
            binding!!.ivClose.visibility = if (show_close == true) View.VISIBLE else View.INVISIBLE
            binding!!.tvId.apply {
                val formatStr = getString(R.string.room_id)
                // A missing user still fills the id format, using an empty string.
                val peanutId = user?.peanut_id ?: ""
                text = String.format(formatStr, peanutId)
            }
            // This return leaves initView itself, not just the apply block, so a null user also
            // skips the nickname, the tags, the avatar and its gradient cover.
            val userNotNull = user ?: return
            binding!!.tvNick.apply {
                text = userNotNull.nick_name
            }
            // The "LAST_JOIN_C" subtype hides the flow row and uses the fixed random-label views
            // instead. Every other value, null included, takes the flow path.
            if (voice_room_sub_type != null && voice_room_sub_type == "LAST_JOIN_C") {
                binding!!.vgTags.isGone = true

                binding!!.tvFemaleTag.apply {
                    isVisible = true
                    background = createTagBackground()
                    // Shows only the age in this tag, using the shared tag background.
                    text = userNotNull.age.toString()
                }

                bindRandomTags()
            } else {
                binding!!.vgTags.isVisible = true
                (binding!!.tvNick.layoutParams as ViewGroup.MarginLayoutParams?)?.apply {
                    marginEnd = resources.getDimensionPixelSize(R.dimen.dimen_20_dp)
                }
                // Collects the generated ids in insertion order; they become the flow's referenced
                // ids.
                val tags = mutableListOf<Int>()

                // User gender and age tag
                createTagView(
                    userNotNull.age.toString(),
                    resources.getDrawable(
                        if (userNotNull.sex == 1)
                            R.drawable.ic_gender_boy_blue
                        else
                            R.drawable.ic_gender_girl_red
                    ),
                    tagTextColor = if (userNotNull.sex == 1)
                        R.color.color_5897fc
                    else
                        R.color.color_FF4EA1,
                ).let {
                    binding!!.vgTags.addView(it)
                    tags.add(it.id)
                }

                // User constellation tag if possible
                if (!TextUtils.isEmpty(userNotNull.constellation)) {
                    createTagView(userNotNull.constellation).let {
                        binding!!.vgTags.addView(it)
                        tags.add(it.id)
                    }
                }

                // User sound ray tag if possible
                userNotNull.sound_ray?.value?.let {
                    if (it.isNotEmpty()) {
                        createTagView(it).let {
                            binding!!.vgTags.addView(it)
                            tags.add(it.id)
                        }
                    }
                }

                // User card tags if possible
                userNotNull.card_tags?.forEach {
                    // return@forEach only skips the current card tag, so the loop keeps running
                    // but adds nothing once four views exist. The age tag always counts. Example:
                    // age, constellation and sound ray make 3, so only the first non-empty card
                    // tag is added.
                    if (tags.size == 4) return@forEach

                    it.tag_name?.let {
                        if (it.isNotEmpty()) {
                            createTagView(it).let {
                                binding!!.vgTags.addView(it)
                                tags.add(it.id)
                            }
                        }
                    }
                }

                // Only ids listed here are laid out by flowTags, so the views must already be
                // added to vgTags with their generated ids.
                binding!!.flowTags.referencedIds = tags.toIntArray()
            }

            // User avatar
            ImageLoader.getInstance().loadBasic(
                requireContext(),
                binding!!.avatarImg,
                AvatarUrlUtils.getAvatarUrl(
                    user?.avatar,
                    resources.getDimensionPixelSize(R.dimen.dimen_125_dp)
                )
            )

            // Gradient cover over the avatar, transparent at the top
            binding!!.vgAvatarFore.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                    Color.TRANSPARENT,
                    Color.TRANSPARENT,
                    Color.TRANSPARENT,
                    resources.getColor(R.color.color_fe469c),
                )
            ).apply { shape = GradientDrawable.OVAL }
        }
    }

    /**
     * Supplies the layout resource to BaseDialogFragment, while onCreateView below inflates
     * through the binding.
     */
    override fun getLayout() = R.layout.dialog_random_room_last_enter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without a parent view, so the root's own layout params from XML are not applied
        // against a container.
        binding = DialogRandomRoomLastEnterBinding.inflate(inflater)
        return binding!!.root
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        // Width is 70% of the screen, but never below dimen_300_dp. Example: a 1080 px screen
        // gives 756 px; if dimen_300_dp resolves to 900 px, the width becomes 900.
        attributes.width = (resources.displayMetrics.widthPixels * 0.7).toInt().coerceAtLeast(
            resources.getDimensionPixelSize(R.dimen.dimen_300_dp)
        )
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    private fun bindClickListeners() {
        binding!!.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding!!.tvConfirm.setOnClickListener {
            // Drops a tap that UiUtils.isFastClick reports as too quick after the last one, so the
            // room is not joined twice.
            if (UiUtils.isFastClick())
                return@setOnClickListener
            roomData?.apply {
                AnalyticsReporter.reportClickWithExtra(
                    context,
                    -501,
                    30,
                    toJsonString(this)
                )
                // switch_source is only filled when roomData is actually a Room; otherwise the
                // bundle carries null under that key.
                JumpLantaRen.joinRoomById(
                    null,
                    voice_room_id,
                    bundleOf("switch_source" to (roomData as? Room)?.switchSource),
                    null
                )
                // Dismisses right after starting the join. If roomData is null, the elvis branch
                // only logs and the dialog stays open.
                dismissAllowingStateLoss()
            } ?: Log.e(TAG, "click confirm error roomData == null")
        }
    }

    /**
     * Builds a new rounded rectangle whose fill and stroke use the same color. A fresh drawable is
     * made per call, so tag views never share one drawable instance.
     */
    fun createTagBackground(): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            color = ColorStateList.valueOf(resources.getColor(R.color.color_181818_5))
            cornerRadius = resources.getDimensionPixelSize(R.dimen.dimen_9_dp).toFloat()
            setStroke(
                resources.getDimensionPixelSize(R.dimen.dimen_0_5_dp),
                resources.getColor(R.color.color_181818_5)
            )
        }
    }

    /**
     * Makes a one-line tag TextView with a generated id, so flowTags can reference it. Passing an
     * icon puts it at the start and narrows the side padding from 8 dp to 4 dp.
     */
    fun createTagView(
        text: String?,
        icon: Drawable? = null,
        @ColorRes
        tagTextColor: Int = R.color.color_181818_40,
    ): View {
        return TextView(context).apply {
            id = View.generateViewId()
            // The size is given in raw pixels, because the dimension resource is already resolved
            // to px.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.dimen_10_dp).toFloat())
            setTextColor(resources.getColor(tagTextColor))
            if (icon != null) { // has icon
                setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.dimen_1_dp)
                setPadding(
                    resources.getDimensionPixelSize(R.dimen.dimen_4_dp),
                    resources.getDimensionPixelSize(R.dimen.dimen_1_5_dp),
                    resources.getDimensionPixelSize(R.dimen.dimen_4_dp),
                    resources.getDimensionPixelSize(R.dimen.dimen_1_5_dp),
                )
            } else { // only has text
                setPadding(
                    resources.getDimensionPixelSize(R.dimen.dimen_8_dp),
                    resources.getDimensionPixelSize(R.dimen.dimen_1_5_dp),
                    resources.getDimensionPixelSize(R.dimen.dimen_8_dp),
                    resources.getDimensionPixelSize(R.dimen.dimen_1_5_dp),
                )
            }
            background = createTagBackground()
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            // Cuts text longer than four characters to its first four; for example, "Sagittarius"
            // becomes "Sagi". Null text stays null.
            this.text = text?.let {
                if (it.length > 4) it.substring(0, 4) else it
            }
        }
    }

    /**
     * Fills up to three fixed label views, in the order constellation, sound ray value, then card
     * tags. Each tag gets a slot index that picks both its view and its color.
     */
    fun bindRandomTags() {
        if (roomData != null && roomData!!.user != null) {
            // The gate only checks that sound_ray is non-null, so an empty sound ray value can
            // pass here and still add nothing below.
            if (!roomData!!.user!!.constellation.isNullOrEmpty()
                || roomData!!.user!!.sound_ray != null
                || !roomData!!.user!!.card_tags.isNullOrEmpty()) {
                // red, blue, yellow
                val randomColorArray = intArrayOf(
                    resources.getColor(R.color.color_ff6976),
                    resources.getColor(R.color.color_5897fc),
                    resources.getColor(R.color.color_FFB34D),
                )
                // Index i in this array lines up with index i in randomColorArray, so the slot a
                // tag lands in also decides its text color.
                val randomTvArray = arrayOf(
                    binding!!.tvRandomLabelLeft1,
                    binding!!.tvRandomLabelLeft2,
                    binding!!.tvRandomLabelRight,
                )

                val randomTvList = randomTvArray.toList()
                val randomTagList = ArrayList<RandomTagData>()
                if (!roomData!!.user!!.constellation.isNullOrEmpty()) {
                    randomTagList.add(RandomTagData(
                        roomData!!.user!!.constellation!!,
                        obtainNonRepeatIndex(randomTvList.size, randomTagList),
                    ))
                }
                if (roomData!!.user!!.sound_ray != null) {
                    if (!roomData!!.user!!.sound_ray!!.`value`.isNullOrEmpty()) {
                        randomTagList.add(RandomTagData(
                            roomData!!.user!!.sound_ray!!.value!!,
                            obtainNonRepeatIndex(randomTvList.size, randomTagList),
                        ))
                    }
                }
                if (roomData!!.user!!.card_tags != null && roomData!!.user!!.card_tags!!.isNotEmpty()) {
                    for (tag in roomData!!.user!!.card_tags!!) {
                        // Stops at three tags, the number of slots, so obtainNonRepeatIndex is
                        // never asked for a fourth index from this loop.
                        if (randomTagList.size == 3)
                            break

                        if (!tag.tag_name.isNullOrEmpty()) {
                            randomTagList.add(RandomTagData(
                                tag.tag_name!!,
                                obtainNonRepeatIndex(randomTvList.size, randomTagList),
                            ))
                        }
                    }
                }

                // Reached when the gate passed but every candidate was empty, for example a
                // sound_ray with an empty value and no other tags.
                if (randomTagList.isEmpty()) {
                    Log.e(TAG, "onGlobal Layout randomTagList.isEmpty()")
                } else {
                    for (randomTag in randomTagList) {
                        // Skips entries marked -1 or outside the color and view arrays, so
                        // indexing below stays in bounds.
                        if (randomTag.randomIndex < 0
                            || randomTag.randomIndex >= randomColorArray.size
                            || randomTag.randomIndex >= randomTvList.size) {
                            Log.e(TAG, "invalid data randomTag.randomIndex < 0 " +
                                    "|| randomTag.randomIndex >= randomColorArray.size " +
                                    "|| randomTag.randomIndex >= randomTvList.size" +
                                    ", text: ${randomTag.text}, index: ${randomTag.randomIndex}")
                            continue
                        }

                        randomTvList[randomTag.randomIndex].apply {
                            setTextColor(randomColorArray[randomTag.randomIndex])
                            text = randomTag.text
                            isVisible = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Tries up to three random draws in [0, arraySize). If all three hit taken slots, it scans
     * upward and returns the lowest free index. It returns -1 at once when the list already holds
     * arraySize entries. Example: size 3 with 0 and 2 taken; if every draw hits 0 or 2, the scan
     * returns 1.
     */
    fun obtainNonRepeatIndex(arraySize: Int, randomTagList: List<RandomTagData>): Int {
        if (randomTagList.size >= arraySize) {
            Log.e(TAG, "obtainNonRepeatIndex randomIndexList.size >= arraySize, " +
                    "randomViewList.size: ${randomTagList.size}, arraySize: $arraySize")
            return -1
        }

        var random = Random.nextInt(0, arraySize)
        if (containsRandomIndex(random, randomTagList)) {
            random = Random.nextInt(0, arraySize)
            if (containsRandomIndex(random, randomTagList)) {
                random = Random.nextInt(0, arraySize)
                if (containsRandomIndex(random, randomTagList)) {
                    for (i in 0 until arraySize) {
                        if (!containsRandomIndex(i, randomTagList)) {
                            return i
                        }
                    }
                    return -1
                }
            }
        }
        return random
    }

    /**
     * Linear scan over the tags; a value of -1 matches only entries that themselves hold -1.
     */
    fun containsRandomIndex(randomIndex: Int, randomTagList: List<RandomTagData>): Boolean {
        for (tag in randomTagList) {
            if (tag.randomIndex == randomIndex) {
                return true
            }
        }
        return false
    }
}
