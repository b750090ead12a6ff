/*
 * Binds layout_user_profile_pet, giving its ConstraintLayout root and nine required children as
 * final fields: image views, a plain View, a TextView, a RendaLorImageView, a Space and a
 * ProgressBar. inflate creates the tree, optionally attaches it to a parent, and then passes it to
 * bind. bind looks up each child by id in a fixed order and throws on the first one that is
 * absent, so an instance built there has no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class UserProfilePetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView petFeedTagView;

  /**
   * Typed only as View, so callers need a cast for any subclass-specific method.
   */
  @NonNull
  public final View petGetHintView;

  @NonNull
  public final TextView petGetText;

  @NonNull
  public final ImageView petHungerTagView;

  @NonNull
  public final RendaLorImageView petPagView;

  /**
   * Bound from the id named space; an android.widget.Space draws nothing.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final ImageView hatchingView;

  @NonNull
  public final ProgressBar hatchingProgressBar;

  @NonNull
  public final ImageView visitHomeView;

  /**
   * Stores the references without checks; bind is the path that ensures they are present.
   */
  public UserProfilePetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView petFeedTagView, @NonNull View petGetHintView,
      @NonNull TextView petGetText, @NonNull ImageView petHungerTagView,
      @NonNull RendaLorImageView petPagView, @NonNull Space spacer,
      @NonNull ImageView hatchingView, @NonNull ProgressBar hatchingProgressBar,
      @NonNull ImageView visitHomeView) {
    this.rootView = rootView;
    this.petFeedTagView = petFeedTagView;
    this.petGetHintView = petGetHintView;
    this.petGetText = petGetText;
    this.petHungerTagView = petHungerTagView;
    this.petPagView = petPagView;
    this.spacer = spacer;
    this.hatchingView = hatchingView;
    this.hatchingProgressBar = hatchingProgressBar;
    this.visitHomeView = visitHomeView;
  }

  /**
   * Same object as getRoot, but typed as ConstraintLayout.
   */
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
  public static UserProfilePetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfilePetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; when attachToParent is true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_user_profile_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfilePetBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookup order matters: if both petFeedTagIv and space are absent, only petFeedTagIv is
      // reported.
      id = R.id.petFeedTagIv;
      RoundedImageView petFeedTagView = ViewBindings.findChildViewById(rootView, id);
      if (petFeedTagView == null) {
        break missingId;
      }

      id = R.id.petGetHintView;
      View petGetHintView = ViewBindings.findChildViewById(rootView, id);
      if (petGetHintView == null) {
        break missingId;
      }

      id = R.id.petGetTxt;
      TextView petGetText = ViewBindings.findChildViewById(rootView, id);
      if (petGetText == null) {
        break missingId;
      }

      id = R.id.petHungerTagIv;
      ImageView petHungerTagView = ViewBindings.findChildViewById(rootView, id);
      if (petHungerTagView == null) {
        break missingId;
      }

      id = R.id.pet_pag;
      // A view under pet_pag that is not a RendaLorImageView fails with ClassCastException on this
      // assignment.
      RendaLorImageView petPagView = ViewBindings.findChildViewById(rootView, id);
      if (petPagView == null) {
        break missingId;
      }

      id = R.id.space;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.userProfilePetHatchingIv;
      ImageView hatchingView = ViewBindings.findChildViewById(rootView, id);
      if (hatchingView == null) {
        break missingId;
      }

      id = R.id.userProfilePetHatchingProgress;
      ProgressBar hatchingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (hatchingProgressBar == null) {
        break missingId;
      }

      id = R.id.userProfilePetVisitHomeIv;
      ImageView visitHomeView = ViewBindings.findChildViewById(rootView, id);
      if (visitHomeView == null) {
        break missingId;
      }

      // Runs only when all nine lookups found a view; the cast throws if the root is not a
      // ConstraintLayout.
      return new UserProfilePetBinding((ConstraintLayout) rootView, petFeedTagView, petGetHintView,
          petGetText, petHungerTagView, petPagView, spacer, hatchingView, hatchingProgressBar,
          visitHomeView);
    }
    // id still holds the first missing id, which getResourceName turns into a full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
