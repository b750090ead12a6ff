/*
 * Gives typed access to the views of a seat layout that mixes animation views, a RecyclerView and
 * a NestedScrollableHost under a ConstraintLayout root. Both inflate overloads end in bind, and
 * bind can also take a root inflated elsewhere. bind checks nine ids one after another and throws
 * a NullPointerException naming the first absent one. Only after all succeed does it call the
 * constructor, which stores the views unchanged.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.NestedScrollableHost;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class SeatSingConcertModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView arrowHintLottie;

  @NonNull
  public final FrameLayout centerRoleView;

  @NonNull
  public final TextView emptyHintTv;

  @NonNull
  public final RoundedImageView hintAvatarIv;

  @NonNull
  public final TextView hintNameTv;

  @NonNull
  public final LottieAnimationView hintSpeakingLottie;

  /**
   * The id is seatLl while the type is NestedScrollableHost; bind assigns the lookup to that type,
   * so the view under this id must be one.
   */
  @NonNull
  public final NestedScrollableHost seatLl;

  @NonNull
  public final LinearLayoutCompat speakingHintLl;

  @NonNull
  public final RecyclerView verticalSeatRv;

  /**
   * Arguments must follow the same order as the call in bind; the two LottieAnimationView
   * parameters and the TextView parameters could be swapped without a compile error.
   */
  public SeatSingConcertModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView arrowHintLottie, @NonNull FrameLayout centerRoleView,
      @NonNull TextView emptyHintTv, @NonNull RoundedImageView hintAvatarIv,
      @NonNull TextView hintNameTv, @NonNull LottieAnimationView hintSpeakingLottie,
      @NonNull NestedScrollableHost seatLl, @NonNull LinearLayoutCompat speakingHintLl,
      @NonNull RecyclerView verticalSeatRv) {
    this.rootView = rootView;
    this.arrowHintLottie = arrowHintLottie;
    this.centerRoleView = centerRoleView;
    this.emptyHintTv = emptyHintTv;
    this.hintAvatarIv = hintAvatarIv;
    this.hintNameTv = hintNameTv;
    this.hintSpeakingLottie = hintSpeakingLottie;
    this.seatLl = seatLl;
    this.speakingHintLl = speakingHintLl;
    this.verticalSeatRv = verticalSeatRv;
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
  public static SeatSingConcertModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; otherwise parent may be null and only informs
   * the layout params.
   */
  @NonNull
  public static SeatSingConcertModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's root instead of parent, which bind needs;
    // any attach is then done by addView.
    View root = inflater.inflate(R.layout.layout_seat_sing_concert_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatSingConcertModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.arrowHintLottie;
      // The generic lookup is cast to the declared type, so a view of another class under this id
      // throws ClassCastException at this assignment rather than the missing-view exception.
      LottieAnimationView arrowHintLottie = ViewBindings.findChildViewById(rootView, id);
      if (arrowHintLottie == null) {
        break missingId;
      }

      // The id styles are mixed: center_role_view is snake_case while the rest are camelCase, and
      // the error message uses the id name, not the field name.
      id = R.id.center_role_view;
      FrameLayout centerRoleView = ViewBindings.findChildViewById(rootView, id);
      if (centerRoleView == null) {
        break missingId;
      }

      id = R.id.emptyHintTv;
      TextView emptyHintTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyHintTv == null) {
        break missingId;
      }

      id = R.id.hintAvatarIv;
      RoundedImageView hintAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (hintAvatarIv == null) {
        break missingId;
      }

      id = R.id.hintNameTv;
      TextView hintNameTv = ViewBindings.findChildViewById(rootView, id);
      if (hintNameTv == null) {
        break missingId;
      }

      id = R.id.hintSpeakingLottie;
      LottieAnimationView hintSpeakingLottie = ViewBindings.findChildViewById(rootView, id);
      if (hintSpeakingLottie == null) {
        break missingId;
      }

      id = R.id.seatLl;
      NestedScrollableHost seatLl = ViewBindings.findChildViewById(rootView, id);
      if (seatLl == null) {
        break missingId;
      }

      id = R.id.speakingHintLl;
      LinearLayoutCompat speakingHintLl = ViewBindings.findChildViewById(rootView, id);
      if (speakingHintLl == null) {
        break missingId;
      }

      id = R.id.verticalSeatRv;
      RecyclerView verticalSeatRv = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeatRv == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, which fails with ClassCastException for any other
      // root.
      return new SeatSingConcertModeBinding((ConstraintLayout) rootView, arrowHintLottie,
          centerRoleView, emptyHintTv, hintAvatarIv, hintNameTv, hintSpeakingLottie, seatLl,
          speakingHintLl, verticalSeatRv);
    }
    // Only the failed lookup's id reaches here. For example, verticalSeatRv is reported when it is
    // the sole missing view, since every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
