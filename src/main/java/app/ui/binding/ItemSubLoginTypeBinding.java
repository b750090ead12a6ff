/*
 * Binds a list-item layout that holds a network image and a last-login marker. inflate builds
 * item_sub_login_type and hands the root to bind. bind requires both ids and throws with the
 * missing one's resource name, so a returned binding always has both views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class ItemSubLoginTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetImageView iconIv;

  @NonNull
  public final ImageView lastLoginIv;

  public ItemSubLoginTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetImageView iconIv, @NonNull ImageView lastLoginIv) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.lastLoginIv = lastLoginIv;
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
  public static ItemSubLoginTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root's XML layout_ attributes unapplied, which matters
    // when the view is later added to a list container.
    return ItemSubLoginTypeBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubLoginTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the item root, not parent; parent is needed
    // here only to build layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sub_login_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemSubLoginTypeBinding.bind(root);
  }

  @NonNull
  public static ItemSubLoginTypeBinding bind(@NonNull View rootView) {
    int id;
    // id holds whichever id was looked up last, so a break reports iconIv or lastLoginIv,
    // whichever came back null first.
    missingId: {
      id = R.id.iconIv;
      NetImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.lastLoginIv;
      ImageView lastLoginIv = ViewBindings.findChildViewById(rootView, id);
      if (lastLoginIv == null) {
        break missingId;
      }

      // The cast happens after both lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException at this point.
      return new ItemSubLoginTypeBinding((ConstraintLayout) rootView, iconIv, lastLoginIv);
    }
    // The reported name is the full resource name, e.g. one ending ":id/lastLoginIv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
