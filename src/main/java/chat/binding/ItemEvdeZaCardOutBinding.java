/*
 * Binds R.layout.item_wishing_house_card_out, whose only required child is an included card
 * reached through a nested IncludeEvdeZaHeartBeatCard binding. Inflation ends in bind, which finds
 * the include by ID, binds it, and casts the root to ConstraintLayout. If the include is absent it
 * throws a NullPointerException naming the ID.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

public final class ItemEvdeZaCardOutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The nested binding for the included card, so the card's views are reached through this object
   * instead of fresh lookups.
   */
  @NonNull
  public final IncludeEvdeZaHeartBeatCard contentLayout;

  public ItemEvdeZaCardOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeEvdeZaHeartBeatCard contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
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
  public static ItemEvdeZaCardOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvdeZaCardOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching lets parent shape the root's layout params while
    // returning the root itself; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wishing_house_card_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvdeZaCardOutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the include itself is missing, the exception names contentLayout. A child missing
      // inside the card fails within IncludeEvdeZaHeartBeatCard.bind, not through the label
      // below.
      id = R.id.contentLayout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      IncludeEvdeZaHeartBeatCard binding_contentLayout = IncludeEvdeZaHeartBeatCard.bind(contentLayout);

      // The root cast happens only after the include is bound; a root of another type fails here
      // with a ClassCastException.
      return new ItemEvdeZaCardOutBinding((ConstraintLayout) rootView, binding_contentLayout);
    }
    // getResourceName yields the package:type/entry form, so the message ends in id/contentLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
