/*
 * Gives typed access to the views of the beautify-photo generate layout, looking up each required
 * child once. The inflate overloads build the view tree and pass its root to bind. bind finds
 * every child by id, wraps the title bar child in its own binding, and hands everything to the
 * constructor, which only stores final references. If any child is absent, bind throws a
 * NullPointerException that names the first missing id, so a layout edit that drops or renames a
 * view fails at bind time rather than at first use.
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

public final class BeautifyPhotoGenerateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so the
   * generating-state views can be shown or hidden as one.
   */
  @NonNull
  public final Group groupGenerating;

  @NonNull
  public final View ivGeneratingAnim;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final LoadingView loadView;

  /**
   * Not a View but a nested binding, built in bind by passing the title_bar child to
   * TitleBarBinding.bind.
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

  public BeautifyPhotoGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupGenerating, @NonNull View ivGeneratingAnim, @NonNull ImageView ivResult,
      @NonNull ImageView ivWatermark, @NonNull LoadingView loadView, @NonNull TitleBarBinding titleBar,
      @NonNull TextView tvNextStep, @NonNull TextView tvNotify, @NonNull TextView tvProgress,
      @NonNull View viewMask) {
    this.rootView = rootView;
    this.groupGenerating = groupGenerating;
    this.ivGeneratingAnim = ivGeneratingAnim;
    this.ivResult = ivResult;
    this.ivWatermark = ivWatermark;
    this.loadView = loadView;
    this.titleBar = titleBar;
    this.tvNextStep = tvNextStep;
    this.tvNotify = tvNotify;
    this.tvProgress = tvProgress;
    this.viewMask = viewMask;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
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
  public static BeautifyPhotoGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautifyPhotoGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root's layout attributes become LayoutParams for
    // that parent; attaching happens only below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_beautify_photo_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautifyPhotoGenerateBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several children are missing only the first
      // one's id reaches the error message.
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

      id = R.id.iv_watermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      // This id is read from a different R class than the other lookups, so the layout's load_view
      // must carry that class's id.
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

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // even when every child was found.
      return new BeautifyPhotoGenerateBinding((ConstraintLayout) rootView, groupGenerating,
          ivGeneratingAnim, ivResult, ivWatermark, loadView, binding_titleBar, tvNextStep, tvNotify,
          tvProgress, viewMask);
    }
    // Reached only through a break, with id still holding the missing child's id, which
    // getResourceName turns into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
