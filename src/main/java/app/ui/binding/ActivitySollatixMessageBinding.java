/*
 * Builds a typed holder for the views in activity_sollatix_message, either by inflating that
 * layout or by wrapping an already inflated root view. Both inflate overloads end in bind. bind
 * looks up each required child by resource ID, turns the title bar and the three item includes
 * into their own bindings, and passes everything to the constructor. If any required view is
 * absent, bind throws a NullPointerException naming the missing resource instead of returning a
 * partly filled object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.sweet.R;

/**
 * Holds the views of activity_sollatix_message. The title bar and the three item layouts are kept as
 * nested bindings rather than raw views. Every field is set once and is non-null when the object
 * is built through bind.
 */
public final class ActivitySollatixMessageBinding implements ViewBinding {
  /**
   * The same object is returned by getRootLayout and getRoot. bind obtains it by casting the view
   * it was given.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Comes from the view with ID cl_inform. The field name differs from the ID.
   */
  @NonNull
  public final ConstraintLayout informLayout;

  /**
   * Comes from the view with ID cl_switch.
   */
  @NonNull
  public final ConstraintLayout switchLayout;

  /**
   * Made by TitleBarBinding.bind on the view with ID include_title_bar. The title bar's inner
   * views are reached through this binding.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final ImageView ivHintTrumpet;

  @NonNull
  public final ImageView ivImgSollatixMessageTop;

  @NonNull
  public final ImageView strategyTypeIcon;

  /**
   * layoutOne, layoutTwo and layoutThree share one binding type. Each wraps a separate include,
   * found by its own ID, so they share no views.
   */
  @NonNull
  public final IncludeItemLayoutBinding layoutOne;

  @NonNull
  public final IncludeItemLayoutBinding layoutThree;

  @NonNull
  public final IncludeItemLayoutBinding layoutTwo;

  @NonNull
  public final LinearLayout llInclude;

  /**
   * Comes from the view with ID sc_strategy_switch.
   */
  @NonNull
  public final SwitchCompat strategySwitch;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvSollatixHint;

  @NonNull
  public final TextView sollatixSaveText;

  @NonNull
  public final TextView hintTrumpetText;

  @NonNull
  public final TextView tvStrategyHint;

  @NonNull
  public final TextView tvStrategyTitle;

  /**
   * Assigns its arguments without checking them. Many parameters share a type, and layoutThree
   * comes before layoutTwo, so only the argument order decides which view lands in which field.
   */
  public ActivitySollatixMessageBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clInform, @NonNull ConstraintLayout clSwitch,
      @NonNull TitleBarBinding includeTitleBar, @NonNull ImageView ivHintTrumpet,
      @NonNull ImageView ivImgSollatixMessageTop, @NonNull ImageView ivStrategyType,
      @NonNull IncludeItemLayoutBinding layoutOne, @NonNull IncludeItemLayoutBinding layoutThree,
      @NonNull IncludeItemLayoutBinding layoutTwo, @NonNull LinearLayout llInclude,
      @NonNull SwitchCompat scStrategySwitch, @NonNull NestedScrollView scroll,
      @NonNull TextView tvSollatixHint, @NonNull TextView tvSollatixSave,
      @NonNull TextView tvHintTrumpet, @NonNull TextView tvStrategyHint,
      @NonNull TextView tvStrategyTitle) {
    this.rootLayout = rootLayout;
    this.informLayout = clInform;
    this.switchLayout = clSwitch;
    this.titleBar = includeTitleBar;
    this.ivHintTrumpet = ivHintTrumpet;
    this.ivImgSollatixMessageTop = ivImgSollatixMessageTop;
    this.strategyTypeIcon = ivStrategyType;
    this.layoutOne = layoutOne;
    this.layoutThree = layoutThree;
    this.layoutTwo = layoutTwo;
    this.llInclude = llInclude;
    this.strategySwitch = scStrategySwitch;
    this.scroll = scroll;
    this.tvSollatixHint = tvSollatixHint;
    this.sollatixSaveText = tvSollatixSave;
    this.hintTrumpetText = tvHintTrumpet;
    this.tvStrategyHint = tvStrategyHint;
    this.tvStrategyTitle = tvStrategyTitle;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout, so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySollatixMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent with attach set to false, so it can take layout
   * parameters from parent. It is then added by hand only when attachToParent is true, which
   * requires a non-null parent.
   */
  @NonNull
  public static ActivitySollatixMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sollatix_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySollatixMessageBinding bind(@NonNull View rootView) {
    // Set before every lookup. When a lookup fails, it still holds the ID that was not found.
    int id;
    // Any missing view breaks out of this block to the exception below. Reaching the return means
    // every lookup succeeded.
    missingId: {
      id = R.id.cl_inform;
      ConstraintLayout clInform = ViewBindings.findChildViewById(rootView, id);
      if (clInform == null) {
        break missingId;
      }

      id = R.id.cl_switch;
      ConstraintLayout clSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clSwitch == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside the include and can throw for views missing
      // there.
      TitleBarBinding binding_includeTitleBar = TitleBarBinding.bind(includeTitleBar);

      id = R.id.iv_hint_trumpet;
      ImageView ivHintTrumpet = ViewBindings.findChildViewById(rootView, id);
      if (ivHintTrumpet == null) {
        break missingId;
      }

      id = R.id.iv_img_sollatix_message_top;
      ImageView ivImgSollatixMessageTop = ViewBindings.findChildViewById(rootView, id);
      if (ivImgSollatixMessageTop == null) {
        break missingId;
      }

      id = R.id.iv_strategy_type;
      ImageView ivStrategyType = ViewBindings.findChildViewById(rootView, id);
      if (ivStrategyType == null) {
        break missingId;
      }

      id = R.id.layout_one;
      View layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }
      // Each item include gets its own nested bind, which can fail for views missing inside it.
      IncludeItemLayoutBinding binding_layoutOne = IncludeItemLayoutBinding.bind(layoutOne);

      id = R.id.layout_three;
      View layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }
      IncludeItemLayoutBinding binding_layoutThree = IncludeItemLayoutBinding.bind(layoutThree);

      id = R.id.layout_two;
      View layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }
      IncludeItemLayoutBinding binding_layoutTwo = IncludeItemLayoutBinding.bind(layoutTwo);

      id = R.id.ll_include;
      LinearLayout llInclude = ViewBindings.findChildViewById(rootView, id);
      if (llInclude == null) {
        break missingId;
      }

      id = R.id.sc_strategy_switch;
      SwitchCompat scStrategySwitch = ViewBindings.findChildViewById(rootView, id);
      if (scStrategySwitch == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_sollatix_hint;
      TextView tvSollatixHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSollatixHint == null) {
        break missingId;
      }

      id = R.id.tv_sollatix_save;
      TextView tvSollatixSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSollatixSave == null) {
        break missingId;
      }

      id = R.id.tv_hint_trumpet;
      TextView tvHintTrumpet = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTrumpet == null) {
        break missingId;
      }

      id = R.id.tv_strategy_hint;
      TextView tvStrategyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStrategyHint == null) {
        break missingId;
      }

      id = R.id.tv_strategy_title;
      TextView tvStrategyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStrategyTitle == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivitySollatixMessageBinding((ConstraintLayout) rootView, clInform, clSwitch,
          binding_includeTitleBar, ivHintTrumpet, ivImgSollatixMessageTop, ivStrategyType,
          binding_layoutOne, binding_layoutThree, binding_layoutTwo, llInclude, scStrategySwitch,
          scroll, tvSollatixHint, tvSollatixSave, tvHintTrumpet, tvStrategyHint, tvStrategyTitle);
    }
    // For example, if tv_sollatix_save is absent, id still holds R.id.tv_sollatix_save. The
    // message then ends with the full resource name, such as a package prefix followed by
    // id/tv_sollatix_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
