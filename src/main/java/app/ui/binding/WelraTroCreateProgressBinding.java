/*
 * Binds the activity_ai_avatar_create_progress layout. Its views include a minimize button, a
 * blurred background image, an animated background, a circular progress bar with percent and hint
 * text, and an included title bar. As in the other bindings, inflate produces an unattached root
 * and delegates to bind. bind resolves the children in a fixed order and throws, naming the first
 * one missing. The title bar is handled differently: it is found as a plain View and then wrapped
 * by TitleBarBinding.bind, so this binding holds a nested binding rather than a view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.common.view.rich.SmartPagView;
import cn.lannenia.peanut.view.WhiteCircularProgressBar;
import cn.lannenia.sweet.R;

public final class WelraTroCreateProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnMinimize;

  @NonNull
  public final ImageView ivBlurBackground;

  @NonNull
  public final SmartPagView pagBackground;

  @NonNull
  public final WhiteCircularProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressContainer;

  /**
   * A nested binding built by TitleBarBinding.bind from the view with id title_bar; reach the
   * title bar's own views through it.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvProgressHint;

  @NonNull
  public final TypeFontTextView tvProgressPercent;

  /**
   * titleBar here is the nested binding, not the raw view; bind builds it before calling this
   * constructor.
   */
  public WelraTroCreateProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnMinimize, @NonNull ImageView ivBlurBackground,
      @NonNull SmartPagView pagBackground, @NonNull WhiteCircularProgressBar progressBar,
      @NonNull ConstraintLayout progressContainer, @NonNull TitleBarBinding titleBar,
      @NonNull TextView tvHint, @NonNull TextView tvProgressHint,
      @NonNull TypeFontTextView tvProgressPercent) {
    this.rootView = rootView;
    this.btnMinimize = btnMinimize;
    this.ivBlurBackground = ivBlurBackground;
    this.pagBackground = pagBackground;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.titleBar = titleBar;
    this.tvHint = tvHint;
    this.tvProgressHint = tvProgressHint;
    this.tvProgressPercent = tvProgressPercent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static WelraTroCreateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelraTroCreateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_avatar_create_progress, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelraTroCreateProgressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first null lookup breaks out of this block, bypassing the return and reaching the throw
    // with id set to that view.
    missingId: {
      id = R.id.btn_minimize;
      TextView btnMinimize = ViewBindings.findChildViewById(rootView, id);
      if (btnMinimize == null) {
        break missingId;
      }

      id = R.id.iv_blur_background;
      ImageView ivBlurBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurBackground == null) {
        break missingId;
      }

      id = R.id.pag_background;
      SmartPagView pagBackground = ViewBindings.findChildViewById(rootView, id);
      if (pagBackground == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      WhiteCircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_container;
      ConstraintLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View because it is wrapped by a separate binding instead of being
      // stored directly.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before tv_hint and the later ids are checked, so any exception from
      // TitleBarBinding.bind surfaces first, ahead of a missing view further down.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_progress_hint;
      TextView tvProgressHint = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressHint == null) {
        break missingId;
      }

      id = R.id.tv_progress_percent;
      TypeFontTextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      // Every lookup succeeded; the root cast requires a ConstraintLayout at the top of the
      // layout.
      return new WelraTroCreateProgressBinding((ConstraintLayout) rootView, btnMinimize,
          ivBlurBackground, pagBackground, progressBar, progressContainer, binding_titleBar,
          tvHint, tvProgressHint, tvProgressPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing title_bar, like any other missing child, is reported by resource name rather than
    // by integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
