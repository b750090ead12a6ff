/*
 * Binds the stub_match_room_one layout, a ConstraintLayout holding a Lottie animation, a rounded
 * avatar image and two text views for name and description. inflate builds the tree, and bind
 * checks the four children in field order before constructing the binding.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class StubMatchRoomOneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as LottieAnimationView so callers can drive the animation directly. A view of another
   * type under anim_lottie fails with ClassCastException in bind.
   */
  @NonNull
  public final LottieAnimationView animLottie;

  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView nameTv;

  /**
   * descTv and nameTv are both TextView and adjacent, so their argument order must match the call
   * in bind or the two texts swap silently.
   */
  public StubMatchRoomOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animLottie, @NonNull RoundedImageView avatarIv,
      @NonNull TextView descTv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.animLottie = animLottie;
    this.avatarIv = avatarIv;
    this.descTv = descTv;
    this.nameTv = nameTv;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StubMatchRoomOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubMatchRoomOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, and the flag below decides instead; a
    // null parent with true throws NullPointerException.
    View root = inflater.inflate(R.layout.stub_match_room_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubMatchRoomOneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.anim_lottie;
      LottieAnimationView animLottie = ViewBindings.findChildViewById(rootView, id);
      if (animLottie == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // Reached only when all four lookups are non-null; the root cast can still throw
      // ClassCastException.
      return new StubMatchRoomOneBinding((ConstraintLayout) rootView, animLottie, avatarIv, descTv,
          nameTv);
    }
    // Reports the ID that failed. For example, with desc_tv missing, anim_lottie and avatar_iv
    // have passed, name_tv is never looked up, and the message names desc_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
