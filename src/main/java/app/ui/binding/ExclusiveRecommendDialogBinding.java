/*
 * Collects the views of the exclusive_recommend_dialog layout into one holder with typed, non-null
 * fields. Both inflate overloads create the view tree and pass it to bind, and bind can also be
 * called on a tree inflated elsewhere. bind looks up nine required child views by ID in a fixed
 * order and hands them to the constructor, together with the root cast to ConstraintLayout. If any
 * lookup returns null, no binding is built and a NullPointerException names the first missing ID.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ExclusiveRecommendDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView exclusiveAvatarIv;

  @NonNull
  public final ImageView exclusiveCloseIv;

  @NonNull
  public final ConstraintLayout exclusiveContentCl;

  @NonNull
  public final ImageView exclusiveHintIv;

  @NonNull
  public final LottieAnimationView exclusiveLottie;

  @NonNull
  public final TextView exclusiveNameTxt;

  @NonNull
  public final TextView exclusiveSexTxt;

  @NonNull
  public final ConstraintLayout joinRoomCl;

  @NonNull
  public final TextView joinRoomTxt;

  public ExclusiveRecommendDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView exclusiveAvatarIv, @NonNull ImageView exclusiveCloseIv,
      @NonNull ConstraintLayout exclusiveContentCl, @NonNull ImageView exclusiveHintIv,
      @NonNull LottieAnimationView exclusiveLottie, @NonNull TextView exclusiveNameTxt,
      @NonNull TextView exclusiveSexTxt, @NonNull ConstraintLayout joinRoomCl,
      @NonNull TextView joinRoomTxt) {
    this.rootLayout = rootLayout;
    this.exclusiveAvatarIv = exclusiveAvatarIv;
    this.exclusiveCloseIv = exclusiveCloseIv;
    this.exclusiveContentCl = exclusiveContentCl;
    this.exclusiveHintIv = exclusiveHintIv;
    this.exclusiveLottie = exclusiveLottie;
    this.exclusiveNameTxt = exclusiveNameTxt;
    this.exclusiveSexTxt = exclusiveSexTxt;
    this.joinRoomCl = joinRoomCl;
    this.joinRoomTxt = joinRoomTxt;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Passes a null parent, so the root is left unattached and the caller must add getRoot to a
   * container itself.
   */
  @NonNull
  public static ExclusiveRecommendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExclusiveRecommendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because inflating with attach true would return
    // the parent and bind needs the layout's own top view. The parent still supplies layout
    // params, and addView below does the attaching, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.exclusive_recommend_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExclusiveRecommendDialogBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a check breaks out it still holds the ID that failed.
    int id;
    // Every null check breaks to the throw after this block, and only a full set of nine views
    // reaches the return.
    missingId: {
      id = R.id.exclusiveAvatarIv;
      // The view's class is not checked here, so a view of another type under this ID fails with
      // ClassCastException rather than the missing-view error.
      RoundedImageView exclusiveAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveAvatarIv == null) {
        break missingId;
      }

      id = R.id.exclusiveCloseIv;
      ImageView exclusiveCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveCloseIv == null) {
        break missingId;
      }

      id = R.id.exclusiveContentCl;
      ConstraintLayout exclusiveContentCl = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveContentCl == null) {
        break missingId;
      }

      id = R.id.exclusiveHintIv;
      ImageView exclusiveHintIv = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveHintIv == null) {
        break missingId;
      }

      id = R.id.exclusiveLottie;
      LottieAnimationView exclusiveLottie = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveLottie == null) {
        break missingId;
      }

      id = R.id.exclusiveNameTxt;
      TextView exclusiveNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveNameTxt == null) {
        break missingId;
      }

      id = R.id.exclusiveSexTxt;
      TextView exclusiveSexTxt = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveSexTxt == null) {
        break missingId;
      }

      id = R.id.joinRoomCl;
      ConstraintLayout joinRoomCl = ViewBindings.findChildViewById(rootView, id);
      if (joinRoomCl == null) {
        break missingId;
      }

      id = R.id.joinRoomTxt;
      TextView joinRoomTxt = ViewBindings.findChildViewById(rootView, id);
      if (joinRoomTxt == null) {
        break missingId;
      }

      return new ExclusiveRecommendDialogBinding((ConstraintLayout) rootView, exclusiveAvatarIv,
          exclusiveCloseIv, exclusiveContentCl, exclusiveHintIv, exclusiveLottie, exclusiveNameTxt,
          exclusiveSexTxt, joinRoomCl, joinRoomTxt);
    }
    // Reached only by a break; getResourceName turns the integer ID into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
