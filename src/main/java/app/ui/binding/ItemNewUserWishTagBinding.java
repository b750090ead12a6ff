/*
 * Binds the item_new_user_wish_tag layout, a ConstraintLayout root with one required TextView.
 * inflate creates the view and passes it to bind, which finds the text by ID or throws, naming its
 * resource.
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

public final class ItemNewUserWishTagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tagText;

  public ItemNewUserWishTagBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView tagText) {
    this.rootLayout = rootLayout;
    this.tagText = tagText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemNewUserWishTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewUserWishTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params; attaching is done by addView, which dereferences parent when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_new_user_wish_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewUserWishTagBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so the only way out of this block by break reports tv_tag.
    missingId: {
      id = R.id.tv_tag;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a different root type throws ClassCastException.
      return new ItemNewUserWishTagBinding((ConstraintLayout) rootView, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
