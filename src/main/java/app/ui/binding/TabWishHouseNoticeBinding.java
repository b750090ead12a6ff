/*
 * Binds a layout holding a text view and a rounded image under a ConstraintLayout root. inflate
 * passes the root to bind, which finds both children and throws if either is missing, so a
 * returned binding has no null fields.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class TabWishHouseNoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView customTv;

  @NonNull
  public final RoundedImageView unreadView;

  public TabWishHouseNoticeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView customTv, @NonNull RoundedImageView unreadView) {
    this.rootLayout = rootLayout;
    this.customTv = customTv;
    this.unreadView = unreadView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static TabWishHouseNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabWishHouseNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params derived from parent
    // and still returns that root for bind; addView then attaches it when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tab_wish_house_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabWishHouseNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // The ids are snake case with the words in the reverse of the field names: customTv comes
      // from tv_custom and unreadView from view_unread.
      id = R.id.tv_custom;
      TextView customTv = ViewBindings.findChildViewById(rootView, id);
      if (customTv == null) {
        break missingId;
      }

      id = R.id.view_unread;
      RoundedImageView unreadView = ViewBindings.findChildViewById(rootView, id);
      if (unreadView == null) {
        break missingId;
      }

      return new TabWishHouseNoticeBinding((ConstraintLayout) rootView, customTv, unreadView);
    }
    // Reached only through break, with id holding whichever of the two lookups failed first; if
    // tv_custom is missing, view_unread is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
