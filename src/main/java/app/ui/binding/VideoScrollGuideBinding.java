/*
 * Binds video_scroll_guide, a ConstraintLayout root with a single required LottieAnimationView.
 * inflate builds the tree, and bind finds that one child by ID, building the binding or throwing
 * with the ID's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class VideoScrollGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LottieAnimationView lottieGuideView;

  @NonNull
  public static VideoScrollGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached with no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoScrollGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.video_scroll_guide, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException when attachToParent is true.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static VideoScrollGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.lottieGuideView;
      // Only descendants of rootView are searched, and a match of another class throws
      // ClassCastException at this assignment.
      LottieAnimationView lottieGuideView = ViewBindings.findChildViewById(rootView, id);
      if (lottieGuideView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new VideoScrollGuideBinding((ConstraintLayout) rootView, lottieGuideView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public VideoScrollGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieGuideView) {
    this.rootLayout = rootView;
    this.lottieGuideView = lottieGuideView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Same object as rootLayout, widened to View.
    return rootLayout;
  }
}
