/*
 * Binds the world headline layout: a ConstraintLayout root holding background views, a Lottie
 * animation, a timer row, a VIP tag, an avatar, content, diamonds and nickname views and a grab
 * icon. inflate creates the tree from the layout resource, and bind resolves eleven children in
 * order and builds the binding only when all of them exist. The root is exposed three ways,
 * through rootLayout, container and getRoot, and all three give the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;
import com.lannenia.work.view.gradient.GradientMultiView;

public final class WorldHeadLinesBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backgroundView;

  /**
   * A ConstraintLayout, found by bgWorldHeadIv, so it can hold child views and a background but is
   * not an ImageView.
   */
  @NonNull
  public final ConstraintLayout worldHeadBackground;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final LinearLayout timerLayout;

  @NonNull
  public final ImageView vipTag;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TypeFontTextView diamondsText;

  @NonNull
  public final ImageView grabIcon;

  @NonNull
  public final GradientMultiView nickNameView;

  @NonNull
  public final TypeFontTextView timerText;

  /**
   * Holds the same object as rootLayout: bind casts rootView for each and passes both, so changes
   * made through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * bind passes the root twice, as rootLayout and as container; direct callers that pass two
   * different views get a binding that bind itself never produces.
   */
  public WorldHeadLinesBinding2(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView backgroundView, @NonNull ConstraintLayout worldHeadBackground,
      @NonNull LottieAnimationView lottieView, @NonNull LinearLayout timerLayout,
      @NonNull ImageView vipTag, @NonNull RoundedImageView avatarImage,
      @NonNull TextView contentText, @NonNull TypeFontTextView diamondsText,
      @NonNull ImageView grabIcon, @NonNull GradientMultiView nickNameView,
      @NonNull TypeFontTextView timerText, @NonNull ConstraintLayout container) {
    this.rootLayout = rootLayout;
    this.backgroundView = backgroundView;
    this.worldHeadBackground = worldHeadBackground;
    this.lottieView = lottieView;
    this.timerLayout = timerLayout;
    this.vipTag = vipTag;
    this.avatarImage = avatarImage;
    this.contentText = contentText;
    this.diamondsText = diamondsText;
    this.grabIcon = grabIcon;
    this.nickNameView = nickNameView;
    this.timerText = timerText;
    this.container = container;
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
  public static WorldHeadLinesBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Parent is null, so the root gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorldHeadLinesBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the view is added below when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_world_head_lines_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorldHeadLinesBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bgView;
      ImageView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.bgWorldHeadIv;
      ConstraintLayout worldHeadBackground = ViewBindings.findChildViewById(rootView, id);
      if (worldHeadBackground == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.timerLl;
      LinearLayout timerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timerLayout == null) {
        break missingId;
      }

      id = R.id.vipTagView;
      ImageView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      id = R.id.world_head_avatar_iv;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.world_head_content_txt;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.world_head_diamonds_txt;
      // diamondsText and, below, timerText are typed as TypeFontTextView; a plain TextView at
      // those IDs throws ClassCastException at the assignment instead of being reported as
      // missing.
      TypeFontTextView diamondsText = ViewBindings.findChildViewById(rootView, id);
      if (diamondsText == null) {
        break missingId;
      }

      id = R.id.world_head_grab_iv;
      ImageView grabIcon = ViewBindings.findChildViewById(rootView, id);
      if (grabIcon == null) {
        break missingId;
      }

      id = R.id.world_head_nike_name_txt;
      // The layout must put a GradientMultiView at world_head_nike_name_txt; a view of another
      // class there fails with ClassCastException rather than the missing-view message.
      GradientMultiView nickNameView = ViewBindings.findChildViewById(rootView, id);
      if (nickNameView == null) {
        break missingId;
      }

      id = R.id.world_head_timer_txt;
      TypeFontTextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      // No lookup guards this: container is the root itself, so it can never be the missing view,
      // and a root that is not a ConstraintLayout fails here with ClassCastException before the
      // constructor runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new WorldHeadLinesBinding2((ConstraintLayout) rootView, backgroundView,
          worldHeadBackground, lottieView, timerLayout, vipTag, avatarImage, contentText,
          diamondsText, grabIcon, nickNameView, timerText, container);
    }
    // With eleven lookups, only the first absent one is named; for example, if both lottie_view
    // and timerLl are missing, the message names lottie_view and the later IDs go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
