/*
 * Binds the five child views of the hat-king intro layout, whose root is a NestedScrollView, into
 * typed final fields. Both inflate methods end in bind, and bind can also be called on a view tree
 * the caller already holds. bind looks each child up by ID in a fixed order and throws at the
 * first one that is absent, so a returned binding never holds a null field.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LantaRenHatKingIntroBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final FrameLayout flHatKingStage;

  @NonNull
  public final ImageView ivHatKingAvatar;

  @NonNull
  public final ImageView ivHatKingHatDecor;

  @NonNull
  public final TextView tvHatKingHeartHint;

  @NonNull
  public final TextView tvHatKingTips;

  public LantaRenHatKingIntroBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout flHatKingStage, @NonNull ImageView ivHatKingAvatar,
      @NonNull ImageView ivHatKingHatDecor, @NonNull TextView tvHatKingHeartHint,
      @NonNull TextView tvHatKingTips) {
    this.rootView = rootView;
    this.flHatKingStage = flHatKingStage;
    this.ivHatKingAvatar = ivHatKingAvatar;
    this.ivHatKingHatDecor = ivHatKingHatDecor;
    this.tvHatKingHeartHint = tvHatKingHeartHint;
    this.tvHatKingTips = tvHatKingTips;
  }

  /**
   * Returns the same object as getRoot, typed as NestedScrollView so callers can use its scrolling
   * methods without a cast.
   */
  @NonNull
  public NestedScrollView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LantaRenHatKingIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenHatKingIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attaching is left to
    // addView below, so bind sees the same root either way. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_voice_room_hat_king_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenHatKingIntroBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so after a break it names exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.fl_hat_king_stage;
      FrameLayout flHatKingStage = ViewBindings.findChildViewById(rootView, id);
      if (flHatKingStage == null) {
        break missingId;
      }

      id = R.id.iv_hat_king_avatar;
      ImageView ivHatKingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHatKingAvatar == null) {
        break missingId;
      }

      id = R.id.iv_hat_king_hat_decor;
      ImageView ivHatKingHatDecor = ViewBindings.findChildViewById(rootView, id);
      if (ivHatKingHatDecor == null) {
        break missingId;
      }

      id = R.id.tv_hat_king_heart_hint;
      TextView tvHatKingHeartHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHatKingHeartHint == null) {
        break missingId;
      }

      id = R.id.tv_hat_king_tips;
      TextView tvHatKingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvHatKingTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new LantaRenHatKingIntroBinding((NestedScrollView) rootView, flHatKingStage,
          ivHatKingAvatar, ivHatKingHatDecor, tvHatKingHeartHint, tvHatKingTips);
    }
    // Reached only through a break. getResourceName turns the int into a readable package:id/entry
    // name, so a missing tv_hat_king_tips is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
