/*
 * Inflates the activity_ai_avatar_create layout and binds the root and sixteen descendant views,
 * among them an ExoMedia VideoView and two GradientBbView instances. Both inflate overloads pass
 * through bind, which looks up every id in alphabetical order of its name and stops at the first
 * one absent. The holder therefore exists only when all sixteen views are present. The root must
 * be a ConstraintLayout, and the cast to it is the last step before construction.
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

import cn.lannenia.peanut.view.GradientBbView;
import cn.lannenia.sweet.R;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

public final class WelraTroCreateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bound from ai_home_create_tip_1, a ConstraintLayout kept apart from the three tip TextViews.
   */
  @NonNull
  public final ConstraintLayout tipLayout;

  @NonNull
  public final View blurBottom;

  @NonNull
  public final View blurTop;

  @NonNull
  public final TextView createButton;

  @NonNull
  public final GradientBbView gradientBackground;

  @NonNull
  public final GradientBbView gradientBackgroundBottom;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView tip1Image;

  @NonNull
  public final ImageView titleBackImage;

  @NonNull
  public final ConstraintLayout titleBarLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tip1Text;

  @NonNull
  public final TextView tip2Text;

  @NonNull
  public final TextView tip3Text;

  @NonNull
  public final VideoView backgroundVideo;

  @NonNull
  public final View statusBarView;

  /**
   * Seventeen positional parameters contain runs of same-typed views: two Views, two
   * GradientBbViews, three ImageViews, then four TextViews in a row. A transposed argument within
   * a run compiles and goes unnoticed.
   */
  public WelraTroCreateBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout tipLayout, @NonNull View blurBottom, @NonNull View blurTop,
      @NonNull TextView createButton, @NonNull GradientBbView gradientBackground,
      @NonNull GradientBbView gradientBackgroundBottom, @NonNull ImageView backgroundImage,
      @NonNull ImageView tip1Image, @NonNull ImageView titleBackImage,
      @NonNull ConstraintLayout titleBarLayout, @NonNull TextView titleText,
      @NonNull TextView tip1Text, @NonNull TextView tip2Text, @NonNull TextView tip3Text,
      @NonNull VideoView backgroundVideo, @NonNull View statusBarView) {
    this.rootLayout = rootLayout;
    this.tipLayout = tipLayout;
    this.blurBottom = blurBottom;
    this.blurTop = blurTop;
    this.createButton = createButton;
    this.gradientBackground = gradientBackground;
    this.gradientBackgroundBottom = gradientBackgroundBottom;
    this.backgroundImage = backgroundImage;
    this.tip1Image = tip1Image;
    this.titleBackImage = titleBackImage;
    this.titleBarLayout = titleBarLayout;
    this.titleText = titleText;
    this.tip1Text = tip1Text;
    this.tip2Text = tip2Text;
    this.tip3Text = tip3Text;
    this.backgroundVideo = backgroundVideo;
    this.statusBarView = statusBarView;
  }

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
  public static WelraTroCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelraTroCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attachToParent true with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_ai_avatar_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the tree whether or not it was attached, so both paths yield an equivalent
    // holder.
    return bind(root);
  }

  @NonNull
  public static WelraTroCreateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ai_home_create_tip_1;
      ConstraintLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.blur_bottom;
      // blur_bottom and blur_top are bound as plain View, so their concrete class in the layout
      // does not matter to this binding.
      View blurBottom = ViewBindings.findChildViewById(rootView, id);
      if (blurBottom == null) {
        break missingId;
      }

      id = R.id.blur_top;
      View blurTop = ViewBindings.findChildViewById(rootView, id);
      if (blurTop == null) {
        break missingId;
      }

      id = R.id.btn_create;
      TextView createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.gradient_background_view;
      // The generic lookup casts to GradientBbView; a different view class under this id throws
      // ClassCastException instead of the missing-id error.
      GradientBbView gradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (gradientBackground == null) {
        break missingId;
      }

      id = R.id.gradient_background_view_bottom;
      GradientBbView gradientBackgroundBottom = ViewBindings.findChildViewById(rootView, id);
      if (gradientBackgroundBottom == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_tip1;
      ImageView tip1Image = ViewBindings.findChildViewById(rootView, id);
      if (tip1Image == null) {
        break missingId;
      }

      id = R.id.title_back_iv;
      ImageView titleBackImage = ViewBindings.findChildViewById(rootView, id);
      if (titleBackImage == null) {
        break missingId;
      }

      id = R.id.title_bar_cl;
      ConstraintLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      TextView tip1Text = ViewBindings.findChildViewById(rootView, id);
      if (tip1Text == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tip2Text = ViewBindings.findChildViewById(rootView, id);
      if (tip2Text == null) {
        break missingId;
      }

      id = R.id.tv_tip_3;
      TextView tip3Text = ViewBindings.findChildViewById(rootView, id);
      if (tip3Text == null) {
        break missingId;
      }

      id = R.id.video_bg;
      // Typed as ExoMedia's VideoView, not android.widget.VideoView, so the layout must declare
      // that class under video_bg or the assignment fails with ClassCastException.
      VideoView backgroundVideo = ViewBindings.findChildViewById(rootView, id);
      if (backgroundVideo == null) {
        break missingId;
      }

      // This is the only id here read from cn.lannenia.im.R rather than the app's R class.
      id = cn.lannenia.im.R.id.view_status_bar;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root cast here is the one remaining way
      // for bind to fail on this path.
      return new WelraTroCreateBinding((ConstraintLayout) rootView, tipLayout, blurBottom, blurTop,
          createButton, gradientBackground, gradientBackgroundBottom, backgroundImage, tip1Image,
          titleBackImage, titleBarLayout, titleText, tip1Text, tip2Text, tip3Text, backgroundVideo,
          statusBarView);
    }
    // id still holds the last assigned value, so the message names the first id, in lookup order,
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
