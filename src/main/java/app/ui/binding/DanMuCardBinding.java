/*
 * Wraps one inflated item_dan_mu_card layout and gives typed access to its single required child,
 * a RoundedImageView, along with the root. inflate creates the layout and passes it to bind, which
 * checks for that child and throws if it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class DanMuCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView cardImage;

  /**
   * Same object as rootView, because bind assigns it by casting the root rather than by looking up
   * a child.
   */
  @NonNull
  public final ConstraintLayout cardRoot;

  public DanMuCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView cardImage, @NonNull ConstraintLayout cardRoot) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardRoot = cardRoot;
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
  public static DanMuCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanMuCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build layout params from it.
    // The addView below attaches only on request, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dan_mu_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanMuCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dan_mu_card_iv;
      RoundedImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      ConstraintLayout cardRoot = (ConstraintLayout) rootView;

      return new DanMuCardBinding((ConstraintLayout) rootView, cardImage, cardRoot);
    }
    // Reached only through the break, with id still holding dan_mu_card_iv, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
