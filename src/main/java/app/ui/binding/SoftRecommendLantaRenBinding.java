/*
 * Binds layout item_soft_recommend_voice_room to typed fields. These are a background view, a
 * button background, a cover, a Lottie animation, the room title, description and type image, and
 * a user nickname. inflate creates the views, and bind checks the eight children in declaration
 * order, stopping at the first absent one. The binding exists only when all are found; the class
 * name differs from the layout name it inflates.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class SoftRecommendLantaRenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view type with ID bgLayout satisfies the lookup.
   */
  @NonNull
  public final View backgroundLayout;

  @NonNull
  public final NetImageView btnBgImage;

  @NonNull
  public final RoundedImageView coverImage;

  /**
   * Found like any other child; bind does not start or configure the animation.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView roomDescText;

  @NonNull
  public final TextView roomTitleText;

  @NonNull
  public final NetImageView roomTypeImage;

  @NonNull
  public final TextView nicknameText;

  public SoftRecommendLantaRenBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundLayout, @NonNull NetImageView btnBgImage,
      @NonNull RoundedImageView coverImage, @NonNull LottieAnimationView lottieView,
      @NonNull TextView roomDescText, @NonNull TextView roomTitleText,
      @NonNull NetImageView roomTypeImage, @NonNull TextView nicknameText) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.btnBgImage = btnBgImage;
    this.coverImage = coverImage;
    this.lottieView = lottieView;
    this.roomDescText = roomDescText;
    this.roomTitleText = roomTitleText;
    this.roomTypeImage = roomTypeImage;
    this.nicknameText = nicknameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static SoftRecommendLantaRenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoftRecommendLantaRenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout params but attached only when attachToParent is
    // true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.item_soft_recommend_voice_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoftRecommendLantaRenBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to that child's ID, so a break leaves it naming the missing
    // child. With roomDesTv absent, bgLayout through lottieView are found and the fifth lookup
    // returns null. The exception then cites roomDesTv even if later IDs are also missing.
    int id;
    missingId: {
      id = R.id.bgLayout;
      View backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.btnBg;
      NetImageView btnBgImage = ViewBindings.findChildViewById(rootView, id);
      if (btnBgImage == null) {
        break missingId;
      }

      id = R.id.ivCover;
      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.roomDesTv;
      TextView roomDescText = ViewBindings.findChildViewById(rootView, id);
      if (roomDescText == null) {
        break missingId;
      }

      id = R.id.roomTitleTv;
      TextView roomTitleText = ViewBindings.findChildViewById(rootView, id);
      if (roomTitleText == null) {
        break missingId;
      }

      id = R.id.roomTypeIv;
      NetImageView roomTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeImage == null) {
        break missingId;
      }

      id = R.id.userNicknameTv;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      // The root cast is checked only here, after all eight lookups. A wrong root type throws
      // ClassCastException instead of the missing-view error.
      return new SoftRecommendLantaRenBinding((ConstraintLayout) rootView, backgroundLayout,
          btnBgImage, coverImage, lottieView, roomDescText, roomTitleText, roomTypeImage,
          nicknameText);
    }
    // The message is built from the resource name of id, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
