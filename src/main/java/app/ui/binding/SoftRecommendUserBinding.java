/*
 * Binds the item_soft_recommend_user layout to eight typed children under a ConstraintLayout root:
 * a plain View, two NetImageViews, a RoundedImageView, a LottieAnimationView, two TextViews and a
 * RecyclerView. inflate inflates the layout and always ends in bind. bind resolves the children
 * one by one and calls the constructor only after all eight are found; otherwise it throws with
 * the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class SoftRecommendUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as a plain View, so whatever widget sits under bgLayout is accepted without a type
   * check.
   */
  @NonNull
  public final View backgroundLayout;

  @NonNull
  public final NetImageView buttonBackground;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final TextView nicknameText;

  /**
   * The RecyclerView is only referenced here; this binding sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TextView userInfoText;

  @NonNull
  public final NetImageView soundRayImage;

  @NonNull
  public static SoftRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoftRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the new root. When attachToParent is true,
    // the root is added as the parent's last child by addView.
    View root = inflater.inflate(R.layout.item_soft_recommend_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public SoftRecommendUserBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View backgroundLayout, @NonNull NetImageView buttonBackground,
      @NonNull RoundedImageView coverImage, @NonNull LottieAnimationView lottieAnimation,
      @NonNull TextView nicknameText, @NonNull RecyclerView tagList, @NonNull TextView userInfoText,
      @NonNull NetImageView soundRayImage) {
    this.rootLayout = rootLayout;
    this.backgroundLayout = backgroundLayout;
    this.buttonBackground = buttonBackground;
    this.coverImage = coverImage;
    this.lottieAnimation = lottieAnimation;
    this.nicknameText = nicknameText;
    this.tagList = tagList;
    this.userInfoText = userInfoText;
    this.soundRayImage = soundRayImage;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SoftRecommendUserBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bgLayout;
      View backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.btnBg;
      NetImageView buttonBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackground == null) {
        break missingId;
      }

      id = R.id.ivCover;
      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.nicknameTv;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.rvTag;
      // findChildViewById is generic, so the cast to RecyclerView happens at this assignment; a
      // different view class under rvTag throws ClassCastException rather than taking the
      // missing-view path.
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.userInfoTv;
      TextView userInfoText = ViewBindings.findChildViewById(rootView, id);
      if (userInfoText == null) {
        break missingId;
      }

      id = R.id.userSoundRayIv;
      NetImageView soundRayImage = ViewBindings.findChildViewById(rootView, id);
      if (soundRayImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight lookups succeed, so a wrong root
      // type shows up as ClassCastException, not as a missing-view error.
      return new SoftRecommendUserBinding((ConstraintLayout) rootView, backgroundLayout,
          buttonBackground, coverImage, lottieAnimation, nicknameText, tagList, userInfoText,
          soundRayImage);
    }
    // For example, with bgLayout, btnBg and ivCover found but lottieView absent, id is
    // R.id.lottieView and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
