/*
 * Binds the banner_style_normal_progress layout: a FrameLayout root holding a ConstraintLayout, a
 * plain View and a TextView, each found by id. Inflation feeds bind, which resolves the three
 * children in turn and builds the binding. If a child is absent, bind throws with the name of the
 * first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class BannerStyleNormalProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final View progress;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final ConstraintLayout progressbar;

  @NonNull
  public static BannerStyleNormalProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return BannerStyleNormalProgressBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static BannerStyleNormalProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_style_normal_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return BannerStyleNormalProgressBinding.bind(root);
  }

  @NonNull
  public static BannerStyleNormalProgressBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id that failed; if progressTv is absent, the message names
    // progressTv even when progressbar is also absent.
    missingId: {
      id = R.id.progress;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.progressTv;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ConstraintLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a FrameLayout; this cast is not checked in advance and throws
      // ClassCastException for any other type.
      return new BannerStyleNormalProgressBinding((FrameLayout) rootView, progressView, progressText, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Parameter names differ from field names: progressView is stored in progress, progressText in
   * progressTv and progressBar in progressbar.
   */
  public BannerStyleNormalProgressBinding(@NonNull FrameLayout rootLayout,
      @NonNull View progressView, @NonNull TextView progressText,
      @NonNull ConstraintLayout progressBar) {
    this.rootLayout = rootLayout;
    this.progress = progressView;
    this.progressTv = progressText;
    this.progressbar = progressBar;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Returns the same FrameLayout as getRootLayout, widened to View for the ViewBinding interface.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
