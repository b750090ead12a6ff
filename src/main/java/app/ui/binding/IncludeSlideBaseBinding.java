/*
 * Binds the include_slide_base layout. inflate builds the tree, and bind resolves nine required
 * children by id in order, then wraps them together with the root. The root ConstraintLayout is
 * stored twice, as rootView and as contentLayout; bind obtains contentLayout by casting, not by
 * lookup. The like and follow areas each have both an ImageView and a LottieAnimationView field,
 * and the avatar is a LiveAvatarView, so every view is exposed at its concrete type.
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

import cn.lannenia.peanut.view.LiveAvatarView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class IncludeSlideBaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final ImageView followIv;

  @NonNull
  public final LottieAnimationView followLottie;

  @NonNull
  public final ImageView likeIv;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final LottieAnimationView likeLottie;

  @NonNull
  public final TextView likeTv;

  @NonNull
  public final LiveAvatarView liveAvatar;

  /**
   * Not a separate child: bind fills it with the root itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  public IncludeSlideBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout commentLayout, @NonNull TextView commentTv, @NonNull ImageView followIv,
      @NonNull LottieAnimationView followLottie, @NonNull ImageView likeIv,
      @NonNull LinearLayout likeLayout, @NonNull LottieAnimationView likeLottie,
      @NonNull TextView likeTv, @NonNull LiveAvatarView liveAvatar,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.commentLayout = commentLayout;
    this.commentTv = commentTv;
    this.followIv = followIv;
    this.followLottie = followLottie;
    this.likeIv = likeIv;
    this.likeLayout = likeLayout;
    this.likeLottie = likeLottie;
    this.likeTv = likeTv;
    this.liveAvatar = liveAvatar;
    this.contentLayout = contentLayout;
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
  public static IncludeSlideBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSlideBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params during inflation; the view is attached only through addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_slide_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSlideBaseBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so that a break from the labeled block reports the right
    // resource. For example, if likeLottie is missing, the message names likeLottie, and likeTv
    // and liveAvatar are never searched.
    int id;
    missingId: {
      id = R.id.commentLayout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.commentTv;
      TextView commentTv = ViewBindings.findChildViewById(rootView, id);
      if (commentTv == null) {
        break missingId;
      }

      id = R.id.followIv;
      ImageView followIv = ViewBindings.findChildViewById(rootView, id);
      if (followIv == null) {
        break missingId;
      }

      id = R.id.followLottie;
      LottieAnimationView followLottie = ViewBindings.findChildViewById(rootView, id);
      if (followLottie == null) {
        break missingId;
      }

      id = R.id.likeIv;
      ImageView likeIv = ViewBindings.findChildViewById(rootView, id);
      if (likeIv == null) {
        break missingId;
      }

      id = R.id.likeLayout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.likeLottie;
      LottieAnimationView likeLottie = ViewBindings.findChildViewById(rootView, id);
      if (likeLottie == null) {
        break missingId;
      }

      id = R.id.likeTv;
      TextView likeTv = ViewBindings.findChildViewById(rootView, id);
      if (likeTv == null) {
        break missingId;
      }

      id = R.id.liveAvatar;
      // The lookup result is assigned straight to LiveAvatarView, so a view with this id that is
      // of another class fails with ClassCastException at the assignment.
      LiveAvatarView liveAvatar = ViewBindings.findChildViewById(rootView, id);
      if (liveAvatar == null) {
        break missingId;
      }

      // This cast runs only after all lookups succeed, so a missing child is reported before a
      // root that is not a ConstraintLayout could fail with ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new IncludeSlideBaseBinding((ConstraintLayout) rootView, commentLayout, commentTv,
          followIv, followLottie, likeIv, likeLayout, likeLottie, likeTv, liveAvatar, contentLayout);
    }
    // Reached only through a break, never after the return inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
