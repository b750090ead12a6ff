/*
 * Binds the auction animation layout: a ConstraintLayout root holding one required FrameLayout.
 * inflate builds the view tree and hands the root to bind. bind looks the FrameLayout up by id and
 * either returns a binding holding both views or throws an exception naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class AuctionAnimationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout auctionAnimationFl;

  public AuctionAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout auctionAnimationFl) {
    this.rootView = rootView;
    this.auctionAnimationFl = auctionAnimationFl;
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
  public static AuctionAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuctionAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auction_room_view_animation, parent, false);
    // parent.addView runs only here, so parent may be null only while attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuctionAnimationBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.auctionAnimationFl;
      // Searches the views below rootView, not rootView itself. Returns null when no view carries
      // this id.
      FrameLayout auctionAnimationFl = ViewBindings.findChildViewById(rootView, id);
      if (auctionAnimationFl == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new AuctionAnimationBinding((ConstraintLayout) rootView, auctionAnimationFl);
    }
    // Turns the id held at the break into its full resource name, ending in id/auctionAnimationFl,
    // so the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
