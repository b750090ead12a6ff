/*
 * Holds typed references to the views of the beautify-video-generate layout, so callers reach them
 * without repeated lookups. A caller either inflates the layout through an inflate method, which
 * hands its root to bind, or passes an already inflated root straight to bind. bind looks up each
 * required child by id in a fixed order and throws on the first one absent. The title bar is
 * wrapped in its own nested binding rather than kept as a raw view. Every reference is final and
 * set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class ActivityBeautifyVideoGenerateBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the supplied view to ConstraintLayout, so a root of
   * any other type throws ClassCastException there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group groupGenerating;

  /**
   * 生成时动画
   */
  @NonNull
  public final View ivGeneratingAnim;

  /**
   * 生成结果
   */
  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final LoadingView loadView;

  /**
   * Nested binding built from the view found under title_bar, so the title bar's own children are
   * reached through it.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final View viewMask;

  /**
   * Only stores the references, with no lookups or null checks; the missing-view check exists only
   * when going through bind.
   */
  public ActivityBeautifyVideoGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupGenerating, @NonNull View ivGeneratingAnim, @NonNull ImageView ivResult,
      @NonNull LoadingView loadView, @NonNull TitleBarBinding titleBar,
      @NonNull TextView tvNextStep, @NonNull TextView tvNotify, @NonNull TextView tvProgress,
      @NonNull View viewMask) {
    this.rootView = rootView;
    this.groupGenerating = groupGenerating;
    this.ivGeneratingAnim = ivGeneratingAnim;
    this.ivResult = ivResult;
    this.loadView = loadView;
    this.titleBar = titleBar;
    this.tvNextStep = tvNextStep;
    this.tvNotify = tvNotify;
    this.tvProgress = tvProgress;
    this.viewMask = viewMask;
  }

  /**
   * Same object as getRoot returns, but typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeautifyVideoGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only supplies layout parameters;
   * attaching, when asked, happens afterwards with addView, which means attachToParent true with a
   * null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityBeautifyVideoGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_beautify_video_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned before every lookup, so when a lookup returns null and the labeled block is
   * left, id still names that view. For example, a layout lacking tv_notify leaves id at
   * tv_notify, and the message ends with its resource name. Only the first missing view in this
   * order is reported.
   */
  @NonNull
  public static ActivityBeautifyVideoGenerateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_generating;
      Group groupGenerating = ViewBindings.findChildViewById(rootView, id);
      if (groupGenerating == null) {
        break missingId;
      }

      id = R.id.iv_generating_anim;
      View ivGeneratingAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivGeneratingAnim == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      // This id is qualified with a different package than the others, so the layout must carry
      // that package's load_view id for the lookup to succeed.
      id = cn.lannenia.im.R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // TitleBarBinding.bind does its own lookups inside the title bar view and can fail on its
      // own, after the title_bar check here has passed.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      return new ActivityBeautifyVideoGenerateBinding((ConstraintLayout) rootView, groupGenerating,
          ivGeneratingAnim, ivResult, loadView, binding_titleBar, tvNextStep, tvNotify, tvProgress,
          viewMask);
    }
    // Reached only by breaking out of the labeled block; getResourceName turns the numeric id into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
