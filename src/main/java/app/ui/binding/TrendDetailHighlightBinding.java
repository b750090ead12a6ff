/*
 * Binds the item_trend_detail_highlight layout. bind casts the root to ConstraintLayout and looks
 * up one child, the LinearLayout with id newTrendListUserInfoLl, throwing with that id's name if
 * it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class TrendDetailHighlightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bound from R.id.newTrendListUserInfoLl, the same id TrendV2RoomBinding uses for its
   * userInfoLayout.
   */
  @NonNull
  public final LinearLayout userInfoLayout;

  public TrendDetailHighlightBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout userInfoLayout) {
    this.rootLayout = rootLayout;
    this.userInfoLayout = userInfoLayout;
  }

  @NonNull
  public ConstraintLayout getBindingRoot() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TrendDetailHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendDetailHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_trend_detail_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendDetailHighlightBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // With a single lookup, reaching the throw always means newTrendListUserInfoLl was not found
    // under the root.
    missingId: {
      id = R.id.newTrendListUserInfoLl;
      LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, R.id.newTrendListUserInfoLl);
      if (userInfoLayout == null) {
        break missingId;
      }

      // Requires the layout's top element to be a ConstraintLayout, else ClassCastException.
      return new TrendDetailHighlightBinding((ConstraintLayout) rootView, userInfoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
