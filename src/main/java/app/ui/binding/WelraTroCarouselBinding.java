/*
 * Binds the activity_ai_avatar_carousel layout into fifteen typed fields plus the ConstraintLayout
 * root. The fields include an ArcCarouselView, several ImageViews and GradientBbViews, two plain
 * Views, a VideoView, TextViews, a nested ConstraintLayout and a title bar. inflate builds the
 * tree and passes it to bind. bind resolves children in a fixed order and wraps the title bar's
 * included layout in its own TitleBarBinding. A returned instance holds every view; the first
 * lookup that fails ends bind with an exception naming that id.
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

import cn.lannenia.peanut.view.ArcCarouselView;
import cn.lannenia.peanut.view.GradientBbView;
import cn.lannenia.sweet.R;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

public final class WelraTroCarouselBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ArcCarouselView arcCarousel;

  /**
   * Declared as plain View, so only View methods are available without a cast; the same holds for
   * blurTop.
   */
  @NonNull
  public final View blurBottom;

  @NonNull
  public final View blurTop;

  @NonNull
  public final TextView btnSelect;

  @NonNull
  public final ConstraintLayout centerLoadingContainer;

  @NonNull
  public final GradientBbView gradientBackgroundView;

  @NonNull
  public final GradientBbView gradientBackgroundViewBottom;

  @NonNull
  public final ImageView gradientBlurBgView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivCenterLoading;

  /**
   * Holds a nested binding, not a view. Its getRoot is the title_bar view found in bind, and its
   * own fields give access to that view's children.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvCenterLoading;

  @NonNull
  public final TextView tvHint;

  /**
   * Comes from the ExoMedia library. bind requires it like any other child, so the layout must
   * include it.
   */
  @NonNull
  public final VideoView videoBg;

  public WelraTroCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArcCarouselView arcCarousel, @NonNull View blurBottom, @NonNull View blurTop,
      @NonNull TextView btnSelect, @NonNull ConstraintLayout centerLoadingContainer,
      @NonNull GradientBbView gradientBackgroundView,
      @NonNull GradientBbView gradientBackgroundViewBottom, @NonNull ImageView gradientBlurBgView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivBackground,
      @NonNull ImageView ivCenterLoading, @NonNull TitleBarBinding titleBar,
      @NonNull TextView tvCenterLoading, @NonNull TextView tvHint, @NonNull VideoView videoBg) {
    this.rootView = rootView;
    this.arcCarousel = arcCarousel;
    this.blurBottom = blurBottom;
    this.blurTop = blurTop;
    this.btnSelect = btnSelect;
    this.centerLoadingContainer = centerLoadingContainer;
    this.gradientBackgroundView = gradientBackgroundView;
    this.gradientBackgroundViewBottom = gradientBackgroundViewBottom;
    this.gradientBlurBgView = gradientBlurBgView;
    this.ivArrow = ivArrow;
    this.ivBackground = ivBackground;
    this.ivCenterLoading = ivCenterLoading;
    this.titleBar = titleBar;
    this.tvCenterLoading = tvCenterLoading;
    this.tvHint = tvHint;
    this.videoBg = videoBg;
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
  public static WelraTroCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelraTroCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root is what reaches bind. A true attachToParent
    // adds it by addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_avatar_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelraTroCarouselBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it on the failing view. With fifteen
    // lookups, the order below decides which missing view is named when several are absent.
    missingId: {
      id = R.id.arc_carousel;
      ArcCarouselView arcCarousel = ViewBindings.findChildViewById(rootView, id);
      if (arcCarousel == null) {
        break missingId;
      }

      id = R.id.blur_bottom;
      View blurBottom = ViewBindings.findChildViewById(rootView, id);
      if (blurBottom == null) {
        break missingId;
      }

      id = R.id.blur_top;
      View blurTop = ViewBindings.findChildViewById(rootView, id);
      if (blurTop == null) {
        break missingId;
      }

      id = R.id.btn_select;
      TextView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.center_loading_container;
      ConstraintLayout centerLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerLoadingContainer == null) {
        break missingId;
      }

      id = R.id.gradient_background_view;
      GradientBbView gradientBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (gradientBackgroundView == null) {
        break missingId;
      }

      id = R.id.gradient_background_view_bottom;
      GradientBbView gradientBackgroundViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (gradientBackgroundViewBottom == null) {
        break missingId;
      }

      id = R.id.gradient_blur_bg_view;
      ImageView gradientBlurBgView = ViewBindings.findChildViewById(rootView, id);
      if (gradientBlurBgView == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_center_loading;
      ImageView ivCenterLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterLoading == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Found as a plain View because it is wrapped in its own binding below instead of being
      // stored directly.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // TitleBarBinding.bind runs before tv_center_loading, tv_hint and video_bg are looked up.
      // Any exception it raises therefore surfaces ahead of a missing-view error for those three.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.tv_center_loading;
      TextView tvCenterLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterLoading == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.video_bg;
      VideoView videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child, including the title
      // bar, has been resolved.
      return new WelraTroCarouselBinding((ConstraintLayout) rootView, arcCarousel, blurBottom,
          blurTop, btnSelect, centerLoadingContainer, gradientBackgroundView,
          gradientBackgroundViewBottom, gradientBlurBgView, ivArrow, ivBackground, ivCenterLoading,
          binding_titleBar, tvCenterLoading, tvHint, videoBg);
    }
    // Only ids looked up directly in this method are reported here, converted to resource names by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
