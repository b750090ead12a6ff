/*
 * Moves the voice-room message list (view id voice_room_message_ll) around a ConstraintLayout
 * root. Each layout method copies the root's constraints into a ConstraintSet, clears some of the
 * list's anchors, and connects it to sibling views such as cl_bottom, message_space,
 * pet_place_view, fast_message_rv or h5_game_container. It then sets percent sizes and applies the
 * set back to the root. Most variants also change the list's background and padding, the
 * concert-mode arrow row, the fold control and the inner content view. The shared flag
 * normalLayout is set false by applyWideLayout and set true by restoreMessageLayout and
 * applyH5GameLayoutFull; applyH5GameLayout reads it to choose its branch. Each method that touches
 * views catches every exception, so a missing id or a failed cast stops the method partway through
 * without a crash.
 */
package lantaren.helper

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.h5game.H5GameMode
import app.util.ActivityStack
import app.util.AppContextHolder
import app.util.Logger2
import cn.lannenia.common.utils.ShapeDrawableBuilder
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import cn.lannenia.utils.ScreenUtil

/**
 * A singleton, so normalLayout is one value shared by every root this helper lays out, not one
 * value per screen.
 */
object VoiceMessageLayoutHelper {

     /**
      * Percent of the parent's height. applySmallLayout uses it for the list's own height, and
      * restoreMessageLayout uses it for message_space when the operator or Soofun case applies.
      */
     const val SMALL_HEIGHT_RATIO = 0.23f
     /**
      * Used only by restoreMessageLayout, as the message_space height ratio for the ghost-game
      * case.
      */
     const val MEDIUM_HEIGHT_RATIO = 0.15f

     @JvmField
     var normalLayout = true

    /**
     * Places the message list below the given screen Y position, aligned to the start of the bottom bar.
     */
    fun applyMessageTopPosition(rootView: ConstraintLayout, messageView: ConstraintLayout, screenTop: Int) {
        // On any exception, the constraints are left as they were.
        try {
            val location = IntArray(2)
            rootView.getLocationOnScreen(location)
            // Turns an absolute screen Y into a Y relative to the root's top edge, then adds a 5dp
            // gap. Example: screenTop 900, root at screen Y 200, 5dp = 15px: 900 - 200 + 15 = 715.
            val offset = screenTop - location[1] + UiUtils.dpToPx(5)
            // A target above the root's top is clamped to 0. Example: screenTop 100, root at 200:
            // -100 + 15 = -85, so the margin becomes 0.
            val topMargin = if (offset < 0) 0 else offset
            val constraintSet = ConstraintSet().apply { clone(rootView) }
            // BOTTOM is not cleared, so any bottom anchor left by an earlier variant stays in the
            // set with the new top anchor.
            constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.TOP)
            constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.START)
            constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.END)
            constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.LEFT)
            constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.RIGHT)
            // 72% of the parent's width, the same list width used by most variants here.
            constraintSet.constrainPercentWidth(R.id.voice_room_message_ll, 0.72f)
            constraintSet.connect(R.id.voice_room_message_ll, ConstraintSet.START, R.id.cl_bottom, ConstraintSet.START, UiUtils.dpToPx(15))
            constraintSet.connect(R.id.voice_room_message_ll, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, topMargin)
            constraintSet.applyTo(rootView)
            // Asks for a new layout pass on the message view after the root's constraints change.
            messageView.requestLayout()
        } catch (_: Exception) {
        }
    }

     /**
      * The list's top is cleared and its bottom is pinned to message_space. With a fixed percent
      * height, the list sits on message_space's bottom edge and extends upward.
      */
     fun applySmallLayout(rootView: ConstraintLayout) {
         try {
             val constraintSet = ConstraintSet().apply { clone(rootView) }
             constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.TOP)
             constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.BOTTOM)
             constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.START)
             constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.END)
             constraintSet.constrainPercentHeight(R.id.voice_room_message_ll, SMALL_HEIGHT_RATIO)
             constraintSet.constrainPercentWidth(R.id.voice_room_message_ll, 0.72f)

             constraintSet.connect(R.id.voice_room_message_ll, ConstraintSet.BOTTOM, R.id.message_space, ConstraintSet.BOTTOM, 0)
             constraintSet.connect(R.id.voice_room_message_ll, ConstraintSet.START, R.id.cl_bottom, ConstraintSet.START, UiUtils.dpToPx(15))
             constraintSet.applyTo(rootView)
             // Removes concert-mode styling that applyConcertModeLayout may have left on the list
             // and the arrow row.
             resetMessageBackground(rootView)
         } catch (_: Exception) {
         }
     }


     /**
      * Does not touch START, END or width, so the horizontal placement from the previous layout is
      * kept.
      */
     fun applyCompactLayout(csRoot: ConstraintLayout) {
         try {
             val constraintSet = ConstraintSet().apply { clone(csRoot) }
             constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.BOTTOM)
             constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.TOP)
             // Resizes the message_space spacer, not the list. The list's top edge follows the
             // spacer because of the next connect call.
             constraintSet.constrainPercentHeight(R.id.message_space, 0.3f)
             constraintSet.connect(
                 R.id.voice_room_message_ll, ConstraintSet.TOP, R.id.message_space, ConstraintSet.TOP, UiUtils.dpToPx(0)
             )

             // The list now spans from message_space's top to 5dp above the quick-message list, so
             // its height comes from these two anchors.
             constraintSet.connect(R.id.voice_room_message_ll, ConstraintSet.BOTTOM, R.id.fast_message_rv, ConstraintSet.TOP, UiUtils.dpToPx(5))
             constraintSet.applyTo(csRoot)
         } catch (_: Exception) {
         }
     }

    /**
     * isExpanded changes the list's height and the arrow row's label and icon. isConcertMode
     * changes the background, the padding and whether the arrow row is shown.
     */
    fun applyConcertModeLayout(rootView: ConstraintLayout, isConcertMode: Boolean, isExpanded: Boolean = false) {
        try {
            val constraintSet = ConstraintSet().apply { clone(rootView) }
            constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.TOP)
            constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.BOTTOM)
            constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.START)
            constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.END)
            constraintSet.connect(R.id.voice_room_message_ll, ConstraintSet.BOTTOM, R.id.message_space, ConstraintSet.BOTTOM, UiUtils.dpToPx(6))
            constraintSet.connect(R.id.voice_room_message_ll, ConstraintSet.START, R.id.cl_bottom, ConstraintSet.START, UiUtils.dpToPx(15))
            // Example: expanded gives 40% of the parent's height, collapsed gives 21%. The bottom
            // anchor is fixed 6dp above message_space's bottom, so expanding grows the list
            // upward.
            constraintSet.constrainPercentHeight(R.id.voice_room_message_ll, if (isExpanded) 0.4f else 0.21f)
            constraintSet.constrainPercentWidth(R.id.voice_room_message_ll, 0.72f)
            constraintSet.applyTo(rootView)

            // Concert mode adds a framed background with 8dp padding on every side. Otherwise both
            // are removed, which has the same effect as resetMessageBackground.
            rootView.findViewById<View>(R.id.voice_room_message_ll)?.apply {
                if (isConcertMode) {
                    background = ContextCompat.getDrawable(context, R.drawable.shape_black20_b05_white10_r12)
                    setPadding(UiUtils.dpToPx(8), UiUtils.dpToPx(8), UiUtils.dpToPx(8), UiUtils.dpToPx(8))
                } else {
                    background = null
                    setPadding(0, 0, 0, 0)
                }
            }
            rootView.findViewById<View>(R.id.songConcertModeMessageArrowLl)?.apply {
                // The label and icon are updated only in concert mode. Outside it, the row is
                // hidden below and keeps whatever it showed before.
                if (isConcertMode) {
                    findViewById<TextView>(R.id.songConcertModeMessageArrowTxt)?.text =
                        if (isExpanded) UiUtils.getString(R.string.fold) else UiUtils.getString(R.string.un_fold)
                    findViewById<ImageView>(R.id.songConcertModeMessageArrowIv)?.setImageResource(
                        if (isExpanded) R.drawable.ic_h5_game_message_down else R.drawable.ic_h5_game_message_up
                    )
                }
                // Shown only in concert mode while H5GameMode.isModeSet() is false, so an active
                // H5 game hides the row even in concert mode.
                visibility = if (isConcertMode && !H5GameMode.isModeSet()) View.VISIBLE else View.GONE
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * Thin entry point. All the work happens in applyPetPlaceLayout.
     */
    fun applyLayoutWithMessage(csRoot: ConstraintLayout, currentMessageView: ConstraintLayout) {
        applyPetPlaceLayout(csRoot, currentMessageView)
    }

     fun applyPetPlaceLayout(csRoot: ConstraintLayout,
                             currentMessageView: ConstraintLayout) {
         try {
             val constraintSet = ConstraintSet().apply { clone(csRoot) }


             // Sets currentMessageView's width and height to dpToPx(0), so its final size comes
             // from its constraints and not from a fixed dimension.
             val messageLayoutParams = currentMessageView.layoutParams
             messageLayoutParams.height = UiUtils.dpToPx(0)
             messageLayoutParams.width = UiUtils.dpToPx(0)
             currentMessageView.layoutParams = messageLayoutParams

             constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.BOTTOM)
             constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.TOP)
             constraintSet.constrainPercentWidth(R.id.voice_room_message_ll, 0.72f)
             // Writes -1f over any percent height an earlier variant stored. The vertical size
             // then rests on the pet_place_view and fast_message_rv anchors below.
             constraintSet.constrainPercentHeight(R.id.voice_room_message_ll, -1f)
             constraintSet.connect(R.id.voice_room_message_ll, ConstraintSet.START, R.id.cl_bottom, ConstraintSet.START, UiUtils.dpToPx(15))
             // START and END were not cleared first, so an existing END anchor stays alongside the
             // new START anchor.
             constraintSet.connect(R.id.voice_room_message_ll, ConstraintSet.TOP, R.id.pet_place_view, ConstraintSet.BOTTOM, UiUtils.dpToPx(0))
             constraintSet.connect(R.id.voice_room_message_ll, ConstraintSet.BOTTOM, R.id.fast_message_rv, ConstraintSet.TOP, UiUtils.dpToPx(5))
             constraintSet.applyTo(csRoot)
             // Removes concert-mode background, padding and arrow-row state so the pet-place
             // layout starts unstyled.
             resetMessageBackground(csRoot)
         } catch (_: Exception) {
         }
     }

    /**
     * Undoes applyConcertModeLayout's styling. setImageResource(0) removes the arrow icon, and the
     * row is set to GONE.
     */
    fun resetMessageBackground(csRoot: ConstraintLayout) {
        try {
            csRoot.findViewById<View>(R.id.voice_room_message_ll)?.apply {
                background = null
                setPadding(0, 0, 0, 0)
            }
            csRoot.findViewById<View>(R.id.songConcertModeMessageArrowLl)?.apply {
                findViewById<ImageView>(R.id.songConcertModeMessageArrowIv)?.setImageResource(0)
                visibility = View.GONE
            }
        } catch (_: Exception) {
        }
    }

    /**
     * keepMargin = true makes the call a no-op. The margin is only written when the params are
     * MarginLayoutParams.
     */
    fun updateMessageTopMargin(messageView: ConstraintLayout, largeMargin: Boolean, keepMargin: Boolean = false) {
        if (!keepMargin) {
            try {
                val layoutParams = messageView.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    // Example: largeMargin gives a 20dp top margin, otherwise 5dp. The params
                    // object is changed in place and no layout is requested here, so the new
                    // margin appears on a later layout pass.
                    layoutParams.topMargin = if (largeMargin) UiUtils.dpToPx(20) else UiUtils.dpToPx(5)
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Clears all six horizontal and vertical anchors and both percent sizes, then rebuilds them in
     * one of two ways depending on LantaRenManager's mute state. It also sets normalLayout back to
     * true and removes H5 styling.
     */
    fun restoreMessageLayout(csRoot: ConstraintLayout) {
        try {
            val lantaRenManager = LantaRenManager.instance

            val constraintSet = ConstraintSet().apply { clone(csRoot) }
            constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.START)
            constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.LEFT)
            constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.TOP)
            constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.END)
            constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.RIGHT)
            constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.BOTTOM)
            constraintSet.constrainPercentWidth(R.id.voice_room_message_ll, -1f)
            constraintSet.constrainPercentHeight(R.id.voice_room_message_ll, -1f)

            // Muted branch: the list fills the space between message_space's top and the
            // quick-message list, so message_space's height decides how tall the list is.
            if (lantaRenManager.isAnyMuted()) {
                // Example: canOperate() false, isSoofunGame false, isGhostGame() true gives 0.15.
                // The same case with isGhostGame() false gives 0.3. If canOperate() is true or
                // isSoofunGame is true, the result is SMALL_HEIGHT_RATIO (0.23).
                val messageSpaceHeightRatio = if (!lantaRenManager.canOperate() && !lantaRenManager.isSoofunGame)
                    (if (lantaRenManager.isGhostGame()) MEDIUM_HEIGHT_RATIO else 0.3f)
                else SMALL_HEIGHT_RATIO
                constraintSet.constrainPercentHeight(R.id.message_space, messageSpaceHeightRatio)
                constraintSet.connect(R.id.voice_room_message_ll, ConstraintSet.TOP, R.id.message_space, ConstraintSet.TOP, UiUtils.dpToPx(0))
                constraintSet.connect(R.id.voice_room_message_ll, ConstraintSet.BOTTOM, R.id.fast_message_rv, ConstraintSet.TOP, UiUtils.dpToPx(5))
                constraintSet.connect(R.id.voice_room_message_ll, ConstraintSet.START, R.id.cl_bottom, ConstraintSet.START, UiUtils.dpToPx(15))
                constraintSet.constrainPercentWidth(R.id.voice_room_message_ll, 0.72f)
            }else {
                constraintSet.connect(R.id.voice_room_message_ll, ConstraintSet.TOP, R.id.pet_place_view, ConstraintSet.BOTTOM, UiUtils.dpToPx(5))
                constraintSet.connect(R.id.voice_room_message_ll, ConstraintSet.BOTTOM, R.id.fast_message_rv, ConstraintSet.TOP, 0)
                constraintSet.connect(R.id.voice_room_message_ll, ConstraintSet.START, R.id.cl_bottom, ConstraintSet.START, UiUtils.dpToPx(15))
                constraintSet.constrainPercentWidth(R.id.voice_room_message_ll, 0.72f)
                Logger2.logVerbose("xxx222_tag", "restoreMessageLayout - h5游戏模式退出，还原布局完成")
            }
            constraintSet.applyTo(csRoot)
            // Set after applyTo, so a later applyH5GameLayout takes the container-anchored branch
            // instead of the wide one.
            normalLayout = true
            csRoot.findViewById<View>(R.id.voice_room_message_ll)?.apply {
                setPadding(0, 0, 0, 0)
                background = null
            }
            csRoot.findViewById<View>(R.id.ll_h5_game_message_down_up)?.apply {
                // This is a hard cast. If it fails, the Throwable catch below also skips the
                // content-view reset that follows.
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.apply {
                    // Clears the topMargin and marginEnd values that applyWideLayout or
                    // applyH5GameLayoutFull may have set on the fold control.
                    topMargin = 0
                    marginEnd = 0
                }
            }
            csRoot.findViewById<View>(R.id.voice_room_message_ll_content)?.apply {
                val params = layoutParams as? ConstraintLayout.LayoutParams
                params?.apply {
                    width = 0
                    // Both sides are anchored to the parent and the percent width is -1f, unlike
                    // the start-only, fixed-percent content width used by the H5 layouts.
                    matchConstraintPercentWidth = -1f
                    startToStart = ConstraintSet.PARENT_ID
                    endToEnd = ConstraintSet.PARENT_ID
                    // Inside params.apply this name refers to the enclosing View's layoutParams,
                    // so the edited params are assigned back to the view, which asks for a new
                    // layout.
                    layoutParams = params
                }
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * If the wide layout is active, it is kept and the container arguments are ignored. Otherwise
     * the list is placed beside the H5 game container. fullScreenOperation = true skips only the
     * framed background and padding.
     */
    fun applyH5GameLayout(csRoot: ConstraintLayout,
                          h5GameContainerTop: Int,
                          h5GameContainerEnd: Int,
                          h5GameContainerStart: Int,
                          fullScreenOperation: Boolean = false) {

        if (!normalLayout) {
            applyWideLayout(csRoot)
            return
        }

         try {
             // h5GameContainerEnd is used as a start margin measured from the container's START
             // edge, so the list begins that many pixels into the container.
             val startMargin = h5GameContainerEnd
             // If the root has no context, activity is null. Otherwise the top activity is used,
             // falling back to the application context.
             val activity = csRoot.context?.let { ActivityStack.getInstance().topActivity ?: AppContextHolder.getContext() }
             val screenWidth = ScreenUtil.getScreenWidth(activity)

             val constraintSet = ConstraintSet().apply { clone(csRoot) }
             constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.BOTTOM)
             constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.END)
             constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.RIGHT)
             constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.LEFT)
             constraintSet.constrainPercentHeight(R.id.voice_room_message_ll, -1f)

             constraintSet.connect(R.id.voice_room_message_ll, ConstraintSet.TOP, R.id.h5_game_container, ConstraintSet.TOP, h5GameContainerTop)
             constraintSet.connect(R.id.voice_room_message_ll, ConstraintSet.START, R.id.h5_game_container, ConstraintSet.START, startMargin)
             // BOTTOM was cleared above and is reconnected here with no margin. TOP and START are
             // set without clearing first, because connect replaces an existing anchor on the same
             // side.
             constraintSet.connect(R.id.voice_room_message_ll, ConstraintSet.BOTTOM, R.id.fast_message_rv, ConstraintSet.TOP)

             // The width left after both margins, as a fraction of the screen width. Example:
             // screenWidth 1080, end 700, start 40: (1080 - 700 - 40) / 1080 ≈ 0.315.
             val containerWidthPercent = (screenWidth - startMargin - h5GameContainerStart) / (screenWidth * 1f)
             constraintSet.constrainPercentWidth(R.id.voice_room_message_ll, containerWidthPercent)
             constraintSet.applyTo(csRoot)

             // Full-screen operation keeps the list's current background and padding, so only its
             // position and size change.
             if (!fullScreenOperation) {
                 csRoot.findViewById<View>(R.id.voice_room_message_ll)?.apply {
                     setPadding(UiUtils.dpToPx(8), UiUtils.dpToPx(2), 0, 0)
                     background = ShapeDrawableBuilder().rect()
                         .stroke(UiUtils.dpToPx(1), ContextCompat.getColor(context, cn.lannenia.im.R.color.white_9))
                         .solidColor(ContextCompat.getColor(context, cn.lannenia.im.R.color.black_16))
                         .cornerRadius(UiUtils.dpToPx(15).toFloat())
                         .build()
                 }
             }

             csRoot.findViewById<View>(R.id.voice_room_message_ll_content)?.apply {
                 val params = layoutParams as? ConstraintLayout.LayoutParams
                 params?.apply {
                     width = 0
                     // The inner content takes 82% of the list's width and is anchored only at the
                     // start, leaving a strip on the end side.
                     matchConstraintPercentWidth = 0.82f
                     startToStart = ConstraintSet.PARENT_ID
                     endToEnd = ConstraintSet.UNSET
                     layoutParams = params
                 }
             }
         } catch (_: Throwable) {
         }
     }

    /**
     * Unlike applyH5GameLayout, this never checks normalLayout and always applies the framed
     * background. It also anchors LEFT and resets the fold control's margins.
     */
    fun applyH5GameLayoutFull(csRoot: ConstraintLayout,
                              h5GameContainerTop: Int,
                              h5GameContainerEnd: Int,
                              h5GameContainerStart: Int) {
        try {
            val startMargin = h5GameContainerEnd
            val activity = csRoot.context?.let { ActivityStack.getInstance().topActivity ?: AppContextHolder.getContext() }
            val screenWidth = ScreenUtil.getScreenWidth(activity)

            val constraintSet = ConstraintSet().apply { clone(csRoot) }
            constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.END)
            constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.RIGHT)
            constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.BOTTOM)
            constraintSet.connect(R.id.voice_room_message_ll, ConstraintSet.TOP, R.id.h5_game_container, ConstraintSet.TOP, h5GameContainerTop)
            constraintSet.connect(R.id.voice_room_message_ll, ConstraintSet.START, R.id.h5_game_container, ConstraintSet.START, startMargin)
            // The LEFT anchor uses the same margin as START, so the list starts at the same offset
            // in both RTL and LTR terms.
            constraintSet.connect(R.id.voice_room_message_ll, ConstraintSet.LEFT, R.id.h5_game_container, ConstraintSet.LEFT, startMargin)

            constraintSet.connect(R.id.voice_room_message_ll, ConstraintSet.BOTTOM, R.id.fast_message_rv, ConstraintSet.TOP)

            val containerWidthPercent = (screenWidth - startMargin - h5GameContainerStart) / (screenWidth * 1f)
            constraintSet.constrainPercentWidth(R.id.voice_room_message_ll, containerWidthPercent)
            constraintSet.constrainPercentHeight(R.id.voice_room_message_ll, -1f)
            constraintSet.applyTo(csRoot)

            csRoot.findViewById<View>(R.id.voice_room_message_ll)?.apply {
                setPadding(UiUtils.dpToPx(8), UiUtils.dpToPx(2), 0, 0)
                background = ShapeDrawableBuilder().rect()
                    .stroke(UiUtils.dpToPx(1), ContextCompat.getColor(context, cn.lannenia.im.R.color.white_9))
                    .solidColor(ContextCompat.getColor(context, cn.lannenia.im.R.color.black_16))
                    .cornerRadius(UiUtils.dpToPx(15).toFloat())
                    .build()
            }
            csRoot.findViewById<View>(R.id.ll_h5_game_message_down_up)?.apply {
                // This is a hard cast. If it fails, the Throwable catch skips the content-view
                // change and the normalLayout update.
                val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.apply {
                    topMargin = 0
                    marginEnd = 0
                }
            }
            csRoot.findViewById<View>(R.id.voice_room_message_ll_content)?.apply {
                val params = layoutParams as? ConstraintLayout.LayoutParams
                params?.apply {
                    width = 0
                    matchConstraintPercentWidth = 0.82f
                    startToStart = ConstraintSet.PARENT_ID
                    endToEnd = ConstraintSet.UNSET
                    layoutParams = params
                }
            }
            // Reached only if every step above succeeded, so a failure partway through leaves the
            // flag unchanged.
            normalLayout = true
        } catch (_: Throwable) {
        }
    }

    /**
     * Docks the list to the parent's bottom at full width and 61% of the parent's height, with a
     * dark background and wider padding. It then sets normalLayout to false, so later
     * applyH5GameLayout calls keep this layout.
     */
    fun applyWideLayout(csRoot: ConstraintLayout) {
        try {
            val constraintSet = ConstraintSet().apply { clone(csRoot) }
            // Only TOP is cleared. BOTTOM, START and END are replaced by the connect calls that
            // follow.
            constraintSet.clear(R.id.voice_room_message_ll, ConstraintSet.TOP)
            constraintSet.connect(R.id.voice_room_message_ll, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            constraintSet.connect(R.id.voice_room_message_ll, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
            constraintSet.connect(R.id.voice_room_message_ll, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
            constraintSet.constrainPercentWidth(R.id.voice_room_message_ll, 1f)
            constraintSet.constrainPercentHeight(R.id.voice_room_message_ll, 0.61f)
            constraintSet.applyTo(csRoot)

            csRoot.findViewById<View>(R.id.voice_room_message_ll)?.apply {
                // The 55dp bottom padding keeps the list's content clear of that strip along the
                // bottom edge.
                setPadding(UiUtils.dpToPx(15), UiUtils.dpToPx(10), 0, UiUtils.dpToPx(55))
                background = ShapeDrawableBuilder().rect()
                    .solidColor(ContextCompat.getColor(context, cn.lannenia.im.R.color.black_86))
                    .cornerRadii(floatArrayOf(
                        UiUtils.dpToPx(15).toFloat(),
                        UiUtils.dpToPx(15).toFloat(),
                        UiUtils.dpToPx(15).toFloat(),
                        UiUtils.dpToPx(15).toFloat(),
                        0f,
                        0f,
                        0f,
                        0f
                    ))
                    .build()
            }

            csRoot.findViewById<View>(R.id.ll_h5_game_message_down_up)?.apply {
                val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.apply {
                    // Sets rightMargin here, while restoreMessageLayout and applyH5GameLayoutFull
                    // reset marginEnd.
                    rightMargin = UiUtils.dpToPx(10)
                    topMargin = UiUtils.dpToPx(10)
                }
            }

            csRoot.findViewById<View>(R.id.voice_room_message_ll_content)?.apply {
                val params = layoutParams as? ConstraintLayout.LayoutParams
                params?.apply {
                    width = 0
                    // The content takes 72% of the list's width, anchored at the start only.
                    matchConstraintPercentWidth = 0.72f
                    startToStart = ConstraintSet.PARENT_ID
                    endToEnd = ConstraintSet.UNSET
                    layoutParams = params
                }
            }
            // Set last, so it changes only when every earlier step succeeded.
            normalLayout = false
        } catch (_: Throwable) {
        }
    }

     fun getNormalLayout(): Boolean {
         return normalLayout
     }

     /**
      * Changes which branch applyH5GameLayout takes without touching any view. The current layout
      * stays until another method runs.
      */
     fun setNormalLayout(normal: Boolean) {
         normalLayout = normal
     }

}
