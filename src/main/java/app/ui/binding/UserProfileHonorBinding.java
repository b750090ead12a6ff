/*
 * Binds a profile fragment layout whose root is a NestedScrollView holding six required
 * FrameLayout containers. Each container is looked up by id, and the binding gives callers direct
 * access to all six. The inflate overloads inflate the layout, optionally attach it, and pass the
 * root to bind. bind checks the six ids in a fixed order and stops at the first missing one,
 * throwing with its resource name. The constructor runs only when all six are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * A view binding for the layout fragment_user_profile_honor.xml.
 */
public final class UserProfileHonorBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, which can hold only one direct child, so the six containers are
   * reached as descendants rather than as its direct children.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Each container field must be a FrameLayout; a view of another type under the matching id fails
   * with ClassCastException in bind.
   */
  @NonNull
  public final FrameLayout classicGiftContainer;

  @NonNull
  public final FrameLayout costumeContainer;

  @NonNull
  public final FrameLayout garageContainer;

  @NonNull
  public final FrameLayout giftSuitContainer;

  @NonNull
  public final FrameLayout prinoLiaContainer;

  @NonNull
  public final FrameLayout medalVenueContainer;

  public UserProfileHonorBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout classicGiftContainer, @NonNull FrameLayout costumeContainer,
      @NonNull FrameLayout garageContainer, @NonNull FrameLayout giftSuitContainer,
      @NonNull FrameLayout prinoLiaContainer, @NonNull FrameLayout medalVenueContainer) {
    this.rootView = rootView;
    this.classicGiftContainer = classicGiftContainer;
    this.costumeContainer = costumeContainer;
    this.garageContainer = garageContainer;
    this.giftSuitContainer = giftSuitContainer;
    this.prinoLiaContainer = prinoLiaContainer;
    this.medalVenueContainer = medalVenueContainer;
  }

  /**
   * Same object as getRoot, typed as NestedScrollView.
   */
  @NonNull
  public NestedScrollView getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileHonorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileHonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout parameters without attaching.
    // With attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_user_profile_honor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileHonorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The check order is classicGift, costume, garage, giftSuit, prinoLia, medalVenue. If garageFl
    // and medalVenueFl are both missing, the error names garageFl, because the block is left at
    // the first null.
    missingId: {
      id = R.id.classicGiftFl;
      FrameLayout classicGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (classicGiftContainer == null) {
        break missingId;
      }

      id = R.id.costumeFl;
      FrameLayout costumeContainer = ViewBindings.findChildViewById(rootView, id);
      if (costumeContainer == null) {
        break missingId;
      }

      id = R.id.garageFl;
      FrameLayout garageContainer = ViewBindings.findChildViewById(rootView, id);
      if (garageContainer == null) {
        break missingId;
      }

      id = R.id.giftSuitFl;
      FrameLayout giftSuitContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftSuitContainer == null) {
        break missingId;
      }

      id = R.id.prinoLiaFl;
      FrameLayout prinoLiaContainer = ViewBindings.findChildViewById(rootView, id);
      if (prinoLiaContainer == null) {
        break missingId;
      }

      id = R.id.medalVenueFl;
      FrameLayout medalVenueContainer = ViewBindings.findChildViewById(rootView, id);
      if (medalVenueContainer == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a NestedScrollView throws
      // ClassCastException only once every container has been found.
      return new UserProfileHonorBinding((NestedScrollView) rootView, classicGiftContainer,
          costumeContainer, garageContainer, giftSuitContainer, prinoLiaContainer,
          medalVenueContainer);
    }
    // id here always holds the constant of the lookup that triggered the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
