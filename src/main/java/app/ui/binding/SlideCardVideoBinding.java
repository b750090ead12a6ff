/*
 * Gives typed access to the views of fragment_slide_card_video, whose root is a ConstraintLayout.
 * inflate builds the tree and passes it to bind. bind resolves eight child views in a fixed order
 * and then fills the final fields through the constructor. If any view is absent, no binding is
 * built, and an exception names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class SlideCardVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImgIv;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final FrameLayout slidVideoParentView;

  @NonNull
  public final TextView slideCardGuideHint;

  @NonNull
  public final LottieAnimationView slideCardGuideLottie;

  /**
   * Typed only as View, so bind accepts any view type carrying R.id.view. The same holds for
   * viewStatusBar.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewStatusBar;

  public SlideCardVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImgIv,
      @NonNull EmptyView emptyView, @NonNull LoadingView loadView,
      @NonNull FrameLayout slidVideoParentView, @NonNull TextView slideCardGuideHint,
      @NonNull LottieAnimationView slideCardGuideLottie, @NonNull View view,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.backImgIv = backImgIv;
    this.emptyView = emptyView;
    this.loadView = loadView;
    this.slidVideoParentView = slidVideoParentView;
    this.slideCardGuideHint = slideCardGuideHint;
    this.slideCardGuideLottie = slideCardGuideLottie;
    this.view = view;
    this.viewStatusBar = viewStatusBar;
  }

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
  public static SlideCardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideCardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies LayoutParams here. It must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_slide_card_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideCardVideoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backImgIv;
      ImageView backImgIv = ViewBindings.findChildViewById(rootView, id);
      if (backImgIv == null) {
        break missingId;
      }

      // Unlike the other lookups, this id is read from cn.dorlalin.rtc.R rather than the app's R.
      // The layout therefore has to use the empty_view id that this lookup resolves to.
      id = cn.dorlalin.rtc.R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loadView;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.slidVideoParentView;
      FrameLayout slidVideoParentView = ViewBindings.findChildViewById(rootView, id);
      if (slidVideoParentView == null) {
        break missingId;
      }

      id = R.id.slideCardGuideHint;
      TextView slideCardGuideHint = ViewBindings.findChildViewById(rootView, id);
      if (slideCardGuideHint == null) {
        break missingId;
      }

      // The field is named slideCardGuideLottie, but the id is slideCardGuideLott. When renaming
      // either, keep this line in step with the layout.
      id = R.id.slideCardGuideLott;
      LottieAnimationView slideCardGuideLottie = ViewBindings.findChildViewById(rootView, id);
      if (slideCardGuideLottie == null) {
        break missingId;
      }

      id = R.id.view;
      // findChildViewById checks the root's children in order and returns the first match. If
      // several descendants share this id, the one under the earliest child is bound.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewStatusBar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new SlideCardVideoBinding((ConstraintLayout) rootView, backImgIv, emptyView, loadView,
          slidVideoParentView, slideCardGuideHint, slideCardGuideLottie, view, viewStatusBar);
    }
    // id still holds the id of the lookup that failed, so the message names that view and no later
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
