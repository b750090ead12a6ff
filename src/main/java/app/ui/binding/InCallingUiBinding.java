/*
 * Binds the layout_in_calling_ui layout to a fixed set of typed references: its root
 * ConstraintLayout plus 48 child views of several kinds, from plain TextViews and LinearLayouts to
 * NetImageView, RoundedImageView, RendaLorImageView and SVGAImageView. Both inflate overloads end
 * in bind, and bind is also the entry point for a root that was inflated elsewhere. bind resolves
 * the 48 ids one after another from the same root, stops at the first that is absent and reports
 * it. Only when all are present does it build the binding through the constructor, whose parameter
 * order its argument list must match. Every field is final and set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * Each instance is built once per inflated layout and never changes afterwards; callers read the
 * public fields directly instead of searching the tree, so a view that the layout drops or retypes
 * surfaces as a failure in bind rather than as a null field here.
 */
public final class InCallingUiBinding implements ViewBinding {
  /**
   * The same object is returned by getRoot and getRootLayout; it is typed as ConstraintLayout
   * because bind casts the root to that class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSyvaVikEndDesc;

  /**
   * A ConstraintLayout found below the root and distinct from rootView; bind locates it from the
   * root like every other field.
   */
  @NonNull
  public final ConstraintLayout clTaskRoot;

  @NonNull
  public final ImageView ivCallCancel;

  @NonNull
  public final ImageView ivCallMac;

  @NonNull
  public final ImageView ivCallNext;

  @NonNull
  public final ImageView ivCallSpeaker;

  @NonNull
  public final NetImageView ivCenterHeart;

  @NonNull
  public final NetImageView ivGame1;

  @NonNull
  public final NetImageView ivGame2;

  @NonNull
  public final NetImageView ivHeart1;

  @NonNull
  public final NetImageView ivHeart2;

  @NonNull
  public final NetImageView ivHeart3;

  @NonNull
  public final RendaLorImageView ivHeartAnim;

  @NonNull
  public final NetImageView ivLeftUserBottom;

  @NonNull
  public final NetImageView ivRightUserBottom;

  @NonNull
  public final RendaLorImageView ivTaskAnim;

  @NonNull
  public final RoundedImageView ivUserLeft;

  @NonNull
  public final RoundedImageView ivUserRight;

  @NonNull
  public final RendaLorImageView leftUserBg;

  @NonNull
  public final SVGAImageView leftUserSvga;

  @NonNull
  public final LinearLayout llCallGame1;

  @NonNull
  public final LinearLayout llCallGame2;

  @NonNull
  public final LinearLayout llCallNext;

  @NonNull
  public final LinearLayout llCallOpt;

  @NonNull
  public final LinearLayout llMic;

  @NonNull
  public final LinearLayout llProgressFirst;

  @NonNull
  public final LinearLayout llProgressSecond;

  @NonNull
  public final LinearLayout llProgressThird;

  @NonNull
  public final LinearLayout llReject;

  @NonNull
  public final LinearLayout llSpeaker;

  @NonNull
  public final ProgressBar progressSyvaVik;

  @NonNull
  public final RendaLorImageView rightUserBg;

  @NonNull
  public final SVGAImageView rightUserSvga;

  @NonNull
  public final TextView tvCallTime;

  @NonNull
  public final TextView tvCallTimeLeft;

  @NonNull
  public final TextView tvCallTimeLimit;

  @NonNull
  public final TextView tvGame1;

  @NonNull
  public final TextView tvGame2;

  @NonNull
  public final TextView tvHeartDesc;

  @NonNull
  public final TextView tvMacStatus;

  @NonNull
  public final TextView tvProgressTitle;

  @NonNull
  public final TextView tvSpeakerStatus;

  @NonNull
  public final TextView tvTask1;

  @NonNull
  public final TextView tvTask2;

  @NonNull
  public final TextView tvTask3;

  @NonNull
  public final TextView txtLikeTag;

  @NonNull
  public final TextView userNameLeft;

  @NonNull
  public final TextView userNameRight;

  /**
   * Only stores the references, with no checks of its own; bind is its one caller in this class.
   * Many neighbouring parameters share a type, such as tvTask1, tvTask2 and tvTask3, so swapping
   * two arguments still compiles and silently swaps the views.
   */
  public InCallingUiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSyvaVikEndDesc,
      @NonNull ConstraintLayout clTaskRoot, @NonNull ImageView ivCallCancel,
      @NonNull ImageView ivCallMac, @NonNull ImageView ivCallNext, @NonNull ImageView ivCallSpeaker,
      @NonNull NetImageView ivCenterHeart, @NonNull NetImageView ivGame1, @NonNull NetImageView ivGame2,
      @NonNull NetImageView ivHeart1, @NonNull NetImageView ivHeart2, @NonNull NetImageView ivHeart3,
      @NonNull RendaLorImageView ivHeartAnim, @NonNull NetImageView ivLeftUserBottom,
      @NonNull NetImageView ivRightUserBottom, @NonNull RendaLorImageView ivTaskAnim,
      @NonNull RoundedImageView ivUserLeft, @NonNull RoundedImageView ivUserRight,
      @NonNull RendaLorImageView leftUserBg, @NonNull SVGAImageView leftUserSvga,
      @NonNull LinearLayout llCallGame1, @NonNull LinearLayout llCallGame2,
      @NonNull LinearLayout llCallNext, @NonNull LinearLayout llCallOpt, @NonNull LinearLayout llMic,
      @NonNull LinearLayout llProgressFirst, @NonNull LinearLayout llProgressSecond,
      @NonNull LinearLayout llProgressThird, @NonNull LinearLayout llReject,
      @NonNull LinearLayout llSpeaker, @NonNull ProgressBar progressSyvaVik,
      @NonNull RendaLorImageView rightUserBg, @NonNull SVGAImageView rightUserSvga,
      @NonNull TextView tvCallTime, @NonNull TextView tvCallTimeLeft,
      @NonNull TextView tvCallTimeLimit, @NonNull TextView tvGame1, @NonNull TextView tvGame2,
      @NonNull TextView tvHeartDesc, @NonNull TextView tvMacStatus, @NonNull TextView tvProgressTitle,
      @NonNull TextView tvSpeakerStatus, @NonNull TextView tvTask1, @NonNull TextView tvTask2,
      @NonNull TextView tvTask3, @NonNull TextView txtLikeTag, @NonNull TextView userNameLeft,
      @NonNull TextView userNameRight) {
    this.rootView = rootView;
    this.btnSyvaVikEndDesc = btnSyvaVikEndDesc;
    this.clTaskRoot = clTaskRoot;
    this.ivCallCancel = ivCallCancel;
    this.ivCallMac = ivCallMac;
    this.ivCallNext = ivCallNext;
    this.ivCallSpeaker = ivCallSpeaker;
    this.ivCenterHeart = ivCenterHeart;
    this.ivGame1 = ivGame1;
    this.ivGame2 = ivGame2;
    this.ivHeart1 = ivHeart1;
    this.ivHeart2 = ivHeart2;
    this.ivHeart3 = ivHeart3;
    this.ivHeartAnim = ivHeartAnim;
    this.ivLeftUserBottom = ivLeftUserBottom;
    this.ivRightUserBottom = ivRightUserBottom;
    this.ivTaskAnim = ivTaskAnim;
    this.ivUserLeft = ivUserLeft;
    this.ivUserRight = ivUserRight;
    this.leftUserBg = leftUserBg;
    this.leftUserSvga = leftUserSvga;
    this.llCallGame1 = llCallGame1;
    this.llCallGame2 = llCallGame2;
    this.llCallNext = llCallNext;
    this.llCallOpt = llCallOpt;
    this.llMic = llMic;
    this.llProgressFirst = llProgressFirst;
    this.llProgressSecond = llProgressSecond;
    this.llProgressThird = llProgressThird;
    this.llReject = llReject;
    this.llSpeaker = llSpeaker;
    this.progressSyvaVik = progressSyvaVik;
    this.rightUserBg = rightUserBg;
    this.rightUserSvga = rightUserSvga;
    this.tvCallTime = tvCallTime;
    this.tvCallTimeLeft = tvCallTimeLeft;
    this.tvCallTimeLimit = tvCallTimeLimit;
    this.tvGame1 = tvGame1;
    this.tvGame2 = tvGame2;
    this.tvHeartDesc = tvHeartDesc;
    this.tvMacStatus = tvMacStatus;
    this.tvProgressTitle = tvProgressTitle;
    this.tvSpeakerStatus = tvSpeakerStatus;
    this.tvTask1 = tvTask1;
    this.tvTask2 = tvTask2;
    this.tvTask3 = tvTask3;
    this.txtLikeTag = txtLikeTag;
    this.userNameLeft = userNameLeft;
    this.userNameRight = userNameRight;
  }

  /**
   * Satisfies the ViewBinding contract by widening the root to View; getRootLayout below returns
   * the same object without that widening.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build layout params from, so the root's own layout_
   * attributes are dropped and the caller must supply params when it adds the view somewhere.
   */
  @NonNull
  public static InCallingUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InCallingUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true: attaching there would make
    // inflate return the parent, and bind would then receive the parent instead of the layout root
    // and cast it to ConstraintLayout. A non-null parent is still used to generate the root's
    // layout params.
    View root = inflater.inflate(cn.lannenia.sweet.R.layout.layout_in_calling_ui, parent, false);
    // Attaching by hand after inflation keeps the returned root the layout's own view; when
    // attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout whose descendants carry all 48 ids, each on
   * a view of the class declared for it below.
   */
  @NonNull
  public static InCallingUiBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each lookup sets id before searching and breaks out on null, so the lookups run in this
    // fixed order and stop at the first gap. For example, if the 19 views up to leftUserBg are
    // found but left_user_svg is absent, id holds that id, the remaining 28 lookups never run, and
    // the message names only left_user_svg.
    missingId: {
      // btnSyvaVikEndDesc is filled from btn_crush_call_end_desc; the link between a field and its
      // id exists only in its lookup, so renaming either the field or the id in the layout means
      // changing that lookup to match.
      id = cn.lannenia.sweet.R.id.btn_crush_call_end_desc;
      // findChildViewById infers its return type from this variable, so a view that is not a
      // TextView under this id throws ClassCastException on this line instead of taking the break.
      TextView btnSyvaVikEndDesc = ViewBindings.findChildViewById(rootView, id);
      if (btnSyvaVikEndDesc == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.cl_task_root;
      // The search covers all descendants of the root, so the position of cl_task_root in the tree
      // does not affect this lookup.
      ConstraintLayout clTaskRoot = ViewBindings.findChildViewById(rootView, id);
      if (clTaskRoot == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.iv_call_cancel;
      ImageView ivCallCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCallCancel == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.iv_call_mac;
      ImageView ivCallMac = ViewBindings.findChildViewById(rootView, id);
      if (ivCallMac == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.iv_call_next;
      ImageView ivCallNext = ViewBindings.findChildViewById(rootView, id);
      if (ivCallNext == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.iv_call_speaker;
      ImageView ivCallSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivCallSpeaker == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.iv_center_heart;
      NetImageView ivCenterHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterHeart == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.iv_game_1;
      NetImageView ivGame1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGame1 == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.iv_game_2;
      NetImageView ivGame2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGame2 == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.iv_heart_1;
      NetImageView ivHeart1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart1 == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.iv_heart_2;
      NetImageView ivHeart2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart2 == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.iv_heart_3;
      NetImageView ivHeart3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart3 == null) {
        break missingId;
      }

      // ivHeartAnim must be a RendaLorImageView in the layout, while the heart images above are
      // NetImageView; each variable's declared type is what the found view is cast to.
      id = cn.lannenia.sweet.R.id.iv_heart_anim;
      RendaLorImageView ivHeartAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartAnim == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.iv_left_user_bottom;
      NetImageView ivLeftUserBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftUserBottom == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.iv_right_user_bottom;
      NetImageView ivRightUserBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivRightUserBottom == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.iv_task_anim;
      RendaLorImageView ivTaskAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskAnim == null) {
        break missingId;
      }

      // ivUserLeft and ivUserRight are declared as RoundedImageView, so the layout must use that
      // class, or a subclass, for both ids.
      id = cn.lannenia.sweet.R.id.iv_user_left;
      RoundedImageView ivUserLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLeft == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.iv_user_right;
      RoundedImageView ivUserRight = ViewBindings.findChildViewById(rootView, id);
      if (ivUserRight == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.left_user_bg;
      RendaLorImageView leftUserBg = ViewBindings.findChildViewById(rootView, id);
      if (leftUserBg == null) {
        break missingId;
      }

      // leftUserSvga comes from left_user_svg, and rightUserSvga further down from right_user_svg;
      // both must be SVGAImageView instances in the layout.
      id = cn.lannenia.sweet.R.id.left_user_svg;
      SVGAImageView leftUserSvga = ViewBindings.findChildViewById(rootView, id);
      if (leftUserSvga == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.ll_call_game1;
      LinearLayout llCallGame1 = ViewBindings.findChildViewById(rootView, id);
      if (llCallGame1 == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.ll_call_game2;
      LinearLayout llCallGame2 = ViewBindings.findChildViewById(rootView, id);
      if (llCallGame2 == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.ll_call_next;
      LinearLayout llCallNext = ViewBindings.findChildViewById(rootView, id);
      if (llCallNext == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.ll_call_opt;
      LinearLayout llCallOpt = ViewBindings.findChildViewById(rootView, id);
      if (llCallOpt == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.ll_mic;
      LinearLayout llMic = ViewBindings.findChildViewById(rootView, id);
      if (llMic == null) {
        break missingId;
      }

      // The three progress rows are resolved in first, second, third order; when several are
      // missing, only the earliest one appears in the error.
      id = cn.lannenia.sweet.R.id.ll_progress_first;
      LinearLayout llProgressFirst = ViewBindings.findChildViewById(rootView, id);
      if (llProgressFirst == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.ll_progress_second;
      LinearLayout llProgressSecond = ViewBindings.findChildViewById(rootView, id);
      if (llProgressSecond == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.ll_progress_third;
      LinearLayout llProgressThird = ViewBindings.findChildViewById(rootView, id);
      if (llProgressThird == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.ll_reject;
      LinearLayout llReject = ViewBindings.findChildViewById(rootView, id);
      if (llReject == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.ll_speaker;
      LinearLayout llSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (llSpeaker == null) {
        break missingId;
      }

      // progressSyvaVik takes the view under progress_crush_call and must be a ProgressBar or a
      // subclass of it.
      id = cn.lannenia.sweet.R.id.progress_crush_call;
      ProgressBar progressSyvaVik = ViewBindings.findChildViewById(rootView, id);
      if (progressSyvaVik == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.right_user_bg;
      RendaLorImageView rightUserBg = ViewBindings.findChildViewById(rootView, id);
      if (rightUserBg == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.right_user_svg;
      SVGAImageView rightUserSvga = ViewBindings.findChildViewById(rootView, id);
      if (rightUserSvga == null) {
        break missingId;
      }

      // The three call time text views have ids that share the prefix tv_call_time, but each
      // lookup matches its exact id only.
      id = cn.lannenia.sweet.R.id.tv_call_time;
      TextView tvCallTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTime == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.tv_call_time_left;
      TextView tvCallTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTimeLeft == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.tv_call_time_limit;
      TextView tvCallTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTimeLimit == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.tv_game1;
      TextView tvGame1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGame1 == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.tv_game2;
      TextView tvGame2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGame2 == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.tv_heart_desc;
      TextView tvHeartDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartDesc == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.tv_mac_status;
      TextView tvMacStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMacStatus == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.tv_progress_title;
      TextView tvProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTitle == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.tv_speaker_status;
      TextView tvSpeakerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakerStatus == null) {
        break missingId;
      }

      // tvTask1 to tvTask3 share a type, so only the argument order in the constructor call below
      // keeps each local going to the matching field.
      id = cn.lannenia.sweet.R.id.tv_task_1;
      TextView tvTask1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTask1 == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.tv_task_2;
      TextView tvTask2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTask2 == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.tv_task_3;
      TextView tvTask3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTask3 == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.txt_like_tag;
      TextView txtLikeTag = ViewBindings.findChildViewById(rootView, id);
      if (txtLikeTag == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.user_name_left;
      TextView userNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (userNameLeft == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all 48 views were found.
      id = cn.lannenia.sweet.R.id.user_name_right;
      TextView userNameRight = ViewBindings.findChildViewById(rootView, id);
      if (userNameRight == null) {
        break missingId;
      }

      // The cast of rootView happens here, after every lookup, so a root of the wrong class with
      // all ids present fails with ClassCastException rather than the missing-view message.
      return new InCallingUiBinding((ConstraintLayout) rootView, btnSyvaVikEndDesc, clTaskRoot,
          ivCallCancel, ivCallMac, ivCallNext, ivCallSpeaker, ivCenterHeart, ivGame1, ivGame2,
          ivHeart1, ivHeart2, ivHeart3, ivHeartAnim, ivLeftUserBottom, ivRightUserBottom, ivTaskAnim,
          ivUserLeft, ivUserRight, leftUserBg, leftUserSvga, llCallGame1, llCallGame2, llCallNext,
          llCallOpt, llMic, llProgressFirst, llProgressSecond, llProgressThird, llReject, llSpeaker,
          progressSyvaVik, rightUserBg, rightUserSvga, tvCallTime, tvCallTimeLeft, tvCallTimeLimit,
          tvGame1, tvGame2, tvHeartDesc, tvMacStatus, tvProgressTitle, tvSpeakerStatus, tvTask1,
          tvTask2, tvTask3, txtLikeTag, userNameLeft, userNameRight);
    }
    // Reached only through a break: getResourceName turns the failing id into its full
    // package:type/entry name, which is appended to the message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
