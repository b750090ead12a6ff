/*
 * Binds the item_funny_feed_v2_wishing_house_entrance layout to a holder of its ConstraintLayout
 * root and two text views. inflate builds the tree, and bind finds both views by ID, failing with
 * the name of the first absent one.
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

import cn.lannenia.sweet.R;

public final class EvdeZaEntranceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentId;

  @NonNull
  public final TextView titleTv;

  public EvdeZaEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentId, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentId = contentId;
    this.titleTv = titleTv;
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
  public static EvdeZaEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvdeZaEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached below, and only when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.item_funny_feed_v2_wishing_house_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvdeZaEntranceBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so the code after this block knows which of the two views
    // was missing.
    missingId: {
      id = R.id.contentId;
      TextView contentId = ViewBindings.findChildViewById(rootView, id);
      if (contentId == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast only once both views are found; a non-ConstraintLayout root throws
      // ClassCastException.
      return new EvdeZaEntranceBinding((ConstraintLayout) rootView, contentId, titleTv);
    }
    // e.g. if titleTv is absent, id still holds R.id.titleTv and its full resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
