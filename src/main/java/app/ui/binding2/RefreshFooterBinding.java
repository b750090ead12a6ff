/*
 * Binds the refresh footer layout: a title TextView and a loading Lottie view inside a FrameLayout
 * root. inflate builds the layout and hands its root to bind; bind finds the title first, then the
 * animation, and throws naming whichever is missing first.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.R;

import com.airbnb.lottie.LottieAnimationView;

public final class RefreshFooterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LottieAnimationView loadLottie;

  public RefreshFooterBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText,
      @NonNull LottieAnimationView loadLottie) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.loadLottie = loadLottie;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the footer's own root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.layout_refresh_footer, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshFooterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_lottie_load;
      LottieAnimationView loadLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadLottie == null) {
        break missingId;
      }

      // Throws ClassCastException when the footer root is not a FrameLayout.
      return new RefreshFooterBinding((FrameLayout) rootView, titleText, loadLottie);
    }
    // If both views are missing, only tv_title is reported, since its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
